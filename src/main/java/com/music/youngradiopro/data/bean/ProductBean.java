package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ProductBean implements Serializable {
    public String productId;

    public String getProductId() {
        return productId;
    }
}
