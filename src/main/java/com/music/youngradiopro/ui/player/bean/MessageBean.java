/*
 * A single chat message, stored by the ORM in table ex_msg_1 and serializable; type 0 means a left
 * bubble, and time is in epoch milliseconds.
 */
package com.music.youngradiopro.ui.player.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("ex_msg_1")
public class MessageBean implements Serializable{

    public int type; // 0 left, 1 right
    public long time;
    public String content;
    /**
     * The ORM assigns this id by auto-increment when the row is saved.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
}
