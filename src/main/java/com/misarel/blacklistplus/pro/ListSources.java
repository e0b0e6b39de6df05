package com.misarel.blacklistplus.pro;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The phone's own calls log, contacts and messages, read for the add dialogs and the blocking
 * rules.
 */
public final class ListSources {
	private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");

	// Drops spaces, dashes, dots and brackets, so "+1 (555) 010-99" and "+155501099" match.
	public static String normalizeNumber(String number) {
		if (number == null) {
			return "";
		}
		return number.replaceAll("[\\s\\-().]", "");
	}

	// The phone gives a hidden caller as no number or as one of the negative markers.
	public static boolean isHiddenNumber(String number) {
		return number == null || number.length() == 0 || number.equals("-1")
				|| number.equals("-2") || number.equals("-3");
	}

	public static boolean isInContacts(Context context, String number) {
		return AppStore.findContactName(context, number).length() > 0;
	}

	// One entry a distinct number, in the order of the query.
	private static ArrayList<BlockEntry> loadList(Context context, Uri uri, String numberColumn,
			String nameColumn, String order) {
		ArrayList<BlockEntry> arr = new ArrayList<BlockEntry>();
		HashSet<String> seen = new HashSet<String>();
		String[] projection = nameColumn == null ? new String[] { numberColumn }
				: new String[] { numberColumn, nameColumn };
		Cursor c = context.getContentResolver().query(uri, projection, null, null, order);
		if (c != null) {
			while (c.moveToNext()) {
				String number = c.getString(0);
				if (isHiddenNumber(number) || !seen.add(normalizeNumber(number))) {
					continue;
				}
				BlockEntry e = new BlockEntry();
				e.number = number;
				String name = nameColumn == null ? AppStore.findContactName(context, number)
						: c.getString(1);
				e.name = name == null ? "" : name;
				arr.add(e);
			}
			c.close();
		}
		return arr;
	}

	public static ArrayList<BlockEntry> loadCallsLog(Context context) {
		return loadList(context, CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER,
				CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE + " DESC");
	}

	public static ArrayList<BlockEntry> loadContacts(Context context) {
		return loadList(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				ContactsContract.CommonDataKinds.Phone.NUMBER,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
	}

	public static ArrayList<BlockEntry> loadMessagesLog(Context context) {
		return loadList(context, SMS_INBOX, "address", null, "date DESC");
	}

	/**
	 * Called once the phone has written a call into its calls log after a blocked call: the
	 * newest row is removed when the rules block its number.
	 */
	public static void onCallLogChanged(Context context) {
		Cursor c = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls._ID, CallLog.Calls.NUMBER }, null, null,
				CallLog.Calls.DATE + " DESC");
		if (c != null) {
			if (c.moveToFirst() && BlockSettings.isCallBlocked(context, c.getString(1))) {
				context.getContentResolver().delete(CallLog.Calls.CONTENT_URI,
						CallLog.Calls._ID + " = ?", new String[] { c.getString(0) });
			}
			c.close();
		}
	}
}
