package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class BilxBean implements Serializable {

    public static class Data implements Serializable {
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
