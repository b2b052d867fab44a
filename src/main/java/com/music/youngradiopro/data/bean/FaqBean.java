/*
 * Holds a status, a msg and a list of FaqItem entries, each with strings a, link and q, an int
 * type and a faqIsOpenAnswer flag that starts false.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class FaqBean implements Serializable {

    public String msg;
    public int status;
    public List<FaqItem> data;

    public static class FaqItem implements Serializable {
        public String a;
        public String link;
        public String q;
        public int type;

        public boolean faqIsOpenAnswer;
    }
}
