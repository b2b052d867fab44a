package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SkuPriceBean implements Serializable {

    public static class Data implements Serializable {
        public String familyYear;
        public String familyMonth;
        public String familyWeek;
        public String oneTimeFamilyYear;
        public String oneTimeFamilyMonth;
        public String oneTimeFamilyWeek;
        public String oneTimeWeek;
        public String oneTimeMonth;
        public String oneTimeYear;
        public String year;
        public String month;
        public String week;
        public String trail;
        public String familyTrial;


        public String getFamilyTrial() {
            return familyTrial;
        }

        public String getTrail() {
            return trail;
        }

        public String getWeek() {
            return week;
        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }

        public String getOneTimeYear() {
            return oneTimeYear;
        }

        public String getOneTimeMonth() {
            return oneTimeMonth;
        }

        public String getOneTimeWeek() {
            return oneTimeWeek;
        }

        public String getOneTimeFamilyWeek() {
            return oneTimeFamilyWeek;
        }

        public String getOneTimeFamilyMonth() {
            return oneTimeFamilyMonth;
        }

        public String getOneTimeFamilyYear() {
            return oneTimeFamilyYear;
        }

        public String getFamilyWeek() {
            return familyWeek;
        }

        public String getFamilyMonth() {
            return familyMonth;
        }

        public String getFamilyYear() {
            return familyYear;
        }

        public static class ToolGuideData9 implements Serializable {
        }
    }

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

        public String getPType() {
            return pType;
        }

        public String getId() {
            return id;
        }

        public String getCntNew() {
            return cntNew;
        }
    }

    public static class PriceData2 implements Serializable {
        public String trial;
        public String week;
        public BrandBean year;
        public BrandBean month;
        public String fw;
        public BrandBean fm;
        public BrandBean fy;
    }
}
