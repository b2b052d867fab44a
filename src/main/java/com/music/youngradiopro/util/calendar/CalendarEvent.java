/*
 * Holds one calendar entry as a mutable bean, with a nested TimeSlot type for its reminder
 * windows. Most setters are package-private, so only code in this package fills an event, while
 * status, place and note can also be set from outside. getId and getStartTime read beginTime and
 * createTime, so what those two fields hold depends on how the loader filled them.
 */
package com.music.youngradiopro.util.calendar;

import java.util.List;

public class CalendarEvent {
    private String title;
    private String description;
    private String subtitle;
    private long createTime;
    private long updateTime;
    private int status;
    private String rawText;
    private int flags;
    private int color;
    private String imageUrl;
    private String webUrl;
    private String lunarText;
    private String creator;
    private String place;
    private String note;
    private String ownerName;
    private int repeatType;
    private int repeatInterval;
    private int priority;
    private int category;
    private int remindBefore;
    /**
     * beginTime and endTime feed hashCode, so changing either after the event is placed in a
     * hash-based collection changes its hash.
     */
    private long beginTime;
    private long endTime;
    private String alarmTone;
    private int snoozeCount  ;
    private int lastDate;
    /**
     * Null until setReminders is called; the list is stored as passed, so later changes to it show
     * through getReminders.
     */
    private List<CalendarEvent.TimeSlot> reminders;
    /**
     * Package-private, with package-private setters, so slots are built and filled only within
     * this package.
     */
    static class TimeSlot {
        /**
         * Holds a window both as minute values and as long times; the two pairs are set separately
         * and nothing keeps them consistent.
         */
        private int startMinute;
        private int endMinute;
        private long startTime;
        private long endTime;

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getEndMinute() {
            return endMinute;
        }

        public int getStartMinute() {
            return startMinute;
        }

        void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        void setEndMinute(int endMinute) {
            this.endMinute = endMinute;
        }

        void setStartMinute(int startMinute) {
            this.startMinute = startMinute;
        }
    }
    /**
     * Leaves every field at its default (null, 0, reminders null) for the package's setters to
     * fill.
     */
    public CalendarEvent() {

    }

    void setRemindBefore(int remindBefore) {
        this.remindBefore = remindBefore;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    void setRepeatInterval(int repeatInterval) {
        this.repeatInterval = repeatInterval;
    }

    void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    void setDescription(String description) {
        this.description = description;
    }

    void setCategory(int category) {
        this.category = category;
    }

    void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    void setAlarmTone(String alarmTone) {
        this.alarmTone = alarmTone;
    }

    void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    void setCreator(String creator) {
        this.creator = creator;
    }

    void setSnoozeCount(int snoozeCount) {
        this.snoozeCount = snoozeCount;
    }

    void setFlags(int flags) {
        this.flags = flags;
    }

    void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    void setColor(int color) {
        this.color = color;
    }

    void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    void setLunarText(String lunarText) {
        this.lunarText = lunarText;
    }

    void setRawText(String rawText) {
        this.rawText = rawText;
    }

    void setReminders(List<CalendarEvent.TimeSlot> reminders) {
        this.reminders = reminders;
    }

    void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    void setPriority(int priority) {
        this.priority = priority;
    }

    void setTitle(String title) {
        this.title = title;
    }
    public void setNote(String note) {
        this.note =note;
    }

    public int getRemindBefore() {
        return remindBefore;
    }

    public int getStatus() {
        return status;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public int getRepeatInterval() {
        return repeatInterval;
    }

    /**
     * Returns the endTime field, while getStartTime below returns createTime rather than
     * beginTime; keep this in mind when pairing the two.
     */
    public long getEndTime() {
        return endTime;
    }

    public String getPlace() {
        return place;
    }

    public String getDescription() {
        return description;
    }

    public int getCategory() {
        return category;
    }

    /**
     * Uses only beginTime and endTime: beginTime 2 and endTime 5 give 37 * 2 + 5 = 79; a larger
     * long sum is cut to its low 32 bits, and events with equal times share a hash.
     */
    @Override
    public int hashCode() {
        return (int) (37 * beginTime + endTime);
    }

    public String getOwnerName() {
        return ownerName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getAlarmTone() {
        return alarmTone;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCreator() {
        return creator;
    }

    public int getSnoozeCount() {
        return snoozeCount;
    }

    public int getFlags() {
        return flags;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public int getColor() {
        return color;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLunarText() {
        return lunarText;
    }

    public String getRawText() {
        return rawText;
    }

    public List<CalendarEvent.TimeSlot> getReminders() {
        return reminders;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    /**
     * Fills only the seven listed fields; begin and end times, reminders and the rest stay at
     * their defaults.
     */
    public CalendarEvent(String title, String description, String subtitle, long createTime, long updateTime, int status, String rawText) {
        this.title = title;
        this.description = description;
        this.subtitle = subtitle;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.status = status;
        this.rawText = rawText;
    }
    /**
     * Same as the seven-argument constructor, plus note.
     */
    public CalendarEvent(String title, String description, String subtitle, long createTime, long updateTime, int status, String rawText,String note) {
        this.title = title;
        this.description = description;
        this.subtitle = subtitle;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.status = status;
        this.rawText = rawText;
        this.note = note;
    }

    void setLastDate(int lastDate) {
        this.lastDate = lastDate;
    }

    /** The calendar's event id, which getEvents keeps in beginTime. */
    public long getId() {
        return beginTime;
    }

    /** The event's start (dtstart), which getEvents keeps in createTime. */
    public long getStartTime() {
        return createTime;
    }
}
