/*
 * Extends AaboBean with one public int field, kid.
 */
package com.music.youngradiopro.data.bean;

public class CardBean extends AaboBean {
    public int kid;
}
