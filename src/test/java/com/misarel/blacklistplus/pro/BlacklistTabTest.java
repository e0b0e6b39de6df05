/*
 * Drives BlacklistActivity under Robolectric, with entries stored directly through AppStore.
 * latest and clickItem idle the main looper so that posted dialogs are shown and clicks are
 * handled before each check. The tests cover manual and list adding, the item menu, delete all,
 * the white list dialog, the touch and quick panel lines, and the schedule and mode controls.
 */
package com.misarel.blacklistplus.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

// The black list tab: adding, the item menu, delete all, the white list, the quick panel and schedule.
@RunWith(RobolectricTestRunner.class)
public class BlacklistTabTest {
	/**
	 * Idles first, because dialogs may be shown from posted work.
	 */
	static Dialog latest() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	static void clickItem(int item) {
		shadowOf((AlertDialog) latest()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Fills the manual add dialog on top and presses its save button.
	 */
	private static void typeAndSave(String text) {
		Dialog manual = latest();
		((EditText) manual.findViewById(R.id.editTextNumber)).setText(text);
		manual.findViewById(R.id.buttonManualAdd).performClick();
	}

	private static ListView list(BlacklistActivity activity) {
		return (ListView) activity.findViewById(R.id.listBlockedPhones);
	}

	private static BlacklistActivity open() {
		return Robolectric.buildActivity(BlacklistActivity.class).setup().get();
	}

	/**
	 * Type 0 stores to the black list and type 1 to the white list.
	 */
	static void entry(String number, int type) {
		BlockEntry e = new BlockEntry();
		e.number = number;
		e.listType = type;
		AppStore.addEntry(org.robolectric.RuntimeEnvironment.getApplication(), e);
	}

	@Test
	public void manualAddIsStoredListedAndBlocked() {
		BlacklistActivity activity = open();
		activity.onClickAdd(null);
		clickItem(0);
		// Empty input must keep the dialog open and store nothing.
		typeAndSave("");
		assertTrue(latest().isShowing());
		assertEquals(0, list(activity).getCount());
		// Spaces and the dash are dropped, so "+1 555-0100" is stored as "+15550100".
		typeAndSave("+1 555-0100");
		assertFalse(latest().isShowing());
		assertEquals("+15550100", ((BlockEntry) list(activity).getItemAtPosition(0)).number);
		// The number must be blocked at once, so adding an entry has to reload the rules.
		assertTrue(BlockSettings.isCallBlocked(activity, "+15550100"));
		activity.onClickAdd(null);
		// Menu item 2 stores the text with a trailing "?", and that entry must block numbers that
		// begin with it, e.g. 0900123.
		clickItem(2);
		typeAndSave("0900");
		assertEquals("0900?", ((BlockEntry) list(activity).getItemAtPosition(1)).number);
		assertTrue(BlockSettings.isCallBlocked(activity, "0900123"));
	}

	@Test
	public void listAddStoresCheckedRowsOfTheFilter() {
		BlacklistActivity activity = open();
		ArrayList<BlockEntry> contacts = new ArrayList<BlockEntry>();
		for (String name : new String[] { "Ann", "Bob" }) {
			BlockEntry e = new BlockEntry();
			e.name = name;
			e.number = name.equals("Ann") ? "5550001" : "5550002";
			contacts.add(e);
		}
		AddEntryDialogs.showListAdd(activity, contacts, 0, "Contacts");
		Dialog dialog = latest();
		((EditText) dialog.findViewById(R.id.editFilter)).setText("bob");
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = (ListView) dialog.findViewById(R.id.listContacts);
		assertEquals(1, rows.getCount());
		// Clicking the row's box sets Bob's checked flag through BlacklistAdapter's listener.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.checkSelect).performClick();
		dialog.findViewById(R.id.buttonAdd).performClick();
		assertEquals(1, list(activity).getCount());
		assertEquals("Bob", ((BlockEntry) list(activity).getItemAtPosition(0)).name);
	}

	@Test
	public void itemMenuAndDeleteAllKeepTheWhiteList() {
		entry("111", 0);
		entry("222", 0);
		entry("333", 1);
		BlacklistActivity activity = open();
		// Position 1 is "222", since entries come back in insertion order.
		list(activity).performItemClick(null, 1, 0);
		clickItem(1);
		assertEquals("tel:222", shadowOf(activity).getNextStartedActivity().getDataString());
		// Deleting position 0 removes "111" and leaves one row.
		list(activity).performItemClick(null, 0, 0);
		clickItem(0);
		assertEquals(1, list(activity).getCount());
		shadowOf(activity).clickMenuItem(R.id.delete_all);
		((AlertDialog) latest()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list(activity).getCount());
		// The white list entry "333" must survive delete all.
		assertEquals(1, AppStore.queryEntriesByType(activity, 1).size());
	}

	@Test
	public void whiteListShowsAddsAndCloses() {
		entry("333", 1);
		BlacklistActivity activity = open();
		activity.onClickWhitelist(null);
		Dialog white = latest();
		ListView whiteRows = (ListView) white.findViewById(R.id.listBlockedPhones);
		assertEquals(1, whiteRows.getCount());
		white.findViewById(R.id.buttonAdd).performClick();
		clickItem(0);
		typeAndSave("444");
		// Adding from the white list dialog stores type 1, so the black list stays empty.
		assertEquals(2, whiteRows.getCount());
		assertEquals(0, list(activity).getCount());
		white.findViewById(R.id.buttonClose).performClick();
		assertFalse(white.isShowing());
	}

	@Test
	public void touchHidesModeLinesAndPanelShowsThem() {
		BlacklistActivity activity = open();
		long now = SystemClock.uptimeMillis();
		// Any touch on the list must hide the mode line.
		list(activity).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.GONE, activity.findViewById(R.id.lineMode).getVisibility());
		activity.findViewById(R.id.lineQuickPanel).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.lineSchedule).getVisibility());
	}

	@Test
	public void scheduleAndModeControls() {
		BlacklistActivity activity = open();
		activity.findViewById(R.id.checkEnable).performClick();
		assertEquals(1, AppStore.getInt(activity, "schedule_enabled", 0));
		activity.findViewById(R.id.buttonFrom).performClick();
		TimePickerDialog picker = (TimePickerDialog) latest();
		// 22:30 is stored as 22 × 3600 + 30 × 60 = 81000 seconds.
		picker.updateTime(22, 30);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(81000, AppStore.getInt(activity, "schedule_time_from", 0));
		assertEquals("22:30", ((TextView) activity.findViewById(R.id.buttonFrom)).getText().toString());
		activity.findViewById(R.id.textBlockMode).performClick();
		// Item 4 is disable, which must also disable the schedule time buttons.
		clickItem(4);
		assertEquals(activity.getString(R.string.block_mode_disable),
				((TextView) activity.findViewById(R.id.textBlockMode)).getText().toString());
		assertFalse(activity.findViewById(R.id.buttonFrom).isEnabled());
	}
}
