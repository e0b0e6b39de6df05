/*
 * A sticky service that keeps blocking state in static fields shared with other classes: the
 * telephony interface used to end calls, the audio manager, the cached blocked numbers and
 * entries, and a running flag. Each start replaces any existing call-state listener and SMS
 * receiver with new ones. Destroy unregisters both, clears the handles and cancels the status
 * notification.
 */
package com.misarel.blacklistplus.pro;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.IBinder;
import android.provider.Telephony;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;

import java.util.ArrayList;
import java.util.HashMap;

public class BlockService extends Service {

	static ITelephony telephony = null;
	static AudioManager audioManager = null;

	private static BlockPhoneStateListener phoneListener = null;

	/**
	 * The static getter and setter hand out and swap this live map itself rather than a copy.
	 */
	private static HashMap<String, Boolean> blockedNumbers = new HashMap<String, Boolean>();
	private static ArrayList<BlockEntry> blockedEntries = new ArrayList<BlockEntry>();

	private static HighPrioritySmsReceiver smsReceiver = null;

	private static boolean running = false;

	public static HashMap<String, Boolean> getBlockedNumbers() {
		return blockedNumbers;
	}

	/**
	 * Reads the phone and list type of each provider row whose phone matches the LIKE pattern
	 * argument; a null cursor leaves an empty list.
	 */
	public static void loadBlockedEntries(Context c) {
		String[] projection = new String[] { "phone",
				"block_type" };
		String[] selectionArgs = new String[] { "%?" };
		String selection = "phone LIKE ?";
		Cursor cursor = c.getContentResolver().query(
				BlockedNumbersProvider.CONTENT_URI, projection, selection,
				selectionArgs, null);
		ArrayList<BlockEntry> arr = new ArrayList<BlockEntry>();

		if (cursor != null) {
			while (cursor.moveToNext()) {
				String strPhone = cursor.getString(cursor
						.getColumnIndex("phone"));
				int blockType = cursor.getInt(cursor
						.getColumnIndex("block_type"));
				BlockEntry be = new BlockEntry();
				be.number = strPhone;
				be.listType = blockType;
				arr.add(be);
			}
			cursor.close();
		}

		// The field is swapped for the new list in one assignment, so readers holding the old list
		// are not affected.
		blockedEntries = arr;
	}

	public static void setBlockedNumbers(HashMap<String, Boolean> blockedNumbers) {
		BlockService.blockedNumbers = blockedNumbers;
	}

	public static ArrayList<BlockEntry> getBlockedEntries() {
		return blockedEntries;
	}

	public static boolean isRunning() {
		return running;
	}

	// Hangs up the current call, ignoring any failure
	static void endCall() {
		// Does nothing when no telephony handle was obtained or after onDestroy has cleared it.
		if (telephony != null) {
			try {
				telephony.endCall();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		running = true;
		BlockSettings.load(this);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// onStartCommand runs on every start request, so the previous listener is detached first
		// to avoid reacting twice to one call.
		if (phoneListener != null) {
			tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
			phoneListener = null;
		}

		telephony = TelephonyUtils.getTelephony(this);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		phoneListener = new BlockPhoneStateListener(this, this);

		tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
		smsReceiver = new HighPrioritySmsReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
		// The highest possible priority lets this receiver see incoming SMS broadcasts before
		// receivers with lower priority.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, filter);
		NotificationHelper.showStatusNotification(this);

		// Asks the system to restart the service if its process is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		running = false;
		if (phoneListener != null) {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
			phoneListener = null;
		}
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
		telephony = null;
		audioManager = null;
		NotificationHelper.cancelStatusNotification(this);
	}
}
