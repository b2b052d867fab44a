/*
 * DialogHost subtype marked Serializable that adds source, pagetype, cardtype and name fields.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class CardRequestInfo extends DialogHost implements Serializable {
    public int source;
    public int pagetype;
    public int cardtype;
    public String name;
}
