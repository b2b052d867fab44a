package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class HomeContentBean implements Serializable {
    public String kws;
    public EigBean eig;
    public MigBean mig;
    public String mgk;
    public String imu;
    public String data;

    public String getKws() {
        return kws;
    }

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

    public String getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {
        public String data_type;
        public String data;
        public String secname;


        public String getSecname() {
            return secname;
        }

        public String getData() {
            return data;
        }

        public String getData_type() {
            return data_type;
        }

        public static class DataBean implements Serializable {
        }
    }
}
