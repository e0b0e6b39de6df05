/*
 * Opens a dialog for a tapped white list entry offering delete, call and send message, titled with
 * the entry's number. The chosen index, the position and list type 1 go to an ItemActionListener.
 */
package com.misarel.blacklistplus.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class WhiteListItemClickListener implements AdapterView.OnItemClickListener {
   final WhiteListDialog dialog;
   private final BlacklistAdapter adapter;
   private final ListView listView;

   WhiteListItemClickListener(WhiteListDialog dialog, BlacklistAdapter adapter, ListView listView) {
      this.dialog = dialog;
      this.adapter = adapter;
      this.listView = listView;
   }

   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      CharSequence[] items = new CharSequence[]{this.dialog.getContext().getString(R.string.delete), this.dialog.getContext().getString(R.string.call), this.dialog.getContext().getString(R.string.send_message)};
      // The entry is read at click time from the adapter that populateList bound with this
      // listener.
      BlockEntry entry = this.adapter.getEntry(position);
      AlertDialog.Builder itemDlg = new AlertDialog.Builder(this.dialog.getContext());
      itemDlg.setTitle(entry.number);
      itemDlg.setItems(items, new ItemActionListener(this.listView, position, 1, this.dialog.getContext()));
      AlertDialog dlg = itemDlg.create();
      dlg.show();
   }
}
