/*
 * Holds a type and a name string, both read through getters and null until assigned.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ScheduleCategoryBean implements Serializable {
    public String type;
    public String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
