/*
 * Declares an empty serializable type with an empty nested ItemsBean.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FcqoBean implements Serializable {

    public static class ItemsBean implements Serializable {
    }
}
