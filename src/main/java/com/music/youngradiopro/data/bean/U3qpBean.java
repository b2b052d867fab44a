/*
 * Nests serializable types three deep: DataBean5 holds CldataBean, which carries a text, a title
 * and a list of buttons, and BtnBean gives a button a kid and a link.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class U3qpBean implements Serializable {

    public static class DataBean5 implements Serializable {

        public static class CldataBean implements Serializable {
            public String text;
            public String title;
            /**
             * The btn list is typed with DialogConfigBean's nested BtnBean, not the BtnBean
             * declared below, so items read through getBtn are of that other class.
             */
            public List<DialogConfigBean.DataBean5.CldataBean.BtnBean> btn;

            public List<DialogConfigBean.DataBean5.CldataBean.BtnBean> getBtn() {
                return btn;
            }

            public String getTitle() {
                return title;
            }

            public String getText() {
                return text;
            }

            public static class BtnBean implements Serializable {
                public String kid;
                public String link;

                public String getLink() {
                    return link;
                }

                public String getKid() {
                    return kid;
                }
            }
        }
    }
}
