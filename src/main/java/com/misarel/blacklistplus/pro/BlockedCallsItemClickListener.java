/*
 * Opens an action dialog for a tapped row of the blocked calls list. It reads the row's number and
 * type from the adapter's cursor to choose a title and the actions offered. A
 * CallItemActionListener bound to the row position carries out the choice.
 */
package com.misarel.blacklistplus.pro;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class BlockedCallsItemClickListener implements AdapterView.OnItemClickListener {
   final BlockedCallsList list;
   private final CallsAdapter adapter;
   private final ListView listView;

   BlockedCallsItemClickListener(BlockedCallsList list, CallsAdapter adapter, ListView listView) {
      this.list = list;
      this.adapter = adapter;
      this.listView = listView;
   }

   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      // Hidden numbers, and rows whose type is neither 0 nor 1, offer only delete.
      CharSequence[] items = new CharSequence[]{this.list.getString(R.string.delete)};
      Cursor c = (Cursor)this.adapter.getItem(position);
      int idx = c.getColumnIndex("number");
      String number = c.getString(idx);
      boolean isHiddenNumber = ListSources.isHiddenNumber(number);
      if(!isHiddenNumber) {
         idx = c.getColumnIndex("type");
         int type = c.getInt(idx);
         if(type == 0) {
            // The item order sets the index that CallItemActionListener receives: 0 delete, 1
            // call, 2 message. Type 1 rows add copy text at index 3, which copies the message
            // column.
            items = new String[]{this.list.getString(R.string.delete), this.list.getString(R.string.call), this.list.getString(R.string.send_message)};
         } else if(type == 1) {
            items = new String[]{this.list.getString(R.string.delete), this.list.getString(R.string.call), this.list.getString(R.string.send_message), this.list.getString(R.string.copy_text)};
         }
      }

      AlertDialog.Builder itemDlg = new AlertDialog.Builder(this.list);
      if(!isHiddenNumber) {
         itemDlg.setTitle(number);
      } else {
         // A hidden number shows the hidden number label instead of its raw value.
         itemDlg.setTitle(R.string.hidden_number);
      }

      itemDlg.setItems(items, new CallItemActionListener(this.listView, position, this.list));
      AlertDialog dlg = itemDlg.create();
      dlg.show();
   }
}
