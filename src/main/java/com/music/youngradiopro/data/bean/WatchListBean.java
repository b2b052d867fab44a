/*
 * Subclass of FavoriteBean that adds no fields or methods.
 */
package com.music.youngradiopro.data.bean;

public class WatchListBean extends FavoriteBean {
}
