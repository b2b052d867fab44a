/*
 * The outer class holds nothing; its nested DataBean carries one word string, the element type of
 * HotWordsBean's list.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class HkraBean implements Serializable {

    public static class DataBean implements Serializable {
        public String word;

    }
}
