/*
 * Extends BkqaBean with two extra strings, listId and eps_cnts, keeping all inherited members.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class QnviBean extends BkqaBean implements Serializable {
    public String listId;
    public String eps_cnts;
}
