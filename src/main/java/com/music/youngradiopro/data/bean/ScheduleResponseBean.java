/*
 * Wraps a DataBean with three lists: category configs, day strings and day entries. Each getter
 * returns the list field itself, so an unset list comes back null.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ScheduleResponseBean implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public List<ScheduleCategoryBean> conf;
        /**
         * days and lst are separate lists; nothing here ties their sizes or order together.
         */
        public List<String> days;
        public List<ScheduleDayBean> lst;

        public List<ScheduleCategoryBean> getConf() {
            return conf;
        }

        public List<String> getDays() {
            return days;
        }

        public List<ScheduleDayBean> getLst() {
            return lst;
        }
    }
}
