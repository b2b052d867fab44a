/*
 * Reminder record keyed by mid and mtype. Calendar and email flags are stored as ints, where 1
 * means set and 0 means not set, and the creation time is read from the clock when the object is
 * built.
 */
package com.music.youngradiopro.data.bean;

public class ReminderBean extends ReminderStateBean {
    public long createTime;
    public int isCal;
    public int isMail;
    public String mid;
    public int mtype;

    public ReminderBean() {
        this.isCal = 0;
        this.isMail = 0;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Uses the same format as getUniqueKey: ("m1", 2) gives "m1_2", which matches a bean with mid
     * "m1" and mtype 2. A null str gives "null_2".
     */
    public static String generateUniqueKey(String str, int i) {
        return str + "_" + i;
    }

    public String getUniqueKey() {
        return this.mid + "_" + this.mtype;
    }

    /**
     * Only the value 1 counts as set; any other int written to the public fields, such as 2, reads
     * as not set.
     */
    public boolean hasAnyReminder() {
        return this.isCal == 1 || this.isMail == 1;
    }

    public boolean isCalendarSet() {
        return this.isCal == 1;
    }

    public boolean isEmailSet() {
        return this.isMail == 1;
    }

    public void setCalendarReminder(boolean z) {
        this.isCal = z ? 1 : 0;
    }

    public void setEmailReminder(boolean z) {
        this.isMail = z ? 1 : 0;
    }

    public ReminderBean(String str, int i) {
        this.isCal = 0;
        this.isMail = 0;
        this.mid = str;
        this.mtype = i;
        this.createTime = System.currentTimeMillis();
    }
}
