/*
 * Dialog listing white list entries, those with list type 1, loaded through AppStore.
 * showWhiteList creates and shows a new dialog, and onCreate sets the layout, fills the list and
 * wires the add and close buttons. reloadList reloads BlockSettings and refills the dialog held in
 * the static instance.
 */
package com.misarel.blacklistplus.pro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

public final class WhiteListDialog extends Dialog {
   /**
    * Set in the constructor, so it always points at the newest dialog, even after that dialog is
    * dismissed.
    */
   private static WhiteListDialog instance = null;

   private WhiteListDialog(Context context) {
      super(context);
      instance = this;
   }

   /**
    * This works on the dialog from the latest showWhiteList call, so showWhiteList must have run
    * first.
    */
   public static void reloadList() {
      // Reloading settings first keeps BlockService's number map and entries in step with the
      // edited white list.
      BlockSettings.load(instance.getContext());
      instance.populateList();
   }

   public static void showWhiteList(Context context) {
      WhiteListDialog dlg = new WhiteListDialog(context);
      dlg.show();
   }

   /**
    * A new adapter and click listener are attached on each call, so the fresh query fully replaces
    * the old rows.
    */
   private void populateList() {
      ArrayList<BlockEntry> numbers = AppStore.queryEntriesByType(this.getContext(), 1);
      ListView listView = (ListView)this.findViewById(R.id.listBlockedPhones);
      BlacklistAdapter adapter = new BlacklistAdapter(this.getContext(), R.layout.list_item, numbers);
      listView.setAdapter(adapter);
      listView.setItemsCanFocus(false);
      listView.setOnItemClickListener(new WhiteListItemClickListener(this, adapter, listView));
   }

   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.whitelist);
      this.setTitle(R.string.white_list);
      this.populateList();
      this.findViewById(R.id.buttonAdd).setOnClickListener(new WhiteListAddClickListener(this));
      this.findViewById(R.id.buttonClose).setOnClickListener(new WhiteListCloseClickListener(this));
   }
}
