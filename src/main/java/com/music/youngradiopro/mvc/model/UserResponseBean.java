/*
 * Serializable wrapper whose data field holds one UserInfoBean, like UserInfoResponse.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class UserResponseBean implements Serializable {
    public UserInfoBean data;
}
