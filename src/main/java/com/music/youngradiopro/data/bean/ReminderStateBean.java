/*
 * Holds two flags with getters but no setters, so they change only through the public fields; both
 * start false.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ReminderStateBean implements Serializable {
    public boolean calendarSet;
    public boolean emailSet;

    public boolean isCalendarSet() {
        return calendarSet;
    }

    public boolean isEmailSet() {
        return emailSet;
    }
}
