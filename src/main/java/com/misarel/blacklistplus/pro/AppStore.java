/*
 * Reads and writes int settings in one private preferences file, and moves BlockEntry objects into
 * and out of the numbers table and log rows into the calls table, all through the content
 * resolver. queryEntries is the single reader, and the two public queries differ only in the
 * selection they pass. HighPrioritySmsReceiver looks up a name with findContactName and passes it
 * to logCall, which stores the number as the shown text when the name is empty.
 */
package com.misarel.blacklistplus.pro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;

/**
 * Int settings in the shared preferences file, and the app's lists and log through
 * BlockedNumbersProvider.
 */
public final class AppStore {
	/**
	 * Every getInt and setInt here opens this name, so changing it starts from an empty settings
	 * file.
	 */
	private static final String PREFS = "com.example.blacklistplus.pro.Settings";

	public static int getInt(Context context, String key, int def) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, def);
	}

	public static void setInt(Context context, String key, int value) {
		// commit writes before it returns; its boolean result is ignored.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	private static ArrayList<BlockEntry> queryEntries(Context context, String selection,
			String[] selectionArgs) {
		ArrayList<BlockEntry> arr = new ArrayList<BlockEntry>();
		// Ordering by _id keeps insertion order, so the newest entry comes last in the list.
		Cursor c = context.getContentResolver().query(BlockedNumbersProvider.CONTENT_URI,
				new String[] { "name", "phone", "block_type" }, selection, selectionArgs, "_id");
		if (c != null) {
			while (c.moveToNext()) {
				BlockEntry e = new BlockEntry();
				// A row stored without a name becomes "", so the adapter and toString never see
				// null; the number is kept as stored and may be null.
				e.name = c.getString(0) == null ? "" : c.getString(0);
				e.number = c.getString(1);
				e.listType = c.getInt(2);
				arr.add(e);
			}
			c.close();
		}
		return arr;
	}

	public static ArrayList<BlockEntry> queryBlockEntries(Context context) {
		return queryEntries(context, null, null);
	}

	public static ArrayList<BlockEntry> queryEntriesByType(Context context, int type) {
		// The type is bound as an argument, e.g. type 1 returns only the white list rows.
		return queryEntries(context, "block_type = ?", new String[] { String.valueOf(type) });
	}

	public static void addEntry(Context context, BlockEntry entry) {
		ContentValues values = new ContentValues();
		values.put("name", entry.name);
		values.put("phone", entry.number);
		values.put("block_type", entry.listType);
		context.getContentResolver().insert(BlockedNumbersProvider.CONTENT_URI, values);
	}

	/**
	 * Type 0 is a call, 1 an SMS. The phone column holds what the log shows: the contact's name,
	 * or the number when there is none.
	 */
	public static void logCall(Context context, String name, String number, String message,
			long time, int type) {
		ContentValues values = new ContentValues();
		// Example: name "" with number "+1555" stores "+1555" here, while the number column always
		// keeps the raw number.
		values.put("phone", name != null && name.length() > 0 ? name : number);
		values.put("number", number);
		values.put("message", message);
		values.put("time", time);
		values.put("type", type);
		context.getContentResolver().insert(CallLogContract.CONTENT_URI, values);
	}

	// The contact's display name, or "" when the number is in no contact.
	public static String findContactName(Context context, String number) {
		String name = "";
		// Null or empty input returns "" without a query, because the lookup URI needs a number in
		// its path.
		if (number == null || number.length() == 0) {
			return name;
		}
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(number));
		Cursor c = context.getContentResolver().query(uri,
				new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
		if (c != null) {
			// When several contacts share the number, only the first row's name is used.
			if (c.moveToFirst() && c.getString(0) != null) {
				name = c.getString(0);
			}
			c.close();
		}
		return name;
	}
}
