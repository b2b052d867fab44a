/*
 * Wraps calendar access for events that are identified by title plus start time rather than by row
 * id. insertEvent builds a CalendarEvent and hands it to CalendarHelper. deleteEvent,
 * containsEvent and getCalendarEvents each load the event list for the id from
 * CalendarHelper.getOrCreateCalendarId and match against it. containsEventIn runs the same match
 * on a list the caller already holds, such as one from getCalendarEvents, so several checks can
 * share one query. The permission methods cast their context to Activity, so callers must pass
 * one.
 */
package com.music.youngradiopro.util.calendar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

public class CalendarUtil {
    /**
     * Passed to ActivityCompat.requestPermissions; the activity's permission result arrives under
     * this same value, so a result handler should compare against it.
     */
    public static int REQUEST_CODE = 1001;

    /**
     * Returns whatever CalendarHelper.addEvent returns, or -3 if building or inserting the event
     * throws; unlike the query methods it checks no permission first.
     */
    public static int insertEvent(Context context, String title, String eventLocation,
                                  long stDateTime, long edDateTime) {
        CalendarEvent event;
        try {
            event = new CalendarEvent(title, eventLocation, "", stDateTime, edDateTime, 0, null);
            return CalendarHelper.addEvent(context, event);
        } catch (Exception e) {
            return -3;
        }
    }

    public static boolean hasCalendarPermission(Context context){
        // A finishing activity gets false without asking the system. Only WRITE_CALENDAR is
        // checked, though requestCalendarPermission also asks for READ_CALENDAR.
        if (((Activity) context).isFinishing()) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;

    }

    public static int deleteEvent(Context context, String title, String eventLocation,
                                  long stDateTime) {
        try {
            List<CalendarEvent> list = CalendarHelper.getEvents(context,
                    CalendarHelper.getOrCreateCalendarId(context));
            // -1 means the calendar holds no events at all, while -3 is kept for any exception.
            if (list == null || list.size() == 0) {
                return -1;
            }
            // Events are matched by title followed by start time
            String title2 = title + stDateTime;
            // The first event whose title plus start time equals the key wins, so title "Show"
            // with start 5000 looks for "Show5000". If nothing matches, id stays 0 and that 0 is
            // still passed to CalendarHelper.deleteEvent, whose result is returned.
            long id = 0;
            for (CalendarEvent ce : list) {
                if (!TextUtils.equals(title2, ce.getTitle() + ce.getStartTime())) {
                    continue;
                }
                id = ce.getId();
                break;
            }
            return CalendarHelper.deleteEvent(context, id);
        } catch (Exception e) {
            return -3;
        }
    }


    public static List<CalendarEvent> getCalendarEvents(Context context){
        try {
            // Returns null, never an empty list, when permission is missing, the calendar has no
            // events or anything throws, so callers need only a null check.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            long id = CalendarHelper.getOrCreateCalendarId(context);
            List<CalendarEvent> list = CalendarHelper.getEvents(context, id);
            if (list == null || list.size() == 0) {
                return null;
            }
            return list;
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean containsEvent(Context context, String title, String eventLocation,
                                        long stDateTime) {
        try {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            // Each call queries the whole event list again; for many checks, fetch once with
            // getCalendarEvents and pass the list to containsEventIn.
            long id = CalendarHelper.getOrCreateCalendarId(context);
            List<CalendarEvent> list = CalendarHelper.getEvents(context, id);
            if (list == null) {
                return false;
            }
            String title2 = title + stDateTime;
            for (CalendarEvent ce : list) {
                if (TextUtils.equals(title2, ce.getTitle() + ce.getStartTime())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }


    public static boolean containsEventIn(Context context, String title, String eventLocation,
                                        long stDateTime,List<CalendarEvent> list) {
        try {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            // A null list, including the null that getCalendarEvents returns for an empty
            // calendar, just means no match.
            if (list == null) {
                return false;
            }
            String title2 = title + stDateTime;
            for (CalendarEvent ce : list) {
                if (TextUtils.equals(title2, ce.getTitle() + ce.getStartTime())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static void requestCalendarPermission(Context context) {
        if (((Activity) context).isFinishing()) {
            return;
        }
        // Asks for read and write access in one request under REQUEST_CODE; like
        // hasCalendarPermission it needs an Activity and does nothing once it is finishing.
        ActivityCompat.requestPermissions((android.app.Activity) context, new String[] {
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
                },
                REQUEST_CODE);
    }


}
