package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ProductPriceList implements Serializable {
    public String data;

    public String getData() {
        return data;
    }

    public static class Data implements Serializable {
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
