/*
 * Describes one subtitle option through MovieSubittleInfoBean2, with l_display, lang and l_short
 * strings plus selection flags.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieSubtitleBean implements Serializable {

    public static class MovieSubittleInfoBean2 implements Serializable {
        /**
         * isSclect and sclect are separate fields. The isSclect() method reads only sclect and
         * setSclect writes only sclect, so assigning the public isSclect field is not seen by that
         * method.
         */
        public boolean isSclect;
        public boolean sclect;
        public String l_display;
        public String lang;
        public String l_short;

        public String getL_short() {
            return l_short;
        }

        public void setL_short(String l_short) {
            this.l_short = l_short;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        /**
         * l_display has a setter but no getter, so reads go through the public field.
         */
        public void setL_display(String l_display) {
            this.l_display = l_display;
        }

        public boolean isSclect() {
            return sclect;
        }

        public void setSclect(boolean sclect) {
            this.sclect = sclect;
        }
    }
}
