/*
 * Names reminder lead times as minute counts, from none at 0 up to one week at 10080 (7 × 24 ×
 * 60).
 */
package com.music.youngradiopro.util.calendar;

public class ReminderOffset {
        public static final int OFFSET_NONE = 0;
        public static final int OFFSET_5_MIN = 5;
        public static final int OFFSET_15_MIN = 15;
        public static final int OFFSET_30_MIN = 30;
        public static final int OFFSET_1_HOUR = 60;
        public static final int OFFSET_2_HOUR = 120;
        /**
         * 24 × 60 minutes; the two-day value doubles it.
         */
        public static final int OFFSET_1_DAY = 1440;
        public static final int OFFSET_2_DAY = 2880;
        public static final int OFFSET_1_WEEK = 10080;
    }
