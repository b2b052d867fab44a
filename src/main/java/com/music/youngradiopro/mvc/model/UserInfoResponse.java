/*
 * Serializable wrapper whose data field holds one UserInfoBean.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class UserInfoResponse implements Serializable {
    public UserInfoBean data;
}
