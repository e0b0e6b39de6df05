/*
 * Keeps both tables in one SQLite database and routes every call by the URI's last path segment
 * through table(), which rejects any other name. Each write notifies observers of the URI it was
 * given. Queries register that same URI on their cursor, so a cursor on a table sees changes made
 * through this provider.
 */
package com.misarel.blacklistplus.pro;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Serves the app's two tables: numbers (_id, name, phone, block_type) and calls, the log of
 * blocked calls and SMS (see CallLogContract). The last path segment names the table.
 */
public class BlockedNumbersProvider extends ContentProvider {
	public static final String AUTHORITY = "com.misarel.blacklistplus.pro.provider";
	/**
	 * This is the numbers table; CallLogContract builds the calls URI from the same AUTHORITY.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/numbers");

	private SQLiteOpenHelper helper;

	private static final class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			// onUpgrade does nothing, so a different version number leaves the tables as they are.
			super(context, "blacklist.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE numbers (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " name TEXT, phone TEXT, block_type INTEGER)");
			db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " phone TEXT, number TEXT, message TEXT, time INTEGER, type INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	private static String table(Uri uri) {
		String table = uri.getLastPathSegment();
		if (!"numbers".equals(table) && !"calls".equals(table)) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return table;
	}

	@Override
	public boolean onCreate() {
		helper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// The selection and sort are passed through unchanged, with no grouping.
		Cursor c = helper.getReadableDatabase().query(table(uri), projection,
				selection, selectionArgs, null, null, sortOrder);
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/vnd.com.misarel.blacklistplus.pro." + table(uri);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// SQLiteDatabase.insert returns -1 on failure, and the returned URI then ends in /-1.
		long id = helper.getWritableDatabase().insert(table(uri), null, values);
		getContext().getContentResolver().notifyChange(uri, null);
		return Uri.withAppendedPath(uri, String.valueOf(id));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// A null selection removes every row of the table.
		int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
