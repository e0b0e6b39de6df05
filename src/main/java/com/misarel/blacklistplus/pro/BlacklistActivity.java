/*
 * Runs the black list screen: it shows the type-0 entries, the block mode label and the schedule
 * controls, and it lets the user toggle the schedule, pick its start and end times and open
 * dialogs. The constructor stores the running activity in a static field, so the alarm receiver
 * and other classes can call the static refresh methods. Only updateControls checks that field for
 * null or for a finishing activity. Times are stored as seconds since midnight and shown as HH:MM.
 */
package com.misarel.blacklistplus.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;

public class BlacklistActivity extends Activity {
	/**
	 * Set by every new instance, so it points to the most recently constructed activity.
	 */
	private static BlacklistActivity instance = null;

	public BlacklistActivity() {
		super();
		instance = this;
	}

	// Converts hours and minutes into seconds since midnight
	static int toSeconds(int hours, int minutes) {
		// For example, 8 hours 30 minutes gives 28800 + 1800 = 30600.
		return hours * 3600 + minutes * 60;
	}

	static String formatHours(int time) {
		// Prefixing "00" and keeping the last two characters zero-pads the hour: 30600 / 3600 = 8
		// gives "008", then "08".
		String strResult = "00" + time / 3600;
		return strResult.substring(strResult.length() - 2);
	}

	public static void refreshList() {
		instance.loadBlockedList();
	}

	static void hideModeLines(BlacklistActivity activity) {
		LinearLayout lineMode = (LinearLayout) activity.findViewById(R.id.lineMode);
		LinearLayout lineSchedule = (LinearLayout) activity.findViewById(R.id.lineSchedule);

		lineMode.setVisibility(View.GONE);
		lineSchedule.setVisibility(View.GONE);
	}

	static String formatMinutes(int time) {
		// The remainder drops whole hours before dividing: 30600 % 3600 = 1800, and 1800 / 60 =
		// 30, so "0030" becomes "30".
		String strResult = "00" + (time % 3600) / 60;
		return strResult.substring(strResult.length() - 2);
	}

	public static void updateControls() {
		// Returns quietly when no activity exists yet or it is closing, which lets the alarm
		// receiver call this at any time.
		if (instance != null && !instance.isFinishing()) {
			CheckBox checkEnable = (CheckBox) instance
					.findViewById(R.id.checkEnable);
			Button btnFrom = (Button) instance.findViewById(R.id.buttonFrom);
			Button btnTo = (Button) instance.findViewById(R.id.buttonTo);
			boolean scheduleOn = (AppStore.getInt(instance,
					"schedule_enabled", 0) == 1);
			// Mode 4 is the one labelled as disabled in updateBlockMode; while it is set, the
			// schedule checkbox and time buttons stay disabled.
			boolean blockingOn = AppStore.getInt(instance, "option_block_mode", 0) != 4;
			btnFrom.setEnabled(scheduleOn && blockingOn);
			btnTo.setEnabled(scheduleOn && blockingOn);
			checkEnable.setEnabled(blockingOn);
			LinearLayout lineMode = (LinearLayout) instance
					.findViewById(R.id.lineMode);
			LinearLayout lineSchedule = (LinearLayout) instance
					.findViewById(R.id.lineSchedule);
			LinearLayout lineQuickPanel = (LinearLayout) instance
					.findViewById(R.id.lineQuickPanel);

			// The three panels get the first background color only while blocking is on and the
			// schedule window is active; otherwise they get the second.
			if (blockingOn && BlockSettings.isScheduleActive()) {
				lineMode.setBackgroundColor(Color.parseColor("#f0cf6c"));
				lineSchedule.setBackgroundColor(Color.parseColor("#f0cf6c"));
				lineQuickPanel.setBackgroundColor(Color.parseColor("#f0cf6c"));
			} else {
				lineMode.setBackgroundColor(Color.parseColor("#dddddd"));
				lineSchedule.setBackgroundColor(Color.parseColor("#dddddd"));
				lineQuickPanel.setBackgroundColor(Color.parseColor("#dddddd"));
			}

		}
	}

	static int extractMinutes(int time) {
		return (time % 3600) / 60;
	}

	public static void updateBlockMode() {
		// Settings are reloaded before the mode is read, so the label shows the latest stored
		// value; any mode outside 0 to 4 leaves the label empty.
		BlockSettings.load(instance);
		TextView textBlockMode = (TextView) instance
				.findViewById(R.id.textBlockMode);
		String strMode = "";
		switch (AppStore.getInt(instance, "option_block_mode", 0)) {
		case 0:
			strMode = instance.getString(R.string.block_mode_blacklist);
			break;
		case 1:
			strMode = instance.getString(R.string.block_mode_whitelist);
			break;
		case 2:
			strMode = instance.getString(R.string.block_mode_contacts);
			break;
		case 3:
			strMode = instance.getString(R.string.block_mode_all);
			break;
		case 4:
			strMode = instance.getString(R.string.block_mode_disable);
			break;
		default:
			break;
		}
		textBlockMode.setText(strMode);
		updateControls();
	}

	private void loadBlockedList() {
		BlockSettings.load(instance);
		// List type 0 is the black list; each call builds a new adapter and new listeners,
		// replacing the old ones.
		ArrayList<BlockEntry> arr = AppStore.queryEntriesByType(this, 0);
		ListView listBlockedPhones = (ListView) findViewById(R.id.listBlockedPhones);
		BlacklistAdapter ba = new BlacklistAdapter(this, R.layout.list_item, arr);
		listBlockedPhones.setAdapter(ba);
		listBlockedPhones.setItemsCanFocus(false);
		listBlockedPhones
				.setOnItemClickListener(new BlacklistItemClickListener(this, ba,
						listBlockedPhones));
		listBlockedPhones.setOnTouchListener(new ActivityTouchListener(this));
	}

	final void updateSchedule() {
		CheckBox checkEnable = (CheckBox) findViewById(R.id.checkEnable);
		Button btnFrom = (Button) findViewById(R.id.buttonFrom);
		Button btnTo = (Button) findViewById(R.id.buttonTo);

		boolean bCheck = AppStore.getInt(this,
				"schedule_enabled", 0) == 1;
		checkEnable.setChecked(bCheck);
		btnFrom.setEnabled(bCheck);
		btnTo.setEnabled(bCheck);

		// Start and end times default to 0, which is shown as 00:00.
		int time = AppStore.getInt(this, "schedule_time_from", 0);
		btnFrom.setText(formatHours(time) + ":" + formatMinutes(time));
		time = AppStore.getInt(this, "schedule_time_to", 0);
		btnTo.setText(formatHours(time) + ":" + formatMinutes(time));

		boolean blockingOn = AppStore.getInt(this, "option_block_mode", 0) != 4;
		// These calls override the ones above, so the buttons end up enabled only when the
		// schedule is on and blocking is not disabled.
		btnFrom.setEnabled(blockingOn && bCheck);
		btnTo.setEnabled(blockingOn && bCheck);
		checkEnable.setEnabled(blockingOn);

		// Settings are reloaded before the alarm is rebooked and before the panel colors are
		// recomputed from the schedule state.
		BlockSettings.load(instance);
		AlarmReceiver.scheduleAlarm(this);
		updateControls();
	}

	private void showModeLines() {
		LinearLayout lineMode = (LinearLayout) findViewById(R.id.lineMode);
		LinearLayout lineSchedule = (LinearLayout) findViewById(R.id.lineSchedule);

		lineMode.setVisibility(View.VISIBLE);
		lineSchedule.setVisibility(View.VISIBLE);
	}

	public void onClickAdd(View target) {
		AddEntryDialogs.showAddChoice(this, 0);
	}

	public void onClickQuickPanel(View target) {
		showModeLines();
	}

	public void onClickScheduleEnable(View target) {
		// Any stored value other than 1 counts as off and is turned into 1.
		if ((AppStore.getInt(this, "schedule_enabled", 0) == 1)) {
			AppStore.setInt(this, "schedule_enabled", 0);
		} else {
			AppStore.setInt(this, "schedule_enabled", 1);
		}
		updateSchedule();
		NotificationHelper.showStatusNotification(this);
	}

	public void onClickScheduleFrom(View target) {
		int time = AppStore.getInt(this, "schedule_time_from", 0);
		// The picker opens on the stored time, split into hours and minutes, in 24-hour mode.
		TimePickerDialog dialog = new TimePickerDialog(this,
				new BlacklistFromTimeListener(this), time / 3600,
				extractMinutes(time), true);
		dialog.show();
	}

	public void onClickScheduleTo(View target) {
		int time = AppStore.getInt(this, "schedule_time_to", 0);
		TimePickerDialog dialog = new TimePickerDialog(this,
				new BlacklistToTimeListener(this), time / 3600,
				extractMinutes(time), true);
		dialog.show();
	}

	public void onClickSelectMode(View target) {
		BlockModeDialog.showBlockModeDialog(this, false);
	}

	public void onClickWhitelist(View target) {
		WhiteListDialog.showWhiteList(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The list is filled first; updateBlockMode then reloads settings and labels the mode, and
		// updateSchedule sets the schedule controls and books the alarm.
		loadBlockedList();
		updateBlockMode();
		updateSchedule();
		DataImportPrompt.showImportPrompt(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.black_list_options, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res = true;
		switch (item.getItemId()) {
		case R.id.delete_all:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.delete_all));
			builder.setMessage(getString(R.string.confirm_delete_all));
			builder.setPositiveButton(R.string.yes,
					new ClearBlacklistConfirmListener(this));
			builder.setNegativeButton(R.string.no,
					new CancelBlacklistDialogListener(this));
			AlertDialog alert = builder.create();
			alert.show();
			break;
		default:
			res = super.onOptionsItemSelected(item);
		}
		return res;
	}

	@Override
	public void onResume() {
		super.onResume();
		updateBlockMode();
		updateSchedule();
		showModeLines();
		// The flag is cleared right after it is read, so the switch to the log tab happens once
		// per request.
		boolean bViewLogExternally = AppStore.getInt(this,
				"flag_view_log", 0) != 0;
		AppStore.setInt(this, "flag_view_log", 0);
		if (bViewLogExternally) {
		    // Assumes the activity runs inside a TabActivity; tab 1 is the blocked calls tab, by
		    // the order in which BlacklistPlusActivity adds its tabs.
		    TabHost th = ((TabActivity)getParent()).getTabHost();
		    th.setCurrentTab(1);
		}
	}
}
