/*
 * Binds blocked call log rows to R.layout.callslist_item. It rewrites each column's text, and sets
 * visibility, according to the target view before the base class sets the text.
 */
package com.misarel.blacklistplus.pro;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.text.DateFormat;

public final class CallsAdapter extends SimpleCursorAdapter {
   public CallsAdapter(Context context, Cursor c, String[] from, int[] to) {
      super(context, R.layout.callslist_item, c, from, to);
   }

   public final void setViewText(TextView v, String text) {
      if(v.getId() == R.id.callsTime) {
         // The time column holds epoch milliseconds. formatSameDayTime shows only the time for
         // entries from today and the date for older ones.
         long time = Long.parseLong(text);
         long now = System.currentTimeMillis();
         text = DateUtils.formatSameDayTime(time, now, DateFormat.SHORT, DateFormat.SHORT).toString();
      } else if(v.getId() == R.id.callsMessage) {
         if(text.length() == 0) {
            // Visibility is set both ways because list rows are recycled.
            v.setVisibility(View.GONE);
         } else {
            v.setVisibility(View.VISIBLE);
         }
      } else if(v.getId() == R.id.callsPhone) {
         // An empty or hidden number is shown as the hidden number label.
         if(text.length() == 0 || ListSources.isHiddenNumber(text)) {
            text = v.getContext().getString(R.string.hidden_number);
         }
      } else if(v.getId() == R.id.callsSMSSign) {
         // A value of 0 hides the SMS badge. Any other value shows the badge with the SMS label,
         // and visibility is set both ways for recycled rows.
         if(Integer.parseInt(text) == 0) {
            v.setVisibility(View.GONE);
         } else {
            text = v.getContext().getString(R.string.sms);
            v.setVisibility(View.VISIBLE);
         }
      }

      super.setViewText(v, text);
   }
}
