/*
 * Price records for purchase options. Data holds fourteen PriceData slots, each with a plain
 * getter and setter. Each PriceData can keep a Play Billing SkuDetails, a ProductDetails and an
 * offer token next to app-side strings such as price, show, pType, id, name, cntNew and freeDays.
 * Nothing here queries the billing library or checks that a slot is filled; code outside this file
 * fills the slots and reads them back through the accessors.
 */
package com.music.youngradiopro.data.bean;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

import java.io.Serializable;

public class BilxBean implements Serializable {

    /**
     * The slots are week, month, year and trail; oneTimeWeek, oneTimeMonth and oneTimeYear;
     * familyTrial, familyWeek, familyMonth and familyYear; and oneTimeFamilyWeek,
     * oneTimeFamilyMonth and oneTimeFamilyYear. Unset slots stay null, so readers must check
     * before dereferencing.
     */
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
        public PriceData year;
        public PriceData month;
        public PriceData week;

        public PriceData getWeek() {
            return week;
        }

        public PriceData getMonth() {
            return month;
        }

        public PriceData getYear() {
            return year;
        }

        public PriceData getTrail() {
            return trail;
        }

        public PriceData getFamilyTrial() {
            return familyTrial;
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

        public PriceData getOneTimeWeek() {
            return oneTimeWeek;
        }

        public PriceData getOneTimeMonth() {
            return oneTimeMonth;
        }

        public PriceData getOneTimeYear() {
            return oneTimeYear;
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

        public void setOneTimeWeek(PriceData oneTimeWeek) {
            this.oneTimeWeek = oneTimeWeek;
        }

        public void setOneTimeMonth(PriceData oneTimeMonth) {
            this.oneTimeMonth = oneTimeMonth;
        }

        public void setOneTimeYear(PriceData oneTimeYear) {
            this.oneTimeYear = oneTimeYear;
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

    /**
     * Holds both app-side display strings and billing library objects for one option; no setter
     * validates or derives any value from another.
     */
    public static class PriceData implements Serializable {
        /**
         * Stored as given with no numeric parsing here; keeping it as a String leaves any
         * formatting to whoever sets it.
         */
        public String price;
        /**
         * SkuDetails belongs to the older Play Billing query API and ProductDetails to the newer
         * one; a PriceData can hold either or both, and nothing here records which one is meant.
         */
        public SkuDetails skuDetails;
        /**
         * Kept next to productDetails; in the Play Billing library a subscription offer is chosen
         * by passing such a token together with its ProductDetails.
         */
        public String offerToken;
        public ProductDetails productDetails;
        public String show;
        /**
         * Reached through two accessor spellings: setPType and setpType both write it, and
         * getPType and getpType both read it, so either name gives the same value.
         */
        public String pType;
        public String id;
        public String name;
        public String cntNew;
        /**
         * Has a setter but no getter, so readers take it from the public field.
         */
        public String freeDays;

        public void setId(String id) {
            this.id = id;
        }

        public void setPType(String pType) {
            this.pType = pType;
        }

        public void setpType(String pType) {
            this.pType = pType;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setOfferToken(String offerToken) {
            this.offerToken = offerToken;
        }

        public void setProductDetails(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public void setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCntNew(String cntNew) {
            this.cntNew = cntNew;
        }

        public void setFreeDays(String freeDays) {
            this.freeDays = freeDays;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public ProductDetails getProductDetails() {
            return productDetails;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public SkuDetails getSkuDetails() {
            return skuDetails;
        }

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
}
