/*
 * Extends SectionBean with seeall, seeall_value, open_mode and display_type strings.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class HomeSectionBean extends SectionBean implements Serializable {
    public String seeall;
    public String seeall_value;
    public String open_mode;
    public String display_type;
}
