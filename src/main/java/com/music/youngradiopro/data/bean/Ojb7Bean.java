/*
 * Holds a productId string and a long purchaseTime, each exposed by a getter with no setter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class Ojb7Bean implements Serializable {
    public String productId;
    public long purchaseTime;

    public String getProductId() {
        return productId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }
}
