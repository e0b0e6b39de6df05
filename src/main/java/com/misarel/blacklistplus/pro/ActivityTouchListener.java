/*
 * Hides the activity's mode lines whenever the view it is attached to is touched.
 */
package com.misarel.blacklistplus.pro;

import android.view.MotionEvent;
import android.view.View;

final class ActivityTouchListener implements View.OnTouchListener {
	final BlacklistActivity activity;
	
	ActivityTouchListener(BlacklistActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View view, MotionEvent motionEvent) {
		BlacklistActivity.hideModeLines(this.activity);
		// Returning false leaves the touch unconsumed, so the view still gets its normal handling.
		return false;
	}
}
