package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ValueListBean implements Serializable {
    public List<ValueBean.Data> data;
    public ValueBean.Data2 data_2;

    /**
     * Both references are stored as passed. The list is not copied, so later caller changes to it
     * show through here.
     */
    public ValueListBean(List<ValueBean.Data> data, ValueBean.Data2 data_2) {
        this.data = data;
        this.data_2 = data_2;
    }

    // First entry of the list, or null when there is none.
    public ValueBean.Data getFirstItem() {
        if (data != null && !data.isEmpty()) {
            return data.get(0);
        }
        return null;
    }

    // True when the first entry's value is "1".
    public boolean isFirstFlagSet() {
        ValueBean.Data firstItem = getFirstItem();
        // equals runs on the constant, so a null value gives false instead of throwing.
        return firstItem != null && String.valueOf(1).equals(firstItem.getVal());
    }
}
