/*
 * LiteOrm row for one sign-in in table signin, keyed by a signTime that the caller sets; as a
 * MultiItemEntity it always reports item type 0.
 */
package com.music.youngradiopro.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("signin")
public class SignInBean implements Serializable, MultiItemEntity {

    public static final String COLUMN_SIGNID = "sign_in";
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column(COLUMN_SIGNID)
    @Unique
    public long signTime;//时间戳
    public int day;
    public long Spare1,Spare2,Spare3,Spare4;
    public String stringSpare4,stringSpare1,stringSpare2,stringSpare3;
    public String desc;
    public long maxDayTime;
    public long type;

    @Override
    public int getItemType() {
        // Fixed at 0, so every entry maps to the same adapter view type.
        return 0;
    }
}
