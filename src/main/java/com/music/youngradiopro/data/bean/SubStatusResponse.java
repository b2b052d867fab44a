/*
 * Groups three independent payloads: data2 holds one Data2 record, data holds a list of Data
 * records, and data_3 holds one Data3 with two SwitchBean entries. The top level only exposes
 * these through getters and never builds or checks them, so any of them may be null and the list
 * may be empty. In Data, the period-named strings are reachable only through setters, while the
 * identity, time and flag values are read through getters.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SubStatusResponse implements Serializable {
    /**
     * None of the three top-level fields is derived from another, and the getters hand back the
     * stored references as they are.
     */
    public SubStatusResponse.Data2 data2;
    public List<SubStatusResponse.Data> data;
    public SubStatusResponse.Data3 data_3;

    public SubStatusResponse.Data2 getData2() {
        return data2;
    }

    /**
     * This returns the list object itself, so any change a caller makes to it is seen by every
     * later reader of this response.
     */
    public List<SubStatusResponse.Data> getData() {
        return data;
    }

    public SubStatusResponse.Data3 getData_3() {
        return data_3;
    }

    /**
     * One element of the data list, whose fields split into write-only period strings and
     * read-only identity, time and flag values.
     */
    public static class Data implements Serializable {
        /**
         * These 14 strings, from familyTrial through oneTimeWeek, have setters but no getters, so
         * reading them requires the public fields.
         */
        public String familyTrial;
        public String familyYear;
        public String familyMonth;
        public String familyWeek;
        public String trail;
        public String year;
        public String month;
        public String week;
        public String oneTimeFamilyYear;
        public String oneTimeFamilyMonth;
        public String oneTimeFamilyWeek;
        public String oneTimeYear;
        public String oneTimeMonth;
        public String oneTimeWeek;
        /**
         * From c3 through logout, the 21 fields have getters only, so setting any of them means
         * assigning the public field.
         */
        public String c3;
        public String c2;
        public String c1;
        /**
         * Both time values are strings, so comparing them with a clock needs parsing first:
         * Long.parseLong("5000") gives 5000, while null or non-digit text makes parseLong throw
         * NumberFormatException.
         */
        public String startTimeMillis;
        public String expires_date_ms;
        /**
         * The boolean flags default to false, so a value that was never set reads the same as an
         * explicit false.
         */
        public boolean ubt;
        public boolean tbu;
        public String app_name;
        public String mail;
        public String uid;
        public String app_os;
        public String shelf;
        public String app_id;
        public boolean bb;
        public String sub;
        public String pid;
        public String master;
        public String fid;
        /**
         * The int fields default to 0, so a missing val, value or logout cannot be told apart from
         * a real 0.
         */
        public int val;
        public int value;
        public int logout;

        public int getLogout() {
            return logout;
        }

        public int getValue() {
            return value;
        }

        public int getVal() {
            return val;
        }

        public String getFid() {
            return fid;
        }

        public String getMaster() {
            return master;
        }

        public String getPid() {
            return pid;
        }

        public String getSub() {
            return sub;
        }

        public boolean isBb() {
            return bb;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getShelf() {
            return shelf;
        }

        public String getApp_os() {
            return app_os;
        }

        public String getUid() {
            return uid;
        }

        public String getMail() {
            return mail;
        }

        public String getApp_name() {
            return app_name;
        }

        public boolean isTbu() {
            return tbu;
        }

        public boolean isUbt() {
            return ubt;
        }

        public String getExpires_date_ms() {
            return expires_date_ms;
        }

        public String getStartTimeMillis() {
            return startTimeMillis;
        }

        public String getC1() {
            return c1;
        }

        public String getC2() {
            return c2;
        }

        public String getC3() {
            return c3;
        }

        public void setOneTimeWeek(String oneTimeWeek) {
            this.oneTimeWeek = oneTimeWeek;
        }

        public void setOneTimeMonth(String oneTimeMonth) {
            this.oneTimeMonth = oneTimeMonth;
        }

        public void setOneTimeYear(String oneTimeYear) {
            this.oneTimeYear = oneTimeYear;
        }

        public void setOneTimeFamilyWeek(String oneTimeFamilyWeek) {
            this.oneTimeFamilyWeek = oneTimeFamilyWeek;
        }

        public void setOneTimeFamilyMonth(String oneTimeFamilyMonth) {
            this.oneTimeFamilyMonth = oneTimeFamilyMonth;
        }

        public void setOneTimeFamilyYear(String oneTimeFamilyYear) {
            this.oneTimeFamilyYear = oneTimeFamilyYear;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public void setTrail(String trail) {
            this.trail = trail;
        }

        public void setFamilyWeek(String familyWeek) {
            this.familyWeek = familyWeek;
        }

        public void setFamilyMonth(String familyMonth) {
            this.familyMonth = familyMonth;
        }

        public void setFamilyYear(String familyYear) {
            this.familyYear = familyYear;
        }

        public void setFamilyTrial(String familyTrial) {
            this.familyTrial = familyTrial;
        }
    }

    /**
     * Flat record with two ints and four strings, all readable through getters and changeable only
     * by direct field assignment.
     */
    public static class Data2 implements Serializable {
        public int f2;
        public int value;
        public String startTime;
        public String t1;
        public String pid;
        public String f1;

        public String getF1() {
            return f1;
        }

        public String getPid() {
            return pid;
        }

        public String getT1() {
            return t1;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getValue() {
            return value;
        }

        public int getF2() {
            return f2;
        }
    }

    /**
     * Holds two switch entries, tbu and back. This tbu is a SwitchBean, unlike the boolean tbu in
     * Data, so getTbu here and isTbu there return different types.
     */
    public static class Data3 implements Serializable {
        public SwitchBean tbu;
        public SwitchBean back;

        public SwitchBean getBack() {
            return back;
        }

        public SwitchBean getTbu() {
            return tbu;
        }

        /**
         * Pair of strings k1 and f1 with getters only, and both stay null unless assigned.
         */
        public static class SwitchBean implements Serializable {
            public String k1;
            public String f1;

            public String getK1() {
                return k1;
            }

            public String getF1() {
                return f1;
            }
        }
    }
}
