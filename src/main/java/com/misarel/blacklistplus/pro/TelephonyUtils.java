/*
 * Obtains the internal ITelephony interface by calling TelephonyManager's non-public getITelephony
 * method through reflection. setAccessible lets the call bypass Java access checks. Any failure,
 * such as the method being absent, is printed and returns null, so callers must check the result.
 */
package com.misarel.blacklistplus.pro;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;

public final class TelephonyUtils {
   public static ITelephony getTelephony(Context context) {
      TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
      ITelephony telephony = null;

      try {
         Class telephonyClass = Class.forName(tm.getClass().getName());
         Method m = telephonyClass.getDeclaredMethod("getITelephony");
         m.setAccessible(true);
         telephony = (ITelephony)m.invoke(tm);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return telephony;
   }
}
