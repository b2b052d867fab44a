/*
 * Serializable card with name, cover, play_cnts and id, all strings.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class SectionCardBean implements Serializable {
    public String name;
    public String cover;
    public String play_cnts;
    public String id;
}
