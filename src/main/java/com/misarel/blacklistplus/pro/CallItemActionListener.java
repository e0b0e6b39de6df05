/*
 * Carries out the action picked in a blocked-call row dialog, chosen by item index. Indices 0 to 3
 * delete the log row, place a call, open an SMS to the number and copy the message text. The order
 * of items built in BlockedCallsItemClickListener must match these indices.
 */
package com.misarel.blacklistplus.pro;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;

public final class CallItemActionListener implements DialogInterface.OnClickListener {
   private ListView listView;
   private int position;
   private Context context;

   public CallItemActionListener(ListView listView, int position, Context context) {
      this.position = position;
      this.listView = listView;
      this.context = context;
   }

   public final void onClick(DialogInterface dialog, int which) {
      CallsAdapter adapter = (CallsAdapter)this.listView.getAdapter();
      // The row is fetched again from the current adapter when the click happens. If the list has
      // shrunk to this position or fewer rows, the click does nothing.
      if(adapter.getCount() > this.position) {
         Cursor c = (Cursor)adapter.getItem(this.position);
         int numberIndex = c.getColumnIndex("number");
         String number = c.getString(numberIndex);
         String strUri;
         Intent intent;
         switch(which) {
         case 0:
            int idx = c.getColumnIndex("_id");
            int id = c.getInt(idx);
            // Deletes by the row's _id from the app's own call log provider, not from the system
            // call log.
            this.context.getContentResolver().delete(CallLogContract.CONTENT_URI, "_id = " + id, null);
            break;
         case 1:
            strUri = "tel:" + number;
            // ACTION_CALL starts the call directly, while ACTION_DIAL would only open the dialer.
            intent = new Intent(Intent.ACTION_CALL, Uri.parse(strUri));
            this.context.startActivity(intent);
            break;
         case 2:
            strUri = "smsto:" + number;
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(strUri));
            this.context.startActivity(intent);
            break;
         case 3:
            int msgindex = c.getColumnIndex("message");
            String text = c.getString(msgindex);
            // A null or empty message leaves the clipboard unchanged.
            if(text != null && text.length() > 0) {
               ClipboardManager clipboard = (ClipboardManager)this.listView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
               ClipData clip = ClipData.newPlainText("", text);
               clipboard.setPrimaryClip(clip);
            }
         }
      }

   }
}
