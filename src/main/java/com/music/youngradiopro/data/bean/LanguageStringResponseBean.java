/*
 * Response holding a status, a message and a map from string keys to string values.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.HashMap;

public class LanguageStringResponseBean implements Serializable {

    public int status;
    public String msg;
    public LanguageStringBean1 data;

    public class LanguageStringBean1 {
        public HashMap<String, String> android;
    }
}
