package com.misarel.blacklistplus.pro;

import android.content.Context;
import android.widget.CompoundButton;

/**
 * Stores a settings check box as 1 or 0 and applies it: the rules are reloaded and the status
 * icon redrawn.
 */
final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final Context context;
	private final String key;

	OptionCheckListener(Context context, String key) {
		this.context = context;
		this.key = key;
	}

	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		AppStore.setInt(context, key, checked ? 1 : 0);
		BlockSettings.load(context);
		NotificationHelper.showStatusNotification(context);
	}
}
