package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class UserBean implements Serializable {
    public String user_name;
    public String user_face;
}
