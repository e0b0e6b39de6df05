/*
 * Builds the blocked calls and settings activities under Robolectric, works them through their
 * views, menus and dialogs, then checks what reached AppStore, the clipboard, the notifications or
 * shared preferences. Each dialog a click opens is reached through BlacklistTabTest.latest(), and
 * its list entries are picked with BlacklistTabTest.clickItem.
 */
package com.misarel.blacklistplus.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// The blocked calls tab and the settings tab.
@RunWith(RobolectricTestRunner.class)
public class LogAndSettingsTest {
	@Test
	public void blockedCallsListNewestFirstWithItemMenuAndDeleteAll() {
		Application app = RuntimeEnvironment.getApplication();
		AppStore.logCall(app, "", "5550001", "", 1000, 0);
		// Times 1000 and 2000, so newest first puts Ann's SMS, the one with a message, at row 0.
		AppStore.logCall(app, "Ann", "5550002", "hello", 2000, 1);
		NotificationHelper.showBlockNotification(app, 2000, false);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		BlockedCallsList activity = Robolectric.buildActivity(BlockedCallsList.class).setup().get();
		// Opening the list is expected to clear block notice 2, shown just before.
		assertNull(shadowOf(nm).getNotification(2));
		ListView rows = (ListView) activity.findViewById(R.id.listContacts);
		assertEquals(2, rows.getCount());
		// Row 0 is the 2000 entry; item 3 of its menu is expected to copy its message.
		rows.performItemClick(null, 0, 0);
		BlacklistTabTest.clickItem(3);
		ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("hello", clip.getPrimaryClip().getItemAt(0).getText().toString());
		rows.performItemClick(null, 0, 0);
		// Item 0 of the same menu removes the row, leaving one.
		BlacklistTabTest.clickItem(0);
		assertEquals(1, rows.getCount());
		shadowOf(activity).clickMenuItem(R.id.delete_all);
		((AlertDialog) BlacklistTabTest.latest()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Delete all asks first; idling lets the confirmed deletion reach the list.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, rows.getCount());
	}

	@Test
	public void settingsStoreTheirOptions() {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		activity.findViewById(R.id.checkBlockSms).performClick();
		assertEquals(0, AppStore.getInt(activity, "option_block_sms", 1));
		activity.findViewById(R.id.checkBlockHidden).performClick();
		assertEquals(1, AppStore.getInt(activity, "option_block_hidden", 0));
		activity.findViewById(R.id.buttonBlockType).performClick();
		BlacklistTabTest.clickItem(1);
		assertEquals(1, AppStore.getInt(activity, "option_block_type", 0));
		assertEquals(activity.getString(R.string.block_type_silence),
				((TextView) activity.findViewById(R.id.buttonBlockType)).getText().toString());
		activity.findViewById(R.id.buttonBlockMode).performClick();
		BlacklistTabTest.clickItem(1);
		assertEquals(1, AppStore.getInt(activity, "option_block_mode", 0));
		activity.findViewById(R.id.checkEnable).performClick();
		activity.findViewById(R.id.buttonTo).performClick();
		TimePickerDialog picker = (TimePickerDialog) BlacklistTabTest.latest();
		// 7:00 is 7 × 3600 = 25200, so schedule times are stored as seconds after midnight.
		picker.updateTime(7, 0);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(25200, AppStore.getInt(activity, "schedule_time_to", 0));
	}

	@Test
	public void pinSetupStoresTheCodeAndShowsIt() {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Called directly, so no clicked view is passed.
		activity.onClickPinSetup(null);
		Dialog setup = BlacklistTabTest.latest();
		((EditText) setup.findViewById(R.id.editPinCode)).setText("1234");
		setup.findViewById(R.id.buttonSave).performClick();
		assertEquals("1234", ((TextView) BlacklistTabTest.latest().findViewById(R.id.textCode)).getText().toString());
		// The preferences hold only the MD5 of the code, while the dialog shows the plain code.
		assertEquals(PinCodeDialog.md5("1234"), activity.getSharedPreferences(
				"com.example.blacklistplus.pro.Settings", Context.MODE_PRIVATE).getString("option_pin_code_value", ""));
	}
}
