/*
 * Extends ContentBean with a user_face string; UserInfo builds on this class.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class UserBean extends ContentBean implements Serializable {
    public String user_face;
}
