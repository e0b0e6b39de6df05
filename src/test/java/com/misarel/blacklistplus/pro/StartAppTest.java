/*
 * Launches LicenseCheckActivity with the launcher's intent and runs the main looper so the licence
 * result can raise its dialog. It then prints the dialog's title, message and both button labels,
 * and checks that the message is the unlicensed body.
 */
package com.misarel.blacklistplus.pro;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

// Starts the app as the launcher does and prints what it shows: the licence gate refuses.
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
	@Test
	public void launcherShowsLicenceRefusal() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		LicenseCheckActivity activity = Robolectric.buildActivity(LicenseCheckActivity.class, launch).setup().get();
		// Idling lets the result delivered through the callback post the dialog before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		String title = shadowOf(dialog).getTitle().toString();
		String message = shadowOf(dialog).getMessage().toString();
		// Printed so a run shows the texts exactly as the launcher would display them.
		System.out.println("[" + title + "] " + message + " ["
				+ dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
				+ dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
		assertEquals(activity.getString(R.string.unlicensed_dialog_body), message);
	}
}
