/*
 * Writes events into the Android calendar provider under a calendar this class looks up or
 * creates, reads recent events back, and deletes them. Both insert paths first resolve a calendar
 * id through findCalendarId, falling back to createCalendar. They then insert an Events row and,
 * when the reminder value is zero or more, a Reminders row for the new event id. Results are
 * integer codes: 0 or the new event id for success, -1 for a failed insert, -2 when WRITE_CALENDAR
 * is not granted, and -3 from the failure handler. isSpecialDevice is re-evaluated at each use and
 * switches which calendar is picked and which account fields a new calendar receives.
 */
package com.music.youngradiopro.util.calendar;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;

import androidx.annotation.NonNull;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import com.music.youngradiopro.util.TimeUtils;

public class CalendarHelper {
   /**
    * Only buildRrule uses this builder, and it clears it at the start of each call. Text from one
    * call is therefore valid only until the next call.
    */
   private static final StringBuilder builder = new StringBuilder();
   /**
    * All three names read the app_name resource when the class is first loaded. findCalendarId
    * matches on displayName, getEvents filters on it, and createCalendar writes all three into the
    * new calendar row.
    */
   private static String calendarName = AppUiUtils.getStringById(R.string.app_name);
   private static String accountName = AppUiUtils.getStringById(R.string.app_name);
   private static String displayName = AppUiUtils.getStringById(R.string.app_name);

   /**
    * Returns 0 on success and -2 when the permission is missing. Returns -3 when calendar
    * resolution gives -2. When the insert throws or returns null, it gives -3 on special devices
    * and -1 elsewhere. The event's create and update times become dtstart and dtend. Its status,
    * when 0 or more, becomes the reminder minutes.
    */
   public static int addEventToCalendar(Context context, CalendarEvent event) {
      // Initialised before buildEventValues runs, because buildRrule formats times through
      // TimeUtils.
      TimeUtils.init(context);
      boolean isSpecialDevice = isSpecialDevice();
      // buildEventValues resolves the calendar id on its own. Calendar lookup, and possibly
      // creation, therefore runs here and again on the next line.
      ContentValues values = buildEventValues(event, context);
      long calId = getOrCreateCalendarId(context);
      // A -2 comes either from missing WRITE_CALENDAR, because createCalendar returns -2, or from
      // a failed creation on a special device. Both return -3. A -1 from a non-special device is
      // not caught here and goes on to the insert.
      if (calId == -2L) {
         return handleInsertFailure(context, event);
      } else {
         Uri uri = CalendarContract.Events.CONTENT_URI;
         // 0 is PackageManager.PERMISSION_GRANTED. Any other value returns -2 before the provider
         // is touched.
         if (context.checkSelfPermission("android.permission.WRITE_CALENDAR") != 0) {
            return -2;
         } else {
            Uri result;
            try {
               result = context.getContentResolver().insert(uri, values);
            } catch (Exception e) {
               // Any exception from the provider lands here, including a SecurityException.
               return isSpecialDevice ? handleInsertFailure(context, event) : -1;
            }

            if (result == null) {
               return isSpecialDevice ? handleInsertFailure(context, event) : -1;
            } else {
               // parseId reads the trailing numeric segment of the returned row URI as the event
               // id.
               long newEventId = ContentUris.parseId(result);
               // The event row is only read back here. Errors inside are swallowed, so this call
               // never changes the return code.
               verifyEventCalendar(context, newEventId, calId);
               // A status of 0 still adds a reminder at the event start. Negative values skip the
               // reminder row.
               if (event.getStatus() >= 0) {
                  addReminder(context, newEventId, event.getStatus());
               }

               // Success is reported even when the reminder insert fails, because addReminder's
               // result is not checked.
               return 0;
            }
         }
      }
   }

   /**
    * Ignores both arguments and returns -3 in every case.
    */
   private static int handleInsertFailure(Context context, CalendarEvent event) {
      return -3;
   }

   /**
    * On success, returns the provider's id for the new event. Otherwise it returns a negative
    * code: -2 for missing WRITE_CALENDAR or a SecurityException, -1 for a null insert result or
    * another exception, or the negative value from calendar lookup and creation.
    */
   public static long insertEvent(Context context, String title, String description, String place, long startTime, long endTime, int reminderMinutes) {
      // Unlike getOrCreateCalendarId, this path never maps a -1 creation failure to -2. Both
      // device kinds therefore see -1 when creation fails.
      long calId = findCalendarId(context, displayName);
      if (calId < 0L) {
         calId = createCalendar(context);
      }

      // Example: permission granted, lookup returns -1 and creation returns -1. The method returns
      // -1 without attempting the event insert.
      if (calId < 0L) {
         return calId;
      } else if (context.checkSelfPermission("android.permission.WRITE_CALENDAR") != 0) {
         return -2L;
      } else {
         try {
            ContentValues values = buildInsertValues(calId, title, description, place, startTime, endTime);
            Uri result = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
            if (result == null) {
               return -1L;
            } else {
               long newEventId = ContentUris.parseId(result);
               // 0 places a reminder at the start time. Any negative value means no reminder row.
               if (reminderMinutes >= 0) {
                  addReminder(context, newEventId, reminderMinutes);
               }

               return newEventId;
            }
         } catch (SecurityException e) {
            return -2L;
         } catch (Exception e) {
            return -1L;
         }
      }
   }

   /**
    * Returns true only when the provider hands back a row URI. Any exception is swallowed and
    * reported as false.
    */
   private static boolean addReminder(Context context, long eventId, int reminderMinutes) {
      ContentValues values = new ContentValues();
      values.put("event_id", eventId);
      values.put("minutes", reminderMinutes);
      // 1 is the alert method in CalendarContract.Reminders numbering.
      values.put("method", 1);

      try {
         Uri result = context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, values);
         return result != null;
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Builds the Events row for addEventToCalendar. The event's create and update times serve as
    * start and end, and its subtitle as location. Its raw text, when present, is expanded into an
    * rrule.
    */
   private static ContentValues buildEventValues(CalendarEvent event, Context context) {
      ContentValues values = new ContentValues();
      // Resolves the calendar independently of the caller. On the first call, a calendar may be
      // created here before addEventToCalendar's own lookup finds it.
      values.put("calendar_id", getOrCreateCalendarId(context));
      values.put("dtstart", event.getCreateTime());
      values.put("dtend", event.getUpdateTime());
      values.put("title", event.getTitle());
      values.put("description", buildDescription(event, context));
      String url = buildEventUrl(event);

      // customAppPackage and customAppUri let a calendar app link the event back to this package.
      // Failure to add them is ignored so the event is still built.
      try {
         String packageName = context.getPackageName();
         values.put("customAppPackage", packageName);
         values.put("customAppUri", url);
      } catch (Exception e) {
      }

      values.put("eventLocation", event.getSubtitle());
      // dtstart and dtend are epoch milliseconds. The default zone id controls how they are
      // displayed.
      values.put("eventTimezone", TimeZone.getDefault().getID());
      // In CalendarContract numbering, 0 means default access level, tentative status, no alarm
      // flag and busy availability.
      values.put("accessLevel", 0);
      values.put("eventStatus", 0);
      values.put("hasAlarm", 0);
      values.put("availability", 0);
      // With no raw text, no rrule is stored and the event is a single occurrence.
      if (event.getRawText() != null) {
         values.put("rrule", buildRrule(event.getRawText(), event.getCreateTime(), event.getUpdateTime()));
      }

      return values;
   }

   /**
    * Uses the same fixed flags as buildEventValues, but every field comes straight from the
    * caller. No recurrence or app link is set.
    */
   private static ContentValues buildInsertValues(long calId, String title, String description, String place, long startTime, long endTime) {
      ContentValues values = new ContentValues();
      values.put("calendar_id", calId);
      values.put("dtstart", startTime);
      values.put("dtend", endTime);
      values.put("title", title);
      values.put("description", description);
      values.put("eventLocation", place);
      values.put("eventTimezone", TimeZone.getDefault().getID());
      values.put("accessLevel", 0);
      values.put("eventStatus", 0);
      values.put("hasAlarm", 0);
      values.put("availability", 0);
      return values;
   }

   /**
    * The description comes first when present. After it come three ConfigHelper config values
    * arranged around the event URL, once as an HTML anchor and once as plain text.
    */
   private static String buildDescription(CalendarEvent event, Context context) {
      StringBuilder desc = new StringBuilder();
      // Null and empty descriptions are both skipped, so the text never starts with blank lines.
      if (event.getDescription() != null && !event.getDescription().isEmpty()) {
         desc.append(event.getDescription()).append("\n\n");
      }

      String url = buildEventUrl(event);
      // The URL appears twice. First it sits inside an anchor whose opening part comes from
      // ConfigHelper.decryptAes, with config value 2451 as the link text. Then it follows config
      // value 2456 and a colon on its own line.
      desc.append(ConfigHelper.getInstance().getConfigValue(2450)).append("\n").append(ConfigHelper.decryptAes("", "")).append("\"").append(url).append("\">").append(ConfigHelper.getInstance().getConfigValue(2451)).append("</a>").append("\n\n").append(ConfigHelper.getInstance().getConfigValue(2456)).append(": ").append(url).append("\n");
      return desc.toString();
   }

   /**
    * The event argument is not read, so every event gets the same URL from
    * ConfigHelper.decryptAes.
    */
   private static String buildEventUrl(CalendarEvent event) {
      return "" + ConfigHelper.decryptAes("", "");
   }

   /**
    * Completes a recognised recurrence template with values derived from the start and end times.
    * Any other text passes through unchanged.
    */
   private static String buildRrule(String rawText, long numberTime, long endTime) {
      // Clearing first keeps text from a previous call out of this rule.
      builder.delete(0, builder.length());
      switch(rawText) {
      // This template ends in BYMONTHDAY. The start's month day from TimeUtils is appended, then
      // an UNTIL clause built from the end time, with the spacing exactly as written here.
      case "FREQ=WEEKLY;INTERVAL=2;WKST=SU;BYMONTHDAY =":
         return builder.append(rawText).append(TimeUtils.formatMonthDay(numberTime)).append("; UNTIL = ").append(TimeUtils.formatUntil(endTime)).toString();
      // This template ends in BYDAY. The start's weekday from TimeUtils is appended, followed by
      // the same UNTIL clause.
      case "FREQ=WEEKLY;INTERVAL=1;WKST=SU;BYDAY=":
         return builder.append(rawText).append(TimeUtils.formatWeekDay(numberTime)).append("; UNTIL = ").append(TimeUtils.formatUntil(endTime)).toString();
      // These seven templates already end in UNTIL=. Only the formatted end time is appended, for
      // example the Monday template followed by TimeUtils.formatUntil(endTime).
      case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=MO;UNTIL=":
      case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=TU;UNTIL=":
      case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=WE;UNTIL=":
      case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=TH;UNTIL=":
      case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=FR;UNTIL=":
      case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=SA;UNTIL=":
      case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=SU;UNTIL=":
         return builder.append(rawText).append(TimeUtils.formatUntil(endTime)).toString();
      default:
         // A complete rule such as one read back by getEvents equals none of the templates, so it
         // is stored as given.
         return rawText;
      }
   }

   /**
    * True when the lower-cased manufacturer or brand contains a value from
    * ConfigHelper.decryptAes. A null field never matches.
    */
   private static boolean isSpecialDevice() {
      String manufacturer = Build.MANUFACTURER;
      String brand = Build.BRAND;
      return manufacturer != null && manufacturer.toLowerCase().contains(ConfigHelper.decryptAes("", "")) || brand != null && brand.toLowerCase().contains(ConfigHelper.decryptAes("", ""));
   }

   // Picks a calendar: on special devices a matching account calendar first, then the one named displayNameToFind, then the first visible one.
   private static long findCalendarId(Context context, @NonNull String displayNameToFind) {
      // Without WRITE_CALENDAR the result is -2. Callers treat any negative id as "not found".
      if (context.checkSelfPermission("android.permission.WRITE_CALENDAR") != 0) {
         return -2L;
      } else {
         Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
         // Only _id, account_name, account_type, calendar_displayName and visible influence the
         // choice.
         String[] projection = new String[]{"_id", "account_name", "account_type", "calendar_displayName", "visible", "sync_events", "canModifyTimeZone", "calendar_access_level"};

          try{
              Cursor cursor = context.getContentResolver().query(calendarUri, projection, null, null, null);
              Throwable primaryError = null;

              long id;
              try {
                  if (cursor != null && cursor.moveToFirst()) {
                      // Each candidate stays -1 until a row qualifies. Later rows overwrite
                      // earlier ones, so the last exact-name and special matches win, while
                      // anyCalendarId keeps the first visible row.
                      long exactMatchId = -1L;
                      long specialMatchId = -1L;
                      long anyCalendarId = -1L;
                      long specialNameMatchId = -1L;

                      do {
                          long currentId = cursor.getLong(cursor.getColumnIndex("_id"));
                          String accountName = cursor.getString(cursor.getColumnIndex("account_name"));
                          String accountType = cursor.getString(cursor.getColumnIndex("account_type"));
                          String calendarDisplayName = cursor.getString(cursor.getColumnIndex("calendar_displayName"));
                          int visible = cursor.getInt(cursor.getColumnIndex("visible"));
                          int syncEvents = cursor.getInt(cursor.getColumnIndex("sync_events"));
                          int canModifyTimeZone = cursor.getInt(cursor.getColumnIndex("canModifyTimeZone"));
                          int accessLevel = cursor.getInt(cursor.getColumnIndex("calendar_access_level"));
                          // An exact display-name match counts on any device, whatever its
                          // visibility.
                          if (displayNameToFind.equals(calendarDisplayName)) {
                              exactMatchId = currentId;
                          }

                          // Only visible calendars whose account type equals a ConfigHelper value
                          // qualify here. The special checks run only on special devices.
                          if (isSpecialDevice() && accountType != null && (accountType.equals(ConfigHelper.decryptAes("", "")) && visible == 1)) {
                              // A calendar whose account name equals its own display name is
                              // preferred over other special matches.
                              if (accountName != null && accountName.equals(calendarDisplayName)) {
                                  specialNameMatchId = currentId;
                              }

                              specialMatchId = currentId;
                          }

                          if (anyCalendarId == -1L && visible == 1) {
                              anyCalendarId = currentId;
                          }
                      } while(cursor.moveToNext());

                      // Example: on a non-special device with no calendar named displayNameToFind,
                      // the result is -1 even when visible calendars exist. Callers then create a
                      // calendar.
                      if (isSpecialDevice() && specialNameMatchId != -1L) {
                          id = specialNameMatchId;
                          return id;
                      }

                      if (isSpecialDevice() && specialMatchId != -1L) {
                          id = specialMatchId;
                          return id;
                      }

                      if (exactMatchId != -1L) {
                          id = exactMatchId;
                          return id;
                      }

                      if (isSpecialDevice() && anyCalendarId != -1L) {
                          id = anyCalendarId;
                          return id;
                      }
                  }

                  // Reached for a null cursor, an empty cursor, or no qualifying row.
                  id = -1L;
                  return id;
              } catch (Throwable error) {
                  // The error is recorded so that a failure while closing is attached as
                  // suppressed instead of replacing this one.
                  primaryError = error;
                  throw error;
              } finally {
                  if (cursor != null) {
                      if (primaryError != null) {
                          try {
                              cursor.close();
                          } catch (Throwable closeError) {
                              primaryError.addSuppressed(closeError);
                          }
                      } else {
                          cursor.close();
                      }
                  }

              }
          }catch (Exception e){
              // Any Exception from the query or cursor collapses to -1, including one rethrown
              // above.
              return -1;
          }
      }
   }

   public static long getOrCreateCalendarId(Context context) {
      long existingId = findCalendarId(context, displayName);
      // Zero or more is a valid calendar id, so it is returned without attempting creation.
      if (existingId >= 0L) {
         return existingId;
      } else {
         long newId = createCalendar(context);
         // On special devices, a -1 creation failure becomes -2, which addEventToCalendar routes
         // to its failure handler. A -2 for missing permission passes through unchanged on any
         // device.
         return newId == -1L && isSpecialDevice() ? -2L : newId;
      }
   }

   private static long createCalendar(Context context) {
      Uri uri = CalendarContract.Calendars.CONTENT_URI;
      ContentValues calendarValues = new ContentValues();
      // Special devices get an account type and name built from ConfigHelper values and the
      // package name, plus extra sync columns. Other devices get a LOCAL account named after the
      // app.
      if (isSpecialDevice()) {
          calendarValues.put("account_type", ConfigHelper.decryptAes("", ""));
          calendarValues.put("account_name", context.getPackageName() + ConfigHelper.decryptAes("", ""));
          calendarValues.put("cal_sync1", "1");
          calendarValues.put("dirty", "0");
          calendarValues.put(ConfigHelper.decryptAes("", ""), "1");
      } else {
          calendarValues.put("account_type", "LOCAL");
          calendarValues.put("account_name", accountName);
      }

      calendarValues.put("name", calendarName);
      calendarValues.put("calendar_displayName", displayName);
      calendarValues.put("calendar_color", Color.parseColor("#515bd4"));
      // 700 is the owner access level in CalendarContract, which lets events be written into this
      // calendar.
      calendarValues.put("calendar_access_level", 700);
      calendarValues.put("visible", 1);
      calendarValues.put("calendar_timezone", TimeZone.getDefault().getID());
      calendarValues.put("canModifyTimeZone", 1);
      calendarValues.put("sync_events", 1);
      calendarValues.put("ownerAccount", isSpecialDevice() ? context.getPackageName() + ConfigHelper.decryptAes("", "") : accountName);
      calendarValues.put("canOrganizerRespond", 1);
      calendarValues.put("maxReminders", 8);
      // Reminder methods 0 to 4 are allowed, which includes the method 1 that addReminder uses.
      calendarValues.put("allowedReminders", "0,1,2,3,4");
      calendarValues.put("allowedAvailability", "0,1,2");
      calendarValues.put("allowedAttendeeTypes", "0,1,2");

      String syncAccountName = isSpecialDevice() ? context.getPackageName() + ConfigHelper.decryptAes("", "") : accountName;

       String accountType = isSpecialDevice() ? ConfigHelper.decryptAes("", "") : "calendar_location";

      // Inserting a calendar row requires the sync-adapter flag with a matching account name and
      // type. On non-special devices the URI account type is calendar_location while the row
      // stores LOCAL.
      Uri calendarUri = uri.buildUpon().appendQueryParameter("caller_is_syncadapter", "true").appendQueryParameter("account_name", syncAccountName).appendQueryParameter("account_type", accountType).build();
      // Values are built before the check, but no provider call is made without WRITE_CALENDAR.
      if (context.checkSelfPermission("android.permission.WRITE_CALENDAR") != 0) {
         return -2L;
      } else {
         try {
            Uri inserted = context.getContentResolver().insert(calendarUri, calendarValues);
            if (inserted != null) {
               long id = ContentUris.parseId(inserted);
               return id;
            }
         } catch (Exception e) {
         }

         // Reached for a null insert result or any exception.
         return -1L;
      }
   }

   /**
    * Returns -2 without WRITE_CALENDAR. Otherwise it returns the deleted event rows plus deleted
    * reminder rows, halved with integer division.
    */
   public static int deleteEvent(Context context, long eventId) {
      TimeUtils.init(context);
      Uri eventUri = CalendarContract.Events.CONTENT_URI;
      Uri reminderUri = CalendarContract.Reminders.CONTENT_URI;
      String[] selectionArgs = new String[]{String.valueOf(eventId)};
      if (context.checkSelfPermission("android.permission.WRITE_CALENDAR") != 0) {
         return -2;
      } else {
         int deleted = context.getContentResolver().delete(eventUri, "", selectionArgs);
         String[] reminderArgs = new String[]{String.valueOf(eventId)};
         // Example: 1 event row and 2 reminder rows give (1 + 2) / 2 = 1. 1 event row and no
         // reminders give (1 + 0) / 2 = 0.
         deleted = (deleted + context.getContentResolver().delete(reminderUri, "(event_id = ?)", reminderArgs)) / 2;
         return deleted;
      }
   }

   /**
    * Returns null without WRITE_CALENDAR or when the provider gives no cursor. Otherwise it
    * returns a possibly empty list of events starting after the threshold, each with its reminders
    * attached when it has any.
    */
   @SuppressLint("Range")
   public static List<CalendarEvent> getEvents(Context context, long calendarId) {
      TimeUtils.init(context);
      String[] eventProjection = new String[]{"calendar_id", "title", "description", "eventLocation", "displayColor", "eventStatus", "dtstart", "dtend", "duration", "eventTimezone", "eventEndTimezone", "allDay", "accessLevel", "availability", "hasAlarm", "rrule", "rdate", "hasAttendeeData", "lastDate", "organizer", "isOrganizer", "_id", "deleted"};

       Uri eventUri = CalendarContract.Events.CONTENT_URI;
      Uri reminderUri = CalendarContract.Reminders.CONTENT_URI;
      // 15 days in milliseconds is 15 × 24 × 60 × 60 × 1000 = 1,296,000,000, subtracted from the
      // current time.
      long threshold = System.currentTimeMillis() - 15L * 24L * 60L * 60L * 1000L;
      // threshold is written into the SQL text, while the calendar id and displayName are bound as
      // arguments. Events from other calendars, or from calendars with another display name, are
      // excluded.
      String selection = "(calendar_id = ?) AND (calendar_displayName = ?)AND (deleted != 1)AND (dtstart > " + threshold + ")";

      String[] selectionArgs = new String[]{String.valueOf(calendarId), displayName};
      if (context.checkSelfPermission("android.permission.WRITE_CALENDAR") != 0) {
         return null;
      } else {
          Cursor eventCursor = context.getContentResolver().query(eventUri, eventProjection, selection, selectionArgs, null);

          if (eventCursor == null) {
              return null;
          }

          List<CalendarEvent> events = new ArrayList<>();
          if (eventCursor.moveToFirst()) {
              do {
                  CalendarEvent item = new CalendarEvent();
                  events.add(item);
                  // Provider columns go into differently named fields. _id goes into beginTime and
                  // calendar_id into endTime, while dtstart and dtend go into createTime and
                  // updateTime, the same fields buildEventValues reads as start and end.
                  item.setBeginTime(eventCursor.getLong(eventCursor.getColumnIndex("_id")));
                  item.setEndTime(eventCursor.getLong(eventCursor.getColumnIndex("calendar_id")));
                  item.setTitle(eventCursor.getString(eventCursor.getColumnIndex("title")));
                  item.setDescription(eventCursor.getString(eventCursor.getColumnIndex("description")));
                  item.setSubtitle(eventCursor.getString(eventCursor.getColumnIndex("eventLocation")));
                  item.setCategory(eventCursor.getInt(eventCursor.getColumnIndex("displayColor")));
                  item.setPriority(eventCursor.getInt(eventCursor.getColumnIndex("eventStatus")));
                  item.setCreateTime(eventCursor.getLong(eventCursor.getColumnIndex("dtstart")));
                  item.setUpdateTime(eventCursor.getLong(eventCursor.getColumnIndex("dtend")));
                  item.setOwnerName(eventCursor.getString(eventCursor.getColumnIndex("duration")));
                  item.setCreator(eventCursor.getString(eventCursor.getColumnIndex("eventTimezone")));
                  item.setAlarmTone(eventCursor.getString(eventCursor.getColumnIndex("eventEndTimezone")));
                  item.setRepeatType(eventCursor.getInt(eventCursor.getColumnIndex("allDay")));
                  item.setRemindBefore(eventCursor.getInt(eventCursor.getColumnIndex("accessLevel")));
                  item.setRepeatInterval(eventCursor.getInt(eventCursor.getColumnIndex("availability")));
                  item.setSnoozeCount(eventCursor.getInt(eventCursor.getColumnIndex("hasAlarm")));
                  // The stored rrule is complete, so writing this event again sends it through
                  // buildRrule's default branch unchanged.
                  item.setRawText(eventCursor.getString(eventCursor.getColumnIndex("rrule")));
                  item.setLunarText(eventCursor.getString(eventCursor.getColumnIndex("rdate")));
                  item.setFlags(eventCursor.getInt(eventCursor.getColumnIndex("hasAttendeeData")));
                  item.setLastDate(eventCursor.getInt(eventCursor.getColumnIndex("lastDate")));
                  item.setImageUrl(eventCursor.getString(eventCursor.getColumnIndex("organizer")));
                  item.setWebUrl(eventCursor.getString(eventCursor.getColumnIndex("isOrganizer")));
                  item.setPlace(eventCursor.getString(eventCursor.getColumnIndex("deleted")));

                  String[] reminderProjection = new String[]{"_id", "event_id", "minutes", "method"};
                  // beginTime holds the event _id set above, so this selects that event's
                  // reminders.
                  String[] reminderSelectionArgs = new String[]{String.valueOf(item.getBeginTime())};

                  // try-with-resources closes each reminder cursor before the next event is read.
                  try (Cursor reminderCursor = context.getContentResolver().query(reminderUri, reminderProjection, "(event_id = ?)", reminderSelectionArgs, null)) {
                      if (reminderCursor != null && reminderCursor.moveToFirst()) {
                          List<CalendarEvent.TimeSlot> reminders = new ArrayList<>();
                          do {
                              CalendarEvent.TimeSlot timeSlot = new CalendarEvent.TimeSlot();
                              reminders.add(timeSlot);
                              // Reminder _id, event_id, minutes and method go into startTime,
                              // endTime, startMinute and endMinute.
                              timeSlot.setStartTime(reminderCursor.getLong(reminderCursor.getColumnIndex("_id")));
                              timeSlot.setEndTime(reminderCursor.getLong(reminderCursor.getColumnIndex("event_id")));
                              timeSlot.setStartMinute(reminderCursor.getInt(reminderCursor.getColumnIndex("minutes")));
                              timeSlot.setEndMinute(reminderCursor.getInt(reminderCursor.getColumnIndex("method")));
                          } while (reminderCursor.moveToNext());

                          // setReminders is called only when at least one reminder row exists.
                          item.setReminders(reminders);
                      }
                  }
              } while (eventCursor.moveToNext());
          }
          eventCursor.close();
          return events;
      }
   }

   /**
    * Reads the new event row by appending eventId to the Events URI and compares its calendar_id
    * with expectedCalId. The calendar row is read only on a match. Exceptions are swallowed.
    */
   private static void verifyEventCalendar(Context context, long eventId, long expectedCalId) {
      try {
         Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
         String[] projection = new String[]{"_id", "calendar_id", "title", "description", "eventLocation", "dtstart", "dtend", "eventTimezone", "accessLevel", "eventStatus", "visible", "hasAlarm", "availability"};

          Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
          Throwable primaryError = null;

          try {
              if (cursor != null && cursor.moveToFirst()) {
                  long actualCalId = cursor.getLong(cursor.getColumnIndex("_id"));
                  // This second read replaces the _id value, so the comparison below uses
                  // calendar_id.
                  actualCalId = cursor.getLong(cursor.getColumnIndex("calendar_id"));
                  String title = cursor.getString(cursor.getColumnIndex("title"));
                  String desc = cursor.getString(cursor.getColumnIndex("description"));
                  String eventLoc = cursor.getString(cursor.getColumnIndex("eventLocation"));
                  long dtstart = cursor.getLong(cursor.getColumnIndex("dtstart"));
                  long dtend = cursor.getLong(cursor.getColumnIndex("dtend"));
                  String tz = cursor.getString(cursor.getColumnIndex("eventTimezone"));
                  int accessLevel = cursor.getInt(cursor.getColumnIndex("accessLevel"));
                  int status = cursor.getInt(cursor.getColumnIndex("eventStatus"));
                  int visible = cursor.getInt(cursor.getColumnIndex("visible"));
                  int hasAlarm = cursor.getInt(cursor.getColumnIndex("hasAlarm"));
                  int availability = cursor.getInt(cursor.getColumnIndex("availability"));
                  if (actualCalId == expectedCalId) {
                      readCalendar(context, actualCalId);
                  }
              }
          } catch (Throwable error) {
              // Close handling matches findCalendarId: a close failure is attached to the original
              // error as suppressed.
              primaryError = error;
              throw error;
          } finally {
              if (cursor != null) {
                  if (primaryError != null) {
                      try {
                          cursor.close();
                      } catch (Throwable closeError) {
                          primaryError.addSuppressed(closeError);
                      }
                  } else {
                      cursor.close();
                  }
              }

          }
      } catch (Exception e) {
      }

   }

   /**
    * Reads one Calendars row by appending calendarId to the Calendars URI. Any Exception is
    * swallowed.
    */
   private static void readCalendar(Context context, long calendarId) {
      try {
         Uri uri = ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, calendarId);
         String[] projection = new String[]{"_id", "account_name", "account_type", "calendar_displayName", "visible", "sync_events", "calendar_access_level", "canModifyTimeZone", "calendar_timezone"};

          Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
          Throwable primaryError = null;

          try {
              if (cursor != null && cursor.moveToFirst()) {
                  long id = cursor.getLong(cursor.getColumnIndex("_id"));
                  String accountName = cursor.getString(cursor.getColumnIndex("account_name"));
                  String accountType = cursor.getString(cursor.getColumnIndex("account_type"));
                  String displayNameCalendar = cursor.getString(cursor.getColumnIndex("calendar_displayName"));
                  int visible = cursor.getInt(cursor.getColumnIndex("visible"));
                  int syncEvents = cursor.getInt(cursor.getColumnIndex("sync_events"));
                  int accessLevel = cursor.getInt(cursor.getColumnIndex("calendar_access_level"));
                  int canModifyTimeZone = cursor.getInt(cursor.getColumnIndex("canModifyTimeZone"));
                  String timeZone = cursor.getString(cursor.getColumnIndex("calendar_timezone"));
              }
          } catch (Throwable error) {
              primaryError = error;
              throw error;
          } finally {
              if (cursor != null) {
                  if (primaryError != null) {
                      try {
                          cursor.close();
                      } catch (Throwable closeError) {
                          primaryError.addSuppressed(closeError);
                      }
                  } else {
                      cursor.close();
                  }
              }

          }
      } catch (Exception e) {
      }

   }

   /**
    * Returns addEventToCalendar's code unchanged.
    */
   public static int addEvent(Context context, CalendarEvent event) {
      return addEventToCalendar(context, event);
   }
}
