/*
 * Serializable wrapper shaped like UserInfoResponse, also holding one UserInfoBean.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class UserInfoResultBean implements Serializable {
    public UserInfoBean data;
}
