/*
 * Serializable group of four CategoryBean values: anime, nsfw, manga and music. It has getters
 * only and no setter or constructor, so within this class the fields are only read and stay null
 * unless they are set from outside, such as by deserialization.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ContentCategories implements Serializable
{

    private CategoryBean anime;
    private CategoryBean nsfw;
    private CategoryBean manga;
    private CategoryBean music;

    public CategoryBean getAnime() {
        return anime;
    }

    public CategoryBean getManga() {
        return manga;
    }

    public CategoryBean getMusic() {
        return music;
    }

    public CategoryBean getNsfw() {
        return nsfw;
    }
}
