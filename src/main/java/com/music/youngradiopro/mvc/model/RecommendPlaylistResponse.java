/*
 * Response wrapper: a status, a message and one RecommendPlaylistBean page.
 */
package com.music.youngradiopro.mvc.model;

public class RecommendPlaylistResponse {

    public int status;
    public String msg;
    public RecommendPlaylistBean data;
}
