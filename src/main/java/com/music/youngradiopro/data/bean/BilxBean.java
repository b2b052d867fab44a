package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class BilxBean implements Serializable {

    public static class Data implements Serializable {
        public PriceData familyTrial;

        public PriceData familyYear;

        public PriceData familyMonth;

        public PriceData familyWeek;

        public PriceData oneTimeFamilyYear;

        public PriceData oneTimeFamilyMonth;

        public PriceData oneTimeFamilyWeek;

        public PriceData trail;




        public PriceData oneTimeYear;

        public PriceData oneTimeMonth;

        public PriceData oneTimeWeek;

        public String year;
        public String month;
        public String week;


        public String getWeek() {
            return week;
        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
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

        public void setWeek(String week) {
            this.week = week;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public void setTrail(PriceData trail) {
            this.trail = trail;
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
        public String price;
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

        public String getPrice() {
            return price;
        }
    }
}
