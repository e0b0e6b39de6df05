/*
 * Shows the activity's dialog with id 1 when error is set, and id 0 otherwise.
 */
package com.misarel.blacklistplus.pro;

final class ShowLicenseDialogTask implements Runnable {
	final LicenseCheckActivity activity;
		
	private final boolean error;

		ShowLicenseDialogTask(LicenseCheckActivity bfactivity, boolean flag) {
			this.activity = bfactivity;
			error = flag;
		}

		public final void run() {
			int i;
			if(error) {
				i = 1;
			} else {
				i = 0;
			}
			this.activity.showDialog(i);
		}
	}
