/*
 * Handles the end-time picker on the settings screen. It stores the picked time, converted by
 * BlacklistActivity.toSeconds, under schedule_time_to, then refreshes the settings schedule and
 * the status notification.
 */
package com.misarel.blacklistplus.pro;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class SettingsToTimeListener implements TimePickerDialog.OnTimeSetListener {
   final SettingsActivity activity;

   SettingsToTimeListener(SettingsActivity activity) {
      this.activity = activity;
   }

   public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
      // Uses the same key as BlacklistToTimeListener, so both screens edit one stored end time.
      AppStore.setInt(this.activity, "schedule_time_to", BlacklistActivity.toSeconds(hourOfDay, minute));
      this.activity.refreshSchedule();
      NotificationHelper.showStatusNotification(this.activity);
   }
}
