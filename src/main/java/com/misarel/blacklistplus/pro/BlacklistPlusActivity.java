/*
 * Hosts the app's three screens as tabs and starts the blocking service each time it is created.
 */
package com.misarel.blacklistplus.pro;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

public class BlacklistPlusActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The service is started before the tabs are built; starting an already running service
		// runs its onStartCommand again.
		startService(new Intent(this, BlockService.class));

		TabHost tabHost = getTabHost();

		Resources resources = getResources();

		TabSpec spec = tabHost.newTabSpec("tab1");
		spec.setIndicator(
				getString(R.string.black_list),
				resources.getDrawable(R.drawable.tab1_states));
		spec.setContent(new Intent(this,
				BlacklistActivity.class));
		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("tab2");
		spec.setIndicator(
				getString(R.string.blocked_calls),
				resources.getDrawable(R.drawable.tab2_states));
		spec.setContent(new Intent(this,
				BlockedCallsList.class));
		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("tab3");
		spec.setIndicator(getString(R.string.settings), resources
				.getDrawable(R.drawable.tab3_states));
		spec.setContent(new Intent(this,
				SettingsActivity.class));
		tabHost.addTab(spec);

		// Tab order matters: index 1 is the blocked calls tab that BlacklistActivity switches to
		// when asked to show the log.
		tabHost.setCurrentTab(0);

	}
}
