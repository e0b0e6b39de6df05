/*
 * Keeps a chain of one-shot wake-up alarms at the schedule's boundaries. Each alarm refreshes the
 * status notification and the visible controls, then books the next alarm, so the chain stops once
 * the schedule is disabled.
 */
package com.misarel.blacklistplus.pro;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

	public static void scheduleAlarm(Context context) {
		if (AppStore.getInt(context, "schedule_enabled", 0) == 1) {
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(context, AlarmReceiver.class);
			// Request code 0 and the same intent give the same PendingIntent on each call, so set
			// replaces any alarm already booked.
			PendingIntent sender = PendingIntent.getBroadcast(context, 0,
					intent, 0);

			if (!BlockSettings.isScheduleActive()) {
				// One second is added so the alarm fires just past the boundary; for example, 90
				// seconds left gives 91000 ms from now.
				int delay = BlockSettings.secondsUntilScheduleStart() + 1;
				am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay
						* 1000, sender);
			} else {
				int delay = BlockSettings.secondsUntilScheduleEnd() + 1;
				am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay
						* 1000, sender);
			}
		}
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		NotificationHelper.showStatusNotification(context);
		scheduleAlarm(context);
		BlacklistActivity.updateControls();
	}
}
