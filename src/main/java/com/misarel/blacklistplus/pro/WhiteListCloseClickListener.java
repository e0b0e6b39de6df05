/*
 * Close button handler that cancels the white list dialog.
 */
package com.misarel.blacklistplus.pro;

import android.view.View;

final class WhiteListCloseClickListener implements View.OnClickListener {
   final WhiteListDialog dialog;

   WhiteListCloseClickListener(WhiteListDialog dialog) {
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      this.dialog.cancel();
   }
}
