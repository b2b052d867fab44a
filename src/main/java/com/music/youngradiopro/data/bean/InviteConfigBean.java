/*
 * Wraps a DataBean with a string k1 and an InviteBean that extends LjffBean.DataBean.InviteBean,
 * adding a code, a text and a PopBean of strings. Every field declared here has a getter and none
 * has a setter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class InviteConfigBean implements Serializable {
    public InviteConfigBean.DataBean data;

    public InviteConfigBean.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String k1;
        public InviteConfigBean.DataBean.InviteBean invite;

        public InviteConfigBean.DataBean.InviteBean getInvite() {
            return invite;
        }

        public String getK1() {
            return k1;
        }

        /**
         * A sibling of InviteResponseBean's InviteBean, which extends the same parent but adds
         * text1; neither subclass can be cast to the other.
         */
        public static class InviteBean extends LjffBean.DataBean.InviteBean {
            public String code;
            public InviteConfigBean.DataBean.InviteBean.PopBean pop;
            public String text4;

            public String getText4() {
                return text4;
            }

            public InviteConfigBean.DataBean.InviteBean.PopBean getPop() {
                return pop;
            }

            public String getCode() {
                return code;
            }

            /**
             * slink, title and the three texts are independent strings, each null until assigned.
             */
            public static class PopBean implements Serializable {
                public String slink;
                public String title;
                public String text3;
                public String text2;
                public String text1;

                public String getText1() {
                    return text1;
                }

                public String getText2() {
                    return text2;
                }

                public String getText3() {
                    return text3;
                }

                public String getTitle() {
                    return title;
                }

                public String getSlink() {
                    return slink;
                }
            }
        }
    }
}
