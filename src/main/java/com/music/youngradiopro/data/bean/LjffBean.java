/*
 * Nests three Serializable levels: DataBean contains only the InviteBean type, InviteBean holds
 * two strings and a pop2 reference, and Pop2Bean holds six strings. Readers go from an invite
 * through getPop2() to the Pop2Bean getters. If pop2 is never set, that reference stays null and
 * callers must check it before reading the popup fields.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LjffBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class InviteBean implements Serializable {
            public String text3;
            public String btn_text1;
            /**
             * getPop2 returns this same reference, so edits made through the returned object show
             * up in this bean.
             */
            public LjffBean.DataBean.InviteBean.Pop2Bean pop2;

            public LjffBean.DataBean.InviteBean.Pop2Bean getPop2() {
                return pop2;
            }

            public String getText3() {
                return text3;
            }

            public String getBtn_text1() {
                return btn_text1;
            }

            public static class Pop2Bean implements Serializable {
                public String code;
                public String text;
                public String text1;
                /**
                 * Kept as a String like every other Pop2Bean field, so any parsing of it is left
                 * to callers.
                 */
                public String expire;
                public String content;
                public String title;

                public String getText() {
                    return text;
                }

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }

                public String getExpire() {
                    return expire;
                }

                public String getText1() {
                    return text1;
                }

                public String getCode() {
                    return code;
                }
            }
        }
    }
}
