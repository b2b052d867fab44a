package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PurchaseRecord implements Serializable {
    public String productId;
    public String purchaseTime;

    public String getProductId() {
        return productId;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }
}
