/*
 * Runs Robolectric tests along the app's entry paths: the licence callback's answers, the PIN
 * screen reached from the block notification, the tab host, boot, and the import prompt. Dialog
 * text is read through BlacklistTabTest.latest, which drains the main looper first so that dialogs
 * posted through a handler have been shown.
 */
package com.misarel.blacklistplus.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TabHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// Licence answers, the PIN screen, the tabs, boot and the import prompt.
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
	/**
	 * Reads the message of the newest dialog after pending main looper work has run.
	 */
	private static String message() {
		return shadowOf((AlertDialog) BlacklistTabTest.latest()).getMessage().toString();
	}

	@Test
	public void licenceAnswers() {
		LicenseCheckActivity activity = Robolectric.buildActivity(LicenseCheckActivity.class).setup().get();
		// Each callback answer must show the matching dialog body: a(291) the retry body, b(3) the
		// error text formatted with 3, and a() must start the PIN screen and finish.
		new LicenseCallback(activity, (byte) 0).a(291);
		assertEquals(activity.getString(R.string.unlicensed_dialog_retry_body), message());
		new LicenseCallback(activity, (byte) 0).b(3);
		assertEquals(String.format(activity.getString(R.string.application_error), 3), message());
		new LicenseCallback(activity, (byte) 0).a();
		assertEquals(PasswordActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	private static Activity enterPin(String pin, Intent intent) throws Exception {
		// Builds whichever activity the intent names, so the same helper serves PasswordActivity
		// and the notification's LogViewActivity.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		((EditText) activity.findViewById(R.id.editPinCode)).setText(pin);
		activity.findViewById(R.id.buttonOk).performClick();
		return activity;
	}

	@Test
	public void blockNotificationLeadsToLogAfterRightPin() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NotificationHelper.showStatusNotification(app);
		NotificationHelper.showBlockNotification(app, 0, false);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification 2 carries the block notification's intent, and an empty PIN must get past
		// the check in a fresh store.
		Activity pin = enterPin("", shadowOf(shadowOf(nm).getNotification(2).contentIntent).getSavedIntent());
		BlacklistPlusActivity tabs = Robolectric.buildActivity(BlacklistPlusActivity.class,
				shadowOf(pin).getNextStartedActivity()).setup().get();
		ActivityController<BlacklistActivity> list = Robolectric.buildActivity(BlacklistActivity.class);
		// The parent is set before setup, so BlacklistActivity sees the tabs while it is created
		// and is expected to switch them to tab 1.
		shadowOf(list.get()).setParent(tabs);
		list.setup();
		assertEquals(1, tabs.getTabHost().getCurrentTab());
	}

	@Test
	public void wrongPinIsRefusedAndCleared() throws Exception {
		// "1234" is expected to be refused in a fresh store, so no activity starts.
		Activity activity = enterPin("1234", new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.entered_incorrect_code), message());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Idling lets work posted by the neutral button run before the field is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", ((EditText) activity.findViewById(R.id.editPinCode)).getText().toString());
	}

	@Test
	public void tabsStartService() {
		BlacklistPlusActivity tabs = Robolectric.buildActivity(BlacklistPlusActivity.class).setup().get();
		assertEquals(BlockService.class.getName(),
				shadowOf(tabs).getNextStartedService().getComponent().getClassName());
		TabHost host = tabs.getTabHost();
		// The tab tagged tab2 must hold BlockedCallsList, and without the notification extra the
		// first tab stays current.
		assertEquals(BlockedCallsList.class.getName(), shadowOf(shadowOf(host).getSpecByTag("tab2"))
				.getContentAsIntent().getComponent().getClassName());
		assertEquals(0, host.getCurrentTab());
	}

	@Test
	public void bootStartsService() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// A boot broadcast must start BlockService.
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(BlockService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void importPromptShowsUntilImported() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		PackageInfo free = new PackageInfo();
		// Installing a package with this name and version code makes BlacklistActivity show the
		// import prompt on start.
		free.packageName = "com.example.blacklistplus";
		free.versionCode = 16;
		shadowOf(app.getPackageManager()).installPackage(free);
		BlacklistActivity activity = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
		assertEquals(activity.getString(R.string.data_import_message), message());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button must start the other package's export action.
		assertEquals("com.example.blacklistplus.action.EXPORT", shadowOf(activity).getNextStartedActivity().getAction());
		// After the reset, the only dialog that could count is one shown by the prompt again, and
		// after the import there must be none showing.
		ShadowDialog.reset();
		DataImportPrompt.showImportPrompt(activity);
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}
}
