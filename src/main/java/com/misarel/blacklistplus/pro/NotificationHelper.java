/*
 * Posts and cancels two notifications under fixed ids. One is a block alert that opens the log
 * view; the other is an ongoing status icon that opens the password screen. Both read their
 * settings from AppStore. showStatusNotification also checks the schedule, so it can be called
 * after any settings change to bring the icon up to date.
 */
package com.misarel.blacklistplus.pro;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class NotificationHelper {
	
	/**
	 * Separate ids let each notification be replaced or cancelled without touching the other.
	 */
	private static int statusNotificationId = 1;
	private static int blockNotificationId = 2;
	
	public static void cancelBlockNotification(Context c) {
		NotificationManager manager = (NotificationManager) c
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(blockNotificationId);
	}

	public static void showBlockNotification(Context context, long time, boolean isCall){
		// With the default of 1, alerts stay on until the option is set to another value.
		if(AppStore.getInt(context, "option_show_notifications", 1) == 1) {
			cancelBlockNotification(context);
		
			NotificationManager m = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			String title;
			if(isCall) {
				title = context.getString(R.string.call_blocked);
			}
			else {
				title = context.getString(R.string.sms_blocked);
			}
			Notification n = new Notification(R.drawable.ic_notification, title, time);
			Intent viewIntent = new Intent(context, LogViewActivity.class);
			// CLEAR_TOP brings an existing log view forward by clearing any activities above it.
			viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			viewIntent.putExtra("notification", true);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, viewIntent, 0);
			n.setLatestEventInfo(context, title, context.getString(R.string.click_view), contentIntent);
			m.notify(blockNotificationId, n);
		}
	}
	
	public static void cancelStatusNotification(Context c) {
		NotificationManager manager = (NotificationManager) c
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(statusNotificationId);
	}

	public static void showStatusNotification(Context context){
		int mode = AppStore.getInt(context, "option_block_mode",0);
		boolean show = false;
		
		// Mode 4 is the disable item of the block mode dialog. Example: mode 0, icon option 1 and
		// schedule on but inactive: show becomes true, then false, so the icon is cancelled.
		if( (mode != 4) && (AppStore.getInt(context, "option_show_app_icon", 1) == 1) ) {
			show = true;
			int scheduleEnabled = AppStore.getInt(context, "schedule_enabled", 0);
			// with the schedule on, the icon shows only inside the scheduled time
			if( (scheduleEnabled == 1) && !BlockSettings.isScheduleActive() ) {
				show = false;
			}
		}

		if(show) {
			Notification n = new Notification(
					R.drawable.icon_status,
					context.getString(R.string.blocking_enabled),
					0);
			// An ongoing notification cannot be swept away by the user while blocking is on.
			n.flags = Notification.FLAG_ONGOING_EVENT;
			Intent viewIntent = new Intent(context, PasswordActivity.class);
			viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, viewIntent, 0);
			n.setLatestEventInfo(context, context.getString(R.string.app_name),
					context.getString(R.string.blocking_enabled), contentIntent);
			NotificationManager m = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			m.notify(statusNotificationId, n);
		}
		else{
			NotificationHelper.cancelStatusNotification(context);
		}
	}

}
