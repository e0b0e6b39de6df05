package com.misarel.blacklistplus.pro;

import android.app.Activity;
import android.os.Bundle;

/**
 * Asks for the PIN code before the tabs open. Opened from the block notification, it leads to
 * the blocked calls tab.
 */
public class PasswordActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password);
		findViewById(R.id.buttonOk).setOnClickListener(new PinCheckClickListener(this,
				getIntent().getBooleanExtra("notification", false)));
	}
}
