/*
 * Shows and edits the settings stored through AppStore. The constructor sets a static instance so
 * that refreshBlockMode and refreshBlockType can be called from the mode and type dialogs; each
 * reloads BlockSettings and redraws its button. refreshSchedule redraws the schedule box and time
 * buttons, reloads BlockSettings and reschedules the alarm. It runs on every resume by way of
 * refreshBlockMode. Check box options are written as 1 or 0 by OptionCheckListener.
 */
package com.misarel.blacklistplus.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

/**
 * The settings tab. The static instance lets the mode and type dialogs redraw it.
 */
public class SettingsActivity extends Activity {
	/**
	 * Holds the most recently constructed activity, so the static refresh methods need one to have
	 * been created and laid out first.
	 */
	private static SettingsActivity instance = null;

	/**
	 * The index is the stored option_block_mode, and 4 is the disable entry that refreshSchedule
	 * tests for; a stored value outside 0–4 would throw on indexing.
	 */
	private static final int[] MODES = { R.string.block_mode_blacklist,
			R.string.block_mode_whitelist, R.string.block_mode_contacts,
			R.string.block_mode_all, R.string.block_mode_disable };
	/**
	 * The index is the stored option_block_type.
	 */
	private static final int[] TYPES = { R.string.block_type_all, R.string.block_type_silence };

	public SettingsActivity() {
		super();
		instance = this;
	}

	public static void refreshBlockMode() {
		BlockSettings.load(instance);
		int mode = AppStore.getInt(instance, "option_block_mode", 0);
		((Button) instance.findViewById(R.id.buttonBlockMode)).setText(
				instance.getString(R.string.block_mode) + ": " + instance.getString(MODES[mode]));
		instance.refreshSchedule();
	}

	public static void refreshBlockType() {
		BlockSettings.load(instance);
		int type = AppStore.getInt(instance, "option_block_type", 0);
		((Button) instance.findViewById(R.id.buttonBlockType)).setText(instance.getString(TYPES[type]));
	}

	final void refreshSchedule() {
		CheckBox checkEnable = (CheckBox) findViewById(R.id.checkEnable);
		Button btnFrom = (Button) findViewById(R.id.buttonFrom);
		Button btnTo = (Button) findViewById(R.id.buttonTo);
		boolean enabled = AppStore.getInt(this, "schedule_enabled", 0) == 1;
		// The schedule box stays usable unless the mode is 4, while the time buttons need both
		// this and the box checked.
		boolean blockingOn = AppStore.getInt(this, "option_block_mode", 0) != 4;
		checkEnable.setChecked(enabled);
		checkEnable.setEnabled(blockingOn);
		// Times are seconds since midnight, e.g. 81000 is shown as 22:30.
		int time = AppStore.getInt(this, "schedule_time_from", 0);
		btnFrom.setText(BlacklistActivity.formatHours(time) + ":" + BlacklistActivity.formatMinutes(time));
		time = AppStore.getInt(this, "schedule_time_to", 0);
		btnTo.setText(BlacklistActivity.formatHours(time) + ":" + BlacklistActivity.formatMinutes(time));
		btnFrom.setEnabled(blockingOn && enabled);
		btnTo.setEnabled(blockingOn && enabled);
		// The rules are reloaded before the alarm is scheduled, so both use the schedule just
		// shown.
		BlockSettings.load(this);
		AlarmReceiver.scheduleAlarm(this);
	}

	private void bindOption(int id, String key, int def) {
		CheckBox check = (CheckBox) findViewById(id);
		// Only a stored 1 checks the box.
		check.setChecked(AppStore.getInt(this, key, def) == 1);
		// The listener is attached after setChecked, so setting the initial state writes nothing
		// back.
		check.setOnCheckedChangeListener(new OptionCheckListener(this, key));
	}

	public void onClickBlockMode(View target) {
		BlockModeDialog.showBlockModeDialog(this, true);
	}

	public void onClickBlockType(View target) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.block_type);
		builder.setItems(new CharSequence[] { getString(TYPES[0]), getString(TYPES[1]) },
				new BlockTypeClickListener(this));
		builder.create().show();
	}

	public void onClickScheduleEnable(View target) {
		// Toggles the value: a stored 1 becomes 0, and any other value becomes 1.
		AppStore.setInt(this, "schedule_enabled",
				AppStore.getInt(this, "schedule_enabled", 0) == 1 ? 0 : 1);
		refreshSchedule();
		NotificationHelper.showStatusNotification(this);
	}

	public void onClickScheduleFrom(View target) {
		int time = AppStore.getInt(this, "schedule_time_from", 0);
		// Hours come from integer division, e.g. 81000 / 3600 = 22.
		new TimePickerDialog(this, new SettingsFromTimeListener(this), time / 3600,
				BlacklistActivity.extractMinutes(time), true).show();
	}

	public void onClickScheduleTo(View target) {
		int time = AppStore.getInt(this, "schedule_time_to", 0);
		new TimePickerDialog(this, new SettingsToTimeListener(this), time / 3600,
				BlacklistActivity.extractMinutes(time), true).show();
	}

	public void onClickPinSetup(View target) {
		PinCodeDialog.showPinSetup(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// The defaults are the ones BlockSettings and NotificationHelper read with.
		bindOption(R.id.checkBlockHidden, "option_block_hidden", 0);
		bindOption(R.id.checkBlockCalls, "option_block_calls", 1);
		bindOption(R.id.checkBlockSms, "option_block_sms", 1);
		bindOption(R.id.checkShowNotifications, "option_show_notifications", 1);
		bindOption(R.id.checkShowAppIcon, "option_show_app_icon", 1);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both refresh on every resume, so changes made in other tabs show here.
		refreshBlockMode();
		refreshBlockType();
	}
}
