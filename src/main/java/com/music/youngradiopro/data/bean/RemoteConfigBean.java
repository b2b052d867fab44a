/*
 * Models a configuration reply: data holds one DataBean mixing plain strings, an int, two string
 * lists and four nested groups. gd_nstll and upgrade share the GdNstllBean type, so both carry the
 * same fields, while d1 and d2 each have their own class. The nested classes differ in access:
 * D1Bean has only setters, D2Bean only getters, and GdNstllBean getters for every field plus
 * setters for u_product and u_status.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class RemoteConfigBean implements Serializable {
    /**
     * Null until set, and getData hands it back as is, so a caller must test for null before
     * asking for any nested group.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String region_tag;
        /**
         * load1 is an int but load2 is a string, so an absent load1 reads 0 while an absent load2
         * reads null; code must treat the two cases differently.
         */
        public String load2;
        public int load1;
        /**
         * Both fields share GdNstllBean, so a change to that class changes both groups at once.
         */
        public GdNstllBean gd_nstll;
        public GdNstllBean upgrade;
        public D1Bean d1;
        public D2Bean d2;
        public String c1;
        public String l1;
        public String c2;
        /**
         * The list getters return the field itself: a null list stays null, and edits to a
         * returned list change this bean.
         */
        public List<String> c3;
        public List<String> l3;

        public String getRegion_tag() {
            return region_tag;
        }

        public String getLoad2() {
            return load2;
        }

        public int getLoad1() {
            return load1;
        }

        public GdNstllBean getGd_nstll() {
            return gd_nstll;
        }

        public GdNstllBean getUpgrade() {
            return upgrade;
        }

        public D1Bean getD1() {
            return d1;
        }

        public D2Bean getD2() {
            return d2;
        }

        public String getC1() {
            return c1;
        }

        public String getL1() {
            return l1;
        }

        public String getC2() {
            return c2;
        }

        public List<String> getC3() {
            return c3;
        }

        public List<String> getL3() {
            return l3;
        }

        /**
         * Only setters, no getters, so code reading these values must use the public fields
         * directly; a setter given null simply stores null.
         */
        public static class D1Bean implements Serializable {
            public String title;
            public String a1;
            public String l1;
            public String cancel;
            public String update;

            public void setUpdate(String update) {
                this.update = update;
            }

            public void setCancel(String cancel) {
                this.cancel = cancel;
            }

            public void setL1(String l1) {
                this.l1 = l1;
            }

            public void setA1(String a1) {
                this.a1 = a1;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Shape shared by gd_nstll and upgrade; status is its only int field and reads 0 when
         * never set, while every other field is a string that reads null.
         */
        public static class GdNstllBean implements Serializable {
            public String text;
            public String t3;
            public String t4;
            public String l3;
            public String u_status;
            public String u_product;
            public String k1;
            public int status;
            public String title;
            public String a1;
            public String l1;
            public String cancel;
            public String update;
            public String link;

            public String getUpdate() {
                return update;
            }

            public String getLink() {
                return link;
            }

            public String getCancel() {
                return cancel;
            }

            public String getL1() {
                return l1;
            }

            public String getA1() {
                return a1;
            }

            public String getTitle() {
                return title;
            }

            public int getStatus() {
                return status;
            }

            public String getK1() {
                return k1;
            }

            public String getU_product() {
                return u_product;
            }

            public String getU_status() {
                return u_status;
            }

            /**
             * u_product and u_status are the only fields here changeable through methods; the rest
             * need direct field writes.
             */
            public void setU_product(String u_product) {
                this.u_product = u_product;
            }

            public void setU_status(String u_status) {
                this.u_status = u_status;
            }

            public String getL3() {
                return l3;
            }

            public String getT4() {
                return t4;
            }

            public String getT3() {
                return t3;
            }

            public String getText() {
                return text;
            }
        }

        /**
         * Read-only through getters; status again reads 0 when unset, which code cannot tell apart
         * from an explicit 0.
         */
        public static class D2Bean implements Serializable {
            public String k1;
            public int status;
            public String s1;
            public String a1;
            public String l3;
            public String t1;
            public String t2;
            public String t3;
            public String b1;
            public String b2;

            public int getStatus() {
                return status;
            }

            public String getK1() {
                return k1;
            }

            public String getS1() {
                return s1;
            }

            public String getA1() {
                return a1;
            }

            public String getL3() {
                return l3;
            }

            public String getT1() {
                return t1;
            }

            public String getT2() {
                return t2;
            }

            public String getT3() {
                return t3;
            }

            public String getB1() {
                return b1;
            }

            public String getB2() {
                return b2;
            }
        }
    }
}
