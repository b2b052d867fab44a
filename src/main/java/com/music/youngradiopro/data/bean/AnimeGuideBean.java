/*
 * GuideItemBean whose formatData copies a movie list entry into inherited fields, mapping t_sid to
 * s_id, t_eid to e_id and cover to guide_img.
 */
package com.music.youngradiopro.data.bean;

public class AnimeGuideBean extends GuideItemBean {

    public void formatData(MovieListBean.DataBeanX.DataBean item) {
        id = item.id;
        s_id = item.t_sid;
        e_id = item.t_eid;
        guide_img = item.cover;
        type = item.type;
        title = item.title;
    }
}
