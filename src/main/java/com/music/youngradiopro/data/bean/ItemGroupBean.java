/*
 * Adds one accessor to AefvBean that exposes the inherited list field, typed as a list of
 * CwlwBean.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;

public class ItemGroupBean extends AefvBean {

    public List<CwlwBean> getList() {
        return list;
    }
}
