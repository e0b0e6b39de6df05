/*
 * Holds the blocking options as static state and decides whether a call or SMS from a number is
 * blocked. load must run first. It copies the options from AppStore into the fields and builds a
 * map from normalized number to a blocked flag, which it hands to BlockService together with the
 * entries. isCallBlocked and isSmsBlocked check the schedule, then look up the normalized number
 * in that map. When the number is not in the map, they fall back to prefix matching over
 * BlockService's entries. The schedule helpers work in seconds since midnight.
 */
package com.misarel.blacklistplus.pro;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public final class BlockSettings {
   private static int blockType = 0;
   private static boolean blockHidden = false;
   /**
    * Before load runs, mode 3 makes isCallBlocked block every number. load itself defaults to mode
    * 0 when no option is stored.
    */
   private static int blockMode = 3;
   private static boolean blockCalls = false;
   private static boolean scheduleEnabled = false;
   /**
    * scheduleTo and scheduleFrom hold seconds since midnight and are compared with the current
    * time of day.
    */
   private static int scheduleTo = 0;
   private static int scheduleFrom = 0;

   public static void load(Context context) {
      blockMode = AppStore.getInt(context, "option_block_mode", 0);
      blockType = AppStore.getInt(context, "option_block_type", 0);
      blockHidden = AppStore.getInt(context, "option_block_hidden", 0) == 1;
      blockCalls = AppStore.getInt(context, "option_block_calls", 1) == 1;
      scheduleEnabled = AppStore.getInt(context, "schedule_enabled", 0) == 1;
      scheduleFrom = AppStore.getInt(context, "schedule_time_from", 0);
      scheduleTo = AppStore.getInt(context, "schedule_time_to", 0);
      HashMap<String, Boolean> map = new HashMap<String, Boolean>();
      ArrayList<BlockEntry> entries = AppStore.queryBlockEntries(context);
      int i = 0;

      for(int n = entries.size(); i < n; ++i) {
         BlockEntry e = entries.get(i);
         boolean blocked = false;
         // Mode 0 flags only list type 0 entries as blocked. Mode 1 flags everything except type
         // 1. Other modes flag nothing, and isCallBlocked reads the map only in modes 0 and 1.
         if(blockMode == 0) {
            blocked = e.listType == 0;
         } else if(blockMode == 1) {
            blocked = e.listType != 1;
         }

         // If two entries normalize to the same number, the flag of the later entry wins.
         map.put(ListSources.normalizeNumber(e.number), blocked);
      }

      BlockService.setBlockedNumbers(map);
      BlockService.loadBlockedEntries(context);
   }

   public static boolean isBlockAllTypes() {
      return blockType == 0;
   }

   /**
    * The checks run in a fixed order: mode 4, then the schedule, then hidden numbers, then the
    * calls option, then the per-mode rule. A hidden number is therefore blocked even when call
    * blocking is off, but only inside the schedule.
    */
   public static boolean isCallBlocked(Context context, String number) {
      if(blockMode == 4) {
         return false;
      } else if(!isScheduleActive()) {
         return false;
      } else if(blockHidden && ListSources.isHiddenNumber(number)) {
         return true;
      } else if(!blockCalls) {
         return false;
      } else {
         boolean blocked = false;
         switch(blockMode) {
         case 0:
            HashMap<String, Boolean> blockedNumbers = BlockService.getBlockedNumbers();
            String normalized = ListSources.normalizeNumber(number);
            // An exact map hit overrides prefix rules. For example, a number listed as type 1 in
            // mode 0 maps to false and is not blocked, even if a type 0 prefix matches it.
            if(blockedNumbers.containsKey(normalized)) {
               blocked = blockedNumbers.get(normalized);
            } else {
               blocked = matchesBlockedPrefix(number, 0);
            }
            break;
         case 1:
            HashMap<String, Boolean> blockedNumbers1 = BlockService.getBlockedNumbers();
            String normalized1 = ListSources.normalizeNumber(number);
            if(blockedNumbers1.containsKey(normalized1)) {
               blocked = blockedNumbers1.get(normalized1);
            } else {
               // In mode 1, unlisted numbers are blocked unless they start with a type 1 entry.
               blocked = !matchesBlockedPrefix(number, 1);
            }
            break;
         case 2:
            blocked = !ListSources.isInContacts(context, number);
            break;
         case 3:
            blocked = true;
         }

         return blocked;
      }
   }

   /**
    * Returns true when the raw, non-normalized number starts with the number of an entry of the
    * given list type, after question marks are stripped. For example, the entry "123?" becomes
    * "123" and matches "12345". The stripped value is written back into the shared entry.
    */
   private static boolean matchesBlockedPrefix(String number, int listType) {
      ArrayList<BlockEntry> entries = BlockService.getBlockedEntries();
      int i = 0;

      for(int n = entries.size(); i < n; ++i) {
         BlockEntry be = entries.get(i);
         be.number = be.number.replace("?", "");
         if(be.listType == listType && number.startsWith(be.number)) {
            return true;
         }
      }

      return false;
   }

   public static boolean isScheduleActive() {
      if(!scheduleEnabled) {
         // With scheduling off, blocking is active at all hours.
         return true;
      } else {
         Calendar calendar = Calendar.getInstance();
         int hour = calendar.get(Calendar.HOUR_OF_DAY);
         int minute = calendar.get(Calendar.MINUTE);
         int second = calendar.get(Calendar.SECOND);
         // Both ends are inclusive. For example, from 79200 (22:00) to 25200 (07:00) accepts now
         // 3600 (01:00) through the now <= scheduleTo test.
         int now = hour * 3600 + minute * 60 + second;
         // a start after the end means the schedule spans midnight
         return scheduleFrom <= scheduleTo ? now >= scheduleFrom && now <= scheduleTo : now >= scheduleFrom || now <= scheduleTo;
      }
   }

   /**
    * Reads the SMS option and the mode from AppStore on every call instead of using the loaded
    * fields. Hidden numbers get no special case. Mode 4 and unknown modes fall through the switch
    * and return false.
    */
   public static boolean isSmsBlocked(Context context, String number) {
      boolean blockSms = AppStore.getInt(context, "option_block_sms", 1) == 1;
      int mode = AppStore.getInt(context, "option_block_mode", 0);
      boolean blocked;
      if(!blockSms) {
         blocked = false;
      } else {
         blocked = false;
         if(!isScheduleActive()) {
            blocked = false;
         } else {
            HashMap<String, Boolean> blockedNumbers = BlockService.getBlockedNumbers();
            String normalized;
            switch(mode) {
            case 0:
               normalized = ListSources.normalizeNumber(number);
               if(blockedNumbers.containsKey(normalized)) {
                  blocked = blockedNumbers.get(normalized);
               } else {
                  blocked = matchesBlockedPrefix(number, 0);
               }
               break;
            case 1:
               String normalized1 = ListSources.normalizeNumber(number);
               if(blockedNumbers.containsKey(normalized1)) {
                  blocked = blockedNumbers.get(normalized1);
               } else {
                  blocked = !matchesBlockedPrefix(number, 1);
               }
               break;
            case 2:
               blocked = !ListSources.isInContacts(context, number);
               break;
            case 3:
               blocked = true;
            }
         }
      }

      return blocked;
   }

   /**
    * Wraps to the next day once the start has passed. For example, a start of 28800 (08:00) at now
    * 32400 (09:00) gives 28800 + 86400 - 32400 = 82800, and a start equal to now gives 0.
    */
   public static int secondsUntilScheduleStart() {
      Calendar calendar = Calendar.getInstance();
      int now = calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60
         + calendar.get(Calendar.SECOND);
      int from = scheduleFrom;
      if(scheduleFrom < now) {
         from = scheduleFrom + 86400;
      }

      return from - now;
   }

   /**
    * Uses the same next-day wrap as secondsUntilScheduleStart, applied to the end time.
    */
   public static int secondsUntilScheduleEnd() {
      Calendar calendar = Calendar.getInstance();
      int now = calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60
         + calendar.get(Calendar.SECOND);
      int to = scheduleTo;
      if(scheduleTo < now) {
         to = scheduleTo + 86400;
      }

      return to - now;
   }
}
