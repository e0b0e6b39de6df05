/*
 * Offers a one-time import of data from another installed package. The prompt appears only while
 * the data_imported flag is not 1 and that package reports version 16 or later. The import button
 * hands off to ExportClickListener.
 */
package com.misarel.blacklistplus.pro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class DataImportPrompt {
	
	/**
	 * Returns the installed versionCode of pkg, or 0 when the package is not found, so an absent
	 * package never passes the version check.
	 */
	private static int versionOf(Context c, String pkg) {
		PackageManager m = c.getPackageManager();
		int version = 0;
		try {
			PackageInfo i = m.getPackageInfo(pkg, 0);
			version = i.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}

	public final static void showImportPrompt(Context context) {
		final int imported = 1;
		final int notImported = 0;
		final String importedKey = "data_imported";
		int flag = AppStore.getInt(context, importedKey, notImported);
		boolean alreadyImported = (flag == imported);
		final int minVersion = 16;
		// Example: flag 0 with installed version 15 shows nothing; with version 16 the prompt
		// appears.
		if( !alreadyImported && (versionOf(context, "com.example.blacklistplus")>=minVersion) ) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle( context.getString(R.string.data_import));
			builder.setMessage( context.getString(R.string.data_import_message));
			builder.setNegativeButton( context.getString(R.string.cancel),
					new NoOpClickListener() );
			builder.setPositiveButton( context.getString(R.string.import_button),
					new ExportClickListener(context));
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

}
