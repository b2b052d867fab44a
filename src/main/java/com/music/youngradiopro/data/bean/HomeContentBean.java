/*
 * Holds a string list, four configuration values and a list of sections, each section pairing a
 * type string and a name with its list of items.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class HomeContentBean implements Serializable {
    public List<String> kws;
    public EigBean eig;
    public MigBean mig;
    public String mgk;
    public String imu;
    public List<HomeContentBean.DataBeanX> data;

    public List<String> getKws() {
        return kws;
    }

    /**
     * eig, mig, mgk and imu have setters but no getters, while kws and data have getters but no
     * setters, so reads of these four go through the fields.
     */
    public void setEig(EigBean eig) {
        this.eig = eig;
    }

    public void setMig(MigBean mig) {
        this.mig = mig;
    }

    public void setMgk(String mgk) {
        this.mgk = mgk;
    }

    public void setImu(String imu) {
        this.imu = imu;
    }

    public List<HomeContentBean.DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {
        public String data_type;
        public List<HomeContentBean.DataBeanX.DataBean> data;
        public String secname;

        public String getSecname() {
            return secname;
        }

        public List<HomeContentBean.DataBeanX.DataBean> getData() {
            return data;
        }

        public String getData_type() {
            return data_type;
        }

        /**
         * Adds nothing to MovieListBean.DataBeanX.DataBean, so code that takes the parent type
         * accepts these items unchanged.
         */
        public static class DataBean extends MovieListBean.DataBeanX.DataBean {
        }
    }
}
