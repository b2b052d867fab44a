/*
 * User info extending PersonInfo with two extra fields.
 */
package com.music.youngradiopro.mvc.model;

public class UserInfoBean extends PersonInfo {
    public String isBoundBrand;
    public int user_issync2;
}
