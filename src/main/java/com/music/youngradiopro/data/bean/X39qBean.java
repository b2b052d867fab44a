/*
 * Two serializable types: CqfsBean names a group by cname, cid and ccover and keeps its Fib3Bean
 * entries in cmlist. Each Fib3Bean has an id, cover, title and rate.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class X39qBean implements Serializable {

    public static class CqfsBean implements Serializable {
        public List<Fib3Bean> cmlist;
        public String cname;
        public String cid;
        public String ccover;
    }

    public static class Fib3Bean implements Serializable {
        public String id;
        public String cover;
        public String title;
        public String rate;
    }
}
