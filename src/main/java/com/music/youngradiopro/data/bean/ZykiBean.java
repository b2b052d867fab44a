/*
 * Response wrapper with a status code, a message and a data payload whose radiolist holds
 * RadioBean items.
 */
package com.music.youngradiopro.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ZykiBean implements Serializable {

    public int status;
    public String msg;
    public ZykiBean.RadioSearchBean1 data;

    /**
     * Non-static inner class, so each instance needs an enclosing ZykiBean. getItemType always
     * returns 0.
     */
    public class RadioSearchBean1 implements Serializable,MultiItemEntity {

        public List<RadioBean> radiolist;


        @Override
        public int getItemType() {
            return 0;
        }
    }
}
