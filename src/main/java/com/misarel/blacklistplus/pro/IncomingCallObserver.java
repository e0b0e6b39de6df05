/*
 * One-shot observer of the system call log. On its first change it unregisters itself, then calls
 * ListSources.onCallLogChanged unless the change was its own.
 */
package com.misarel.blacklistplus.pro;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

public final class IncomingCallObserver extends ContentObserver {
   /**
    * Static, so each new observer replaces the context that every instance uses.
    */
   private static Context context = null;

   public IncomingCallObserver(Handler handler, Context c) {
      super(handler);
      context = c;
   }

   public final void onChange(boolean selfChange) {
      super.onChange(selfChange);
      context.getContentResolver().unregisterContentObserver(this);
      if(!selfChange) {
         ListSources.onCallLogChanged(context);
      }

   }
}
