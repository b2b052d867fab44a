/*
 * Serializable holder for a single boolean flag, isBoundBrand.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    public boolean isBoundBrand;
}
