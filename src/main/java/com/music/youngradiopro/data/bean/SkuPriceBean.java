/*
 * Serializable price model built only from nested types: Data gathers fourteen PriceData plans,
 * each with its own getter, PriceData holds the strings of one plan, and PriceData2 groups
 * BrandBean entries. Data also nests ToolGuideData9, which holds one link string.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SkuPriceBean implements Serializable {

    public static class Data implements Serializable {
        /**
         * Any of these fourteen slots stays null when not set, so check each getter's result
         * before reading its fields.
         */
        public PriceData familyYear;
        public PriceData familyMonth;
        public PriceData familyWeek;
        public PriceData oneTimeFamilyYear;
        public PriceData oneTimeFamilyMonth;
        public PriceData oneTimeFamilyWeek;
        public PriceData oneTimeWeek;
        public PriceData oneTimeMonth;
        public PriceData oneTimeYear;
        public PriceData year;
        public PriceData month;
        public PriceData week;
        public PriceData trail;
        public PriceData familyTrial;

        public PriceData getFamilyTrial() {
            return familyTrial;
        }

        public PriceData getTrail() {
            return trail;
        }

        public PriceData getWeek() {
            return week;
        }

        public PriceData getMonth() {
            return month;
        }

        public PriceData getYear() {
            return year;
        }

        public PriceData getOneTimeYear() {
            return oneTimeYear;
        }

        public PriceData getOneTimeMonth() {
            return oneTimeMonth;
        }

        public PriceData getOneTimeWeek() {
            return oneTimeWeek;
        }

        public PriceData getOneTimeFamilyWeek() {
            return oneTimeFamilyWeek;
        }

        public PriceData getOneTimeFamilyMonth() {
            return oneTimeFamilyMonth;
        }

        public PriceData getOneTimeFamilyYear() {
            return oneTimeFamilyYear;
        }

        public PriceData getFamilyWeek() {
            return familyWeek;
        }

        public PriceData getFamilyMonth() {
            return familyMonth;
        }

        public PriceData getFamilyYear() {
            return familyYear;
        }

        public static class ToolGuideData9 implements Serializable {
            public String link;

        }
    }

    /**
     * All six fields are Strings, so price and cntNew need parsing before any arithmetic or
     * numeric comparison.
     */
    public static class PriceData implements Serializable {
        public String cntNew;
        public String id;
        public String pType;
        public String name;
        public String show;
        public String price;

        public String getPrice() {
            return price;
        }

        public String getShow() {
            return show;
        }

        public String getName() {
            return name;
        }

        /**
         * getPType and getpType both return the same pType field, so either name gives the same
         * value.
         */
        public String getPType() {
            return pType;
        }

        public String getpType() {
            return pType;
        }

        public String getId() {
            return id;
        }

        public String getCntNew() {
            return cntNew;
        }
    }

    /**
     * Seven BrandBean slots with short names; none has a getter, so they are read as public
     * fields.
     */
    public static class PriceData2 implements Serializable {
        public BrandBean trial;
        public BrandBean week;
        public BrandBean year;
        public BrandBean month;
        public BrandBean fw;
        public BrandBean fm;
        public BrandBean fy;
    }
}
