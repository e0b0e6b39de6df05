/*
 * Silences blocked incoming calls, and may hang them up, based on telephony call-state changes. On
 * RINGING it asks BlockSettings.isCallBlocked. For a blocked number it saves the ringer mode,
 * switches to silent and remembers the number, and it ends the call when block type 0 is set. On
 * IDLE after a blocked call it restores the ringer, registers a one-shot call-log observer, shows
 * a block notification and logs the call through AppStore. The callBlocked and blockedNumber
 * fields carry state from RINGING to IDLE.
 */
package com.misarel.blacklistplus.pro;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.CallLog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public final class BlockPhoneStateListener extends PhoneStateListener {
   final BlockService service;
   private boolean callBlocked = false;
   private String blockedNumber = null;
   private Context context;
   private int savedRingerMode = 0;

   public BlockPhoneStateListener(BlockService service, Context c) {
      this.service = service;
      this.context = c;
      this.savedRingerMode = BlockService.audioManager.getRingerMode();
   }

   public final void onCallStateChanged(int state, String incomingNumber) {
      // Other states are ignored.
      switch(state) {
      case TelephonyManager.CALL_STATE_IDLE:
         if(this.callBlocked) {
            if(BlockService.audioManager != null) {
               BlockService.audioManager.setRingerMode(this.savedRingerMode);
            }

            // The observer unregisters itself after its first call-log change, so one is
            // registered for each blocked call that ends.
            IncomingCallObserver observer = new IncomingCallObserver(new Handler(), this.context);
            this.context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, false, observer);
            long ts = System.currentTimeMillis();
            NotificationHelper.showBlockNotification(this.context, ts, true);
            // The logged entry has an empty message and 0 as its last argument, and it uses the
            // same timestamp as the notification.
            AppStore.logCall(this.context, AppStore.findContactName(this.context, this.blockedNumber), this.blockedNumber, "", ts, 0);
         }

         // Reset on every idle transition, blocked or not, so the next ringing call starts clean.
         this.callBlocked = false;
         this.blockedNumber = null;
         break;
      case TelephonyManager.CALL_STATE_RINGING:
         boolean isBlocked = BlockSettings.isCallBlocked(this.context, incomingNumber);
         if(isBlocked) {
            if(BlockService.audioManager != null) {
               // The user's ringer mode is saved right before it is set to silent, so the idle
               // branch can restore it.
               this.savedRingerMode = BlockService.audioManager.getRingerMode();
               BlockService.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            }

            this.callBlocked = true;
            this.blockedNumber = incomingNumber;
            // With any other block type the call keeps ringing, but silently, and it is still
            // logged when it ends.
            if(BlockSettings.isBlockAllTypes()) {
               BlockService.endCall();
            }
         } else {
            this.callBlocked = false;
            this.blockedNumber = null;
         }
      }

   }
}
