package com.misarel.blacklistplus.pro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

/**
 * Registered by BlockService at the highest priority: an SMS from a blocked sender is kept from
 * the other receivers, logged with its text and notified.
 */
public class HighPrioritySmsReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
		if (pdus == null || pdus.length == 0) {
			return;
		}
		String sender = null;
		StringBuilder text = new StringBuilder();
		// The parts of one long message arrive together and share the sender.
		for (Object pdu : pdus) {
			SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);
			sender = sms.getOriginatingAddress();
			text.append(sms.getMessageBody());
		}
		if (BlockSettings.isSmsBlocked(context, sender)) {
			abortBroadcast();
			long time = System.currentTimeMillis();
			AppStore.logCall(context, AppStore.findContactName(context, sender), sender,
					text.toString(), time, 1);
			NotificationHelper.showBlockNotification(context, time, false);
		}
	}
}
