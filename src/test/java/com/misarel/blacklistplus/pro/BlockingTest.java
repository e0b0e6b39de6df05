/*
 * Drives call and SMS blocking end to end under Robolectric. A blacklist entry is stored and
 * BlockService is started. The tests then play a ringing call or an ordered SMS broadcast, and
 * check the ringer, the hang-up hook, the app's own log and the notifications that follow. Other
 * tests call AlarmReceiver and BlockSettings directly to check the schedule arithmetic and the
 * rule switches. Options written through AppStore only take effect after BlockSettings.load, so
 * each change of rules here is followed by a reload.
 */
package com.misarel.blacklistplus.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;

import java.util.Calendar;

// Call and SMS blocking through the service, the status icon, the schedule alarm and the rules.
@RunWith(BlockingTest.StubTelephonyRunner.class)
public class BlockingTest {
	// android-all 35 holds an ITelephony without endCall: take the one from stubs/, as old phones have it.
	public static class StubTelephonyRunner extends RobolectricTestRunner {
		public StubTelephonyRunner(Class<?> test) throws InitializationError {
			super(test);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			// doNotAcquireClass makes Robolectric's sandbox loader hand this one class to the
			// parent loader, while every other class stays instrumented as usual.
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.doNotAcquireClass(ITelephony.class).build();
		}
	}

	private Application app;
	private NotificationManager notifications;
	/**
	 * Set only by tests that start BlockService; JUnit builds a new instance per test, so it stays
	 * null in the others.
	 */
	private ServiceController<BlockService> service;

	// The phone's calls log, holding the call the phone just wrote.
	public static class PhoneCallLog extends ContentProvider {
		/**
		 * Static so the test can read what the provider received: the first selection argument of
		 * the last delete, which the test expects to be the row's _id.
		 */
		static String deleted;
		public boolean onCreate() { return true; }
		/**
		 * Ignores every query argument and always answers one row, id 7 with the blocked number,
		 * so whatever lookup the service makes finds this call.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] { "_id", "number" });
			c.addRow(new Object[] { 7, "5550100" });
			return c;
		}
		public int delete(Uri u, String s, String[] a) { deleted = a[0]; return 1; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@After
	public void stopService() {
		if (service != null) {
			// Ends the service a test started so it does not carry into the next test.
			service.destroy();
		}
	}

	/**
	 * Columns come back in the order number, message, type, which the tests read as indexes 0, 1
	 * and 2.
	 */
	private Cursor log() {
		return app.getContentResolver().query(CallLogContract.CONTENT_URI,
				new String[] { "number", "message", "type" }, null, null, null);
	}

	@Test
	public void blockedCallIsSilencedEndedLoggedAndRemovedFromPhoneLog() {
		// This is the number PhoneCallLog reports, so the deletion checked at the end can match
		// this call.
		BlacklistTabTest.entry("5550100", 0);
		// Registered under the call log authority so CallLog.Calls.CONTENT_URI resolves to this
		// fake.
		Robolectric.buildContentProvider(PhoneCallLog.class).create(CallLog.AUTHORITY);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// The ringer starts at NORMAL so the test can see it silenced during the call and put back
		// afterwards.
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		// Notification 1 is the status icon that the started service is expected to show.
		service = Robolectric.buildService(BlockService.class).create().startCommand(0, 1);
		assertNotNull(shadowOf(notifications).getNotification(1));
		final boolean[] ended = { false };
		// The service hangs up through this static field; the one-element array lets the anonymous
		// class record that endCall ran.
		BlockService.telephony = new ITelephony() {
			public boolean endCall() { return ended[0] = true; }
		};
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The asserts that follow expect the service to have reacted to the ringing state within
		// this call.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertTrue(ended[0]);
		// Going idle ends the call, after which the ringer is expected back at NORMAL and block
		// notice 2 shown.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertNotNull(shadowOf(notifications).getNotification(2));
		Cursor c = log();
		assertTrue(c.moveToFirst());
		assertEquals("5550100", c.getString(0));
		// Type 0 marks a call; the SMS test expects 1.
		assertEquals(0, c.getInt(2));
		c.close();
		// The blocked entry is removed from the phone's log only after a change is announced
		// there; idling the main looper lets the observer run and delete row 7.
		app.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("7", PhoneCallLog.deleted);
	}

	@Test
	public void blockedSmsIsAbortedAndLogged() {
		BlacklistTabTest.entry("5550100", 0);
		service = Robolectric.buildService(BlockService.class).create().startCommand(0, 1);
		final boolean[] passedOn = { false };
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		// Priority 1 puts this receiver after the service's one, which should abort the ordered
		// broadcast, so this one should never run.
		filter.setPriority(1);
		app.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) { passedOn[0] = true; }
		}, filter);
		// SMS-DELIVER from 5550100, 7-bit text "hi".
		byte[] pdu = { 0x00, 0x04, 0x07, (byte) 0x81, 0x55, 0x05, 0x01, (byte) 0xF0, 0x00, 0x00,
				0x62, 0x21, 0x42, (byte) 0x91, 0x00, 0x00, 0x00, 0x02, (byte) 0xE8, 0x34 };
		// pdus is the extra that holds the array of raw PDUs.
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu });
		// Sent ordered so that aborting it stops delivery to lower-priority receivers.
		app.sendOrderedBroadcast(sms, null);
		shadowOf(Looper.getMainLooper()).idle();
		Cursor c = log();
		assertTrue(c.moveToFirst());
		assertEquals("hi", c.getString(1));
		assertEquals(1, c.getInt(2));
		c.close();
		assertFalse(passedOn[0]);
		assertNotNull(shadowOf(notifications).getNotification(2));
	}

	// Turns the schedule on, from and to the given number of seconds after now.
	private void scheduleFromNow(int from, int to) {
		Calendar now = Calendar.getInstance();
		// Seconds since local midnight, e.g. 13:00:00 gives 46800.
		int seconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
		AppStore.setInt(app, "schedule_enabled", 1);
		// The % 86400 wraps past midnight: at 23:30 (84600) plus 3600 gives 1800, which is 00:30.
		AppStore.setInt(app, "schedule_time_from", (seconds + from) % 86400);
		AppStore.setInt(app, "schedule_time_to", (seconds + to) % 86400);
		// Reloaded so the new window holds for the next BlockSettings calls.
		BlockSettings.load(app);
	}

	@Test
	public void alarmOutsideScheduleHidesIconAndWaitsForStart() {
		NotificationHelper.showStatusNotification(app);
		assertNotNull(shadowOf(notifications).getNotification(1));
		// The window opens in one hour, so now lies outside it: the receiver should hide the icon
		// and set an alarm for the start.
		scheduleFromNow(3600, 7200);
		// Taken before onReceive, so the measured wait starts no later than the receiver's own
		// clock.
		long before = System.currentTimeMillis();
		new AlarmReceiver().onReceive(app, new Intent());
		assertNull(shadowOf(notifications).getNotification(1));
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		long wait = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime - before;
		// One hour is 3600000 ms, with 10 s of slack either side for the two clock reads.
		assertTrue(wait > 3590000 && wait < 3610000);
	}

	@Test
	public void rulesOfModesHiddenAndSchedule() {
		// The assertions expect the 0900? entry to match 0900222, while the kind 1 entry for
		// 0900111 lets that number through.
		BlacklistTabTest.entry("0900?", 0);
		BlacklistTabTest.entry("0900111", 1);
		BlockSettings.load(app);
		assertTrue(BlockSettings.isCallBlocked(app, "0900222"));
		assertFalse(BlockSettings.isCallBlocked(app, "0900111"));
		// An empty number stands for a hidden caller, who is not blocked until option_block_hidden
		// is set.
		assertFalse(BlockSettings.isCallBlocked(app, ""));
		AppStore.setInt(app, "option_block_hidden", 1);
		// With call blocking off, 0900222 passes as a call yet is still blocked as an SMS.
		AppStore.setInt(app, "option_block_calls", 0);
		BlockSettings.load(app);
		assertTrue(BlockSettings.isCallBlocked(app, ""));
		assertFalse(BlockSettings.isCallBlocked(app, "0900222"));
		assertTrue(BlockSettings.isSmsBlocked(app, "0900222"));
		// In mode 1 the asserts expect kind 1 entries to pass and every other number to be
		// blocked.
		AppStore.setInt(app, "option_block_mode", 1);
		BlacklistTabTest.entry("0800?", 1);
		BlockSettings.load(app);
		assertFalse(BlockSettings.isSmsBlocked(app, "0800123"));
		assertTrue(BlockSettings.isSmsBlocked(app, "5551234"));
		// Mode 4 blocks nothing in these checks, hidden callers included.
		AppStore.setInt(app, "option_block_mode", 4);
		BlockSettings.load(app);
		assertFalse(BlockSettings.isCallBlocked(app, ""));
		assertFalse(BlockSettings.isSmsBlocked(app, "5551234"));
		AppStore.setInt(app, "option_block_mode", 3);
		// Mode 3 follows the schedule: a window one to two hours ahead leaves now outside.
		scheduleFromNow(3600, 7200);
		assertFalse(BlockSettings.isCallBlocked(app, ""));
		// From now+2h to now+1h wraps over midnight: at 10:00 that is 12:00 to 11:00, which covers
		// 10:00, so the hidden call is blocked.
		scheduleFromNow(7200, 3600);
		assertTrue(BlockSettings.isCallBlocked(app, ""));
	}
}
