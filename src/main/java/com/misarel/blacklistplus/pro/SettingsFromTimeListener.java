/*
 * Handles the start-time picker on the settings screen. It stores the picked time, converted by
 * BlacklistActivity.toSeconds, under schedule_time_from, then refreshes the settings schedule and
 * the status notification.
 */
package com.misarel.blacklistplus.pro;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class SettingsFromTimeListener implements TimePickerDialog.OnTimeSetListener {
   final SettingsActivity activity;

   SettingsFromTimeListener(SettingsActivity activity) {
      this.activity = activity;
   }

   public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
      // Uses the same key as BlacklistFromTimeListener, so both screens edit one stored start
      // time.
      AppStore.setInt(this.activity, "schedule_time_from", BlacklistActivity.toSeconds(hourOfDay, minute));
      this.activity.refreshSchedule();
      NotificationHelper.showStatusNotification(this.activity);
   }
}
