package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ProductPriceList implements Serializable {
    public String data;

    public String getData() {
        return data;
    }

    public static class Data implements Serializable {
        public PriceData familyTrial;

        public PriceData familyYear;

        public PriceData familyMonth;

        public PriceData familyWeek;

        public PriceData trail;

        public PriceData year;

        public PriceData month;

        public PriceData week;

        public PriceData oneTimeFamilyYear;

        public PriceData oneTimeFamilyMonth;

        public PriceData oneTimeFamilyWeek;

        public PriceData oneTimeYear;

        public PriceData oneTimeMonth;

        public PriceData oneTimeWeek;

        public String k3;
        public String h1;
        public String k13;
        public String link;
        public String p2;
        public String p1;
        public String k12;
        public String k2;


        public String getK2() {
            return k2;
        }

        public String getK12() {
            return k12;
        }

        public String getP1() {
            return p1;
        }

        public String getP2() {
            return p2;
        }

        public String getLink() {
            return link;
        }

        public String getK13() {
            return k13;
        }

        public String getH1() {
            return h1;
        }

        public String getK3() {
            return k3;
        }

        public void setOneTimeWeek(PriceData oneTimeWeek) {
            this.oneTimeWeek = oneTimeWeek;
        }

        public void setOneTimeMonth(PriceData oneTimeMonth) {
            this.oneTimeMonth = oneTimeMonth;
        }

        public void setOneTimeYear(PriceData oneTimeYear) {
            this.oneTimeYear = oneTimeYear;
        }

        public void setOneTimeFamilyWeek(PriceData oneTimeFamilyWeek) {
            this.oneTimeFamilyWeek = oneTimeFamilyWeek;
        }

        public void setOneTimeFamilyMonth(PriceData oneTimeFamilyMonth) {
            this.oneTimeFamilyMonth = oneTimeFamilyMonth;
        }

        public void setOneTimeFamilyYear(PriceData oneTimeFamilyYear) {
            this.oneTimeFamilyYear = oneTimeFamilyYear;
        }

        public void setWeek(PriceData week) {
            this.week = week;
        }

        public void setMonth(PriceData month) {
            this.month = month;
        }

        public void setYear(PriceData year) {
            this.year = year;
        }

        public void setTrail(PriceData trail) {
            this.trail = trail;
        }

        public void setFamilyWeek(PriceData familyWeek) {
            this.familyWeek = familyWeek;
        }

        public void setFamilyMonth(PriceData familyMonth) {
            this.familyMonth = familyMonth;
        }

        public void setFamilyYear(PriceData familyYear) {
            this.familyYear = familyYear;
        }

        public void setFamilyTrial(PriceData familyTrial) {
            this.familyTrial = familyTrial;
        }
    }

    public static class PriceData implements Serializable {
        public String skuDetails;
        public String offerToken;
        public String productDetails;
        public String show;
        public String pType;
        public String id;


        public void setId(String id) {
            this.id = id;
        }

        public void setPType(String pType) {
            this.pType = pType;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public String getProductDetails() {
            return productDetails;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public String getSkuDetails() {
            return skuDetails;
        }
    }

    public static class PriceData2 implements Serializable {
    }

    public static class ToolGuideData implements Serializable {
    }

    public static class ToolGuideData2 implements Serializable {
    }
}
