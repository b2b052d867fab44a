/*
 * Adds an id and radio_name on top of StreamBean, with id serving as the LiteOrm primary key.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.util.List;
import java.io.Serializable;

public class RadioItemBean extends StreamBean implements Serializable {
    /**
     * BY_MYSELF leaves key creation to the code, so id must be set before saving.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    public String radio_name;
}
