/*
 * Extends UserBean with profile strings, an int val, and the isSuccess_SaveToDb_Mydl flag that
 * PersonInfo inherits.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class UserInfo extends UserBean implements Serializable {
    public String user_gender;
    public String phone;
    public String user_birth;
    public String email;
    public String fid;
    public String master;
    public int val;
    public String pid;
    public boolean isSuccess_SaveToDb_Mydl;
    public String expires_date_ms;
    public String logtype;
}
