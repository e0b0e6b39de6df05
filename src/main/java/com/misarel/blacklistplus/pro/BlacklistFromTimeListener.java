/*
 * Handles the start-time picker on the blacklist screen. It stores the picked time, converted by
 * BlacklistActivity.toSeconds, under schedule_time_from, then refreshes the screen's schedule and
 * the status notification.
 */
package com.misarel.blacklistplus.pro;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class BlacklistFromTimeListener implements TimePickerDialog.OnTimeSetListener {
   final BlacklistActivity activity;

   BlacklistFromTimeListener(BlacklistActivity activity) {
      this.activity = activity;
   }

   public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
      // BlockSettings copies this key into its scheduleFrom field only in load, so blocking checks
      // see the new start after load runs.
      AppStore.setInt(this.activity, "schedule_time_from", BlacklistActivity.toSeconds(hourOfDay, minute));
      this.activity.updateSchedule();
      NotificationHelper.showStatusNotification(this.activity);
   }
}
