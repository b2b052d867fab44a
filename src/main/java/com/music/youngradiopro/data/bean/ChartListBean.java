/*
 * Wraps a list of ChartBean.ChartItemBean entries under a single data field.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ChartListBean implements Serializable {
    public List<ChartBean.ChartItemBean> data;
}
