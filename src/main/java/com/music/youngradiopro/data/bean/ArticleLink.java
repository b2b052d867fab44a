/*
 * Serializable pair of public title and link strings, with no behavior.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

/**
 * Description :Article Link
 */
public class ArticleLink implements Serializable {

    public String title;
    public String link;
}
