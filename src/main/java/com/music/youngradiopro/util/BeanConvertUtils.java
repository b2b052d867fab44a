/*
 * Converts between the app's data beans by copying fields one by one into newly built target
 * objects, and orders play and history records newest first. Every method is static and keeps no
 * state. The list converters differ on empty input: toContentDetailBeans, toDataBeanList and
 * toTrailerBeans return an empty list, while toHistoryRecordList, toDataBeans and toPlayRecordList
 * return null, so callers of those three must check for null. RecentPlayBean and HistoryBean
 * convert in both directions, with listId turned from a number into text and back again.
 */
package com.music.youngradiopro.util;

import android.text.TextUtils;

import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.StarMoviesBean;
import com.music.youngradiopro.data.bean.BannerBean;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.SearchResultBean;
import com.music.youngradiopro.data.bean.TrailerListBean;
import com.music.youngradiopro.data.bean.MessageBean;
import com.music.youngradiopro.data.bean.NoticeBean;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.data.bean.HistoryBean;

import java.util.ArrayList;
import java.util.List;

public class BeanConvertUtils {
    /**
     * Builds one ContentDetailBean per search result, in input order; a null or empty list gives
     * an empty list, never null. Every output gets data_type fixed to "100" and type fixed to 0,
     * while the search item's own data_type moves to display_type2, so code that needs the source
     * value must read display_type2. Other fields are plain assignments, so object-typed fields
     * share references with the input.
     */
    public static ArrayList<ContentDetailBean> toContentDetailBeans(List<SearchMovieBean.SearchMovieDetailBean2> searchMovieList) {
        ArrayList<ContentDetailBean> contentDetailBeans = new ArrayList<ContentDetailBean>();
        if(searchMovieList != null && searchMovieList.size() > 0){
            for(SearchMovieBean.SearchMovieDetailBean2 b : searchMovieList){
                ContentDetailBean bb = new ContentDetailBean();
                bb.data_type = "100";
                bb.display_type2 = b.data_type;
                bb.title = b.title;
                bb.rate = b.rate;
                bb.eps_cnts = b.eps_cnts;
                bb.id = b.id;
                bb.m_type_2 = b.m_type_2;
                bb.pub_date = b.pub_date;
                bb.ss_eps = b.ss_eps;
                bb.new_flag = b.new_flag;
                bb.board = b.board;
                bb.board_id_1 = b.board_id_1;
                bb.board_id_2 = b.board_id_2;
                bb.tags = b.tags;
                bb.quality = b.quality;
                bb.best = b.best;
                bb.cover = b.cover;
                bb.type = 0;
                bb.sub = b.sub;
                bb.dub = b.dub;
                bb.ep = b.ep;
                bb.age_rate = b.age_rate;
                bb.age = b.age;
                contentDetailBeans.add(bb);
            }
        }
        return contentDetailBeans;
    }

    /**
     * Copies each notice into a new message bean through paired getters and setters, keeping input
     * order; null or empty input gives an empty list. A null element in the list throws a
     * NullPointerException at the first getter call.
     */
    public static ArrayList<MessageBean.DataBean> toDataBeanList(List<NoticeBean.DataBean> list) {
        ArrayList<MessageBean.DataBean> dimensionDataBeanList = new ArrayList<>();
        if(list != null && list.size() > 0){
            for(NoticeBean.DataBean bean : list){
                MessageBean.DataBean bb = new MessageBean.DataBean();
                bb.setUid(bean.getUid());
                bb.setUname(bean.getUname());
                bb.setTitle(bean.getTitle());
                bb.setPid(bean.getPid());
                bb.setUnread(bean.getUnread());
                bb.setRoot_id(bean.getRoot_id());
                bb.setRate(bean.getRate());
                bb.setWord(bean.getWord());
                bb.setUrl(bean.getUrl());
                bb.setSongname(bean.getSongname());
                bb.setTTname(bean.getTTname());
                bb.setTTid(bean.getTTid());
                bb.setTid(bean.getTid());
                bb.setMname2(bean.getMname2());
                bb.setType(bean.getType());
                bb.setSid(bean.getSid());
                bb.setA_type(bean.getA_type());
                bb.setContent(bean.getContent());
                bb.setContent1(bean.getContent1());
                bb.setDate(bean.getDate());
                bb.setCommentReadStatus(bean.getCommentReadStatus());
                bb.setFlag(bean.getFlag());
                bb.setCover(bean.getCover());
                bb.setPush_time(bean.getPush_time());
                bb.setImage_type(bean.getImage_type());
                bb.setJobid(bean.getJobid());
                bb.setText(bean.getText());
                bb.setMname(bean.getMname());
                bb.setMid(bean.getMid());
                bb.setImage_url(bean.getImage_url());
                bb.setImage_type(bean.getImage_type());
                bb.setId(bean.getId());
                dimensionDataBeanList.add(bb);
            }
        }
        return dimensionDataBeanList;
    }

    /**
     * Maps each movie entry to a trailer bean holding its cover, its title as the name, its yid
     * and a view count; null or empty input gives an empty list.
     */
    public static ArrayList<TrailerListBean.TrailerBean> toTrailerBeans(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies20BeanList) {
        ArrayList<TrailerListBean.TrailerBean> trailerBeans = new ArrayList<TrailerListBean.TrailerBean>();
        if(movies20BeanList != null && movies20BeanList.size() > 0){
            for(MovieListBean.DataBeanX.DataBean.Movies20Bean bean : movies20BeanList){
                TrailerListBean.TrailerBean bb = new TrailerListBean.TrailerBean();
                // An empty or null views string counts as 0. Any other value must be a plain
                // decimal int, so "1500" gives 1500, while "1.5k" or a number above
                // Integer.MAX_VALUE throws NumberFormatException and aborts the whole conversion.
                bb.setBrowser_count(TextUtils.isEmpty(bean.getViews()) ? 0 : Integer.parseInt(bean.getViews()));
                bb.setCover(bean.getCover());
                bb.setName(bean.getTitle());
                bb.setYid(bean.getYid());
                trailerBeans.add(bb);
            }
        }
        return trailerBeans;
    }

    /**
     * Sorts the given list in place, newest savedate first, and returns the same list object. Pass
     * i swaps in any later record whose date is after the one at i, so after pass i position i
     * holds the latest remaining date, at about n²/2 comparisons. Every record needs a non-null
     * savedate, or before() throws. Example: dates 1, 3, 2 become 3, 1, 2 after pass 0 and 3, 2, 1
     * after pass 1.
     */
    public static ArrayList<RecentPlayBean> sortPlayRecordsBySaveDate(ArrayList<RecentPlayBean> playRecords) {
        if(playRecords != null && playRecords.size() > 0){
            RecentPlayBean temp = new RecentPlayBean();
            for(int i = 0; i < playRecords.size() - 1; i++){
                for(int j = i + 1; j < playRecords.size(); j++){
                    if(playRecords.get(i).savedate.before(playRecords.get(j).savedate)){
                        temp = playRecords.get(i);
                        playRecords.set(i, playRecords.get(j));
                        playRecords.set(j, temp);
                    }
                }
            }
        }
        return playRecords;
    }

    /**
     * Same in-place newest-first exchange sort as sortPlayRecordsBySaveDate, applied to history
     * records. The returned list is the argument itself, and null or empty input is returned
     * unchanged.
     */
    public static ArrayList<HistoryBean> sortHistoryRecordsBySaveDate(ArrayList<HistoryBean> historyRecords) {
        if(historyRecords != null && historyRecords.size() > 0){
            HistoryBean temp = new HistoryBean();
            for(int i = 0; i < historyRecords.size() - 1; i++){
                for(int j = i + 1; j < historyRecords.size(); j++){
                    if(historyRecords.get(i).savedate.before(historyRecords.get(j).savedate)){
                        temp = historyRecords.get(i);
                        historyRecords.set(i, historyRecords.get(j));
                        historyRecords.set(j, temp);
                    }
                }
            }
        }
        return historyRecords;
    }

    /**
     * Builds a banner from one notice and marks it with beanFlag 1; the notice must be non-null.
     * pid and type are turned into their string form by concatenation, so a pid of 42 becomes
     * "42".
     */
    public static BannerBean toBannerBean(NoticeBean.DataBean dataBean) {
        BannerBean bannerBean = new BannerBean();
        bannerBean.setFlag(dataBean.getFlag());
        bannerBean.setJobid(dataBean.getJobid());
        bannerBean.setMid(dataBean.getMid());
        bannerBean.setMname(dataBean.getMname());
        bannerBean.setPid(dataBean.getPid() + "");
        // Songname falls back to the notice text when the notice has no songname (null or empty),
        // so a notice that carries only text still fills the banner's songname.
        if(TextUtils.isEmpty(dataBean.getSongname())){
            bannerBean.setSongname(dataBean.getText());
        }else{
            bannerBean.setSongname(dataBean.getSongname());
        }
        bannerBean.setSid(dataBean.getSid());
        bannerBean.setTTid(dataBean.getTTid());
        bannerBean.setType(dataBean.getType() + "");
        bannerBean.setTTname(dataBean.getTTname());
        bannerBean.setUrl(dataBean.getUrl());
        bannerBean.setText(dataBean.getText());
        bannerBean.setBeanFlag(1);
        return bannerBean;
    }

    /**
     * Copies one play record into a new history record. listId becomes its decimal text, so 12
     * gives "12". sName and eName are not copied in this direction, though toPlayRecordList copies
     * them from history back to play records.
     */
    public static HistoryBean toHistoryRecord(RecentPlayBean playRecord) {
        HistoryBean historyRecord = new HistoryBean();
        historyRecord.isSelect = playRecord.isSelect;
        historyRecord.listId = "" + playRecord.listId;
        historyRecord.movieId = playRecord.movieId;
        historyRecord.path = playRecord.path;
        historyRecord.playProgress = playRecord.playProgress;
        historyRecord.totalPlayProgress = playRecord.totalPlayProgress;
        historyRecord.postUrl = playRecord.postUrl;
        historyRecord.title = playRecord.title;
        historyRecord.videofrom = playRecord.videofrom;
        historyRecord.rate = playRecord.rate;
        historyRecord.savedate = playRecord.savedate;
        return historyRecord;
    }

    /**
     * List form of toHistoryRecord with the same field mapping, keeping input order. Null or empty
     * input returns null rather than an empty list.
     */
    public static ArrayList<HistoryBean> toHistoryRecordList(ArrayList<RecentPlayBean> playRecords) {
        if(playRecords != null && playRecords.size() > 0){
            ArrayList<HistoryBean> historyRecords = new ArrayList<HistoryBean>();
            for(RecentPlayBean playRecord : playRecords){
                HistoryBean historyRecord = new HistoryBean();
                historyRecord.isSelect = playRecord.isSelect;
                historyRecord.listId = "" + playRecord.listId;
                historyRecord.movieId = playRecord.movieId;
                historyRecord.path = playRecord.path;
                historyRecord.playProgress = playRecord.playProgress;
                historyRecord.totalPlayProgress = playRecord.totalPlayProgress;
                historyRecord.postUrl = playRecord.postUrl;
                historyRecord.title = playRecord.title;
                historyRecord.videofrom = playRecord.videofrom;
                historyRecord.rate = playRecord.rate;
                historyRecord.savedate = playRecord.savedate;
                historyRecords.add(historyRecord);
            }
            return historyRecords;
        }
        return null;
    }

    /**
     * Wraps each Movies20Bean as a DataBean of its enclosing type, copying status, star name,
     * cover, detail, IMDb id, id and order. Null or empty input returns null.
     */
    public static List<MovieListBean.DataBeanX.DataBean> toDataBeans(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movieDimBeans5) {
        if(movieDimBeans5 != null && movieDimBeans5.size() > 0){
            List<MovieListBean.DataBeanX.DataBean> dataBeans = new ArrayList<MovieListBean.DataBeanX.DataBean>();
            for(MovieListBean.DataBeanX.DataBean.Movies20Bean bean5 : movieDimBeans5){
                MovieListBean.DataBeanX.DataBean bean = new MovieListBean.DataBeanX.DataBean();
                bean.setStatus(bean5.getStatus());
                bean.setStar_name(bean5.getStar_name());
                bean.setCover(bean5.getCover());
                bean.setDetail(bean5.getDetail());
                bean.setImdb_id(bean5.getImdb_id());
                bean.setId(bean5.getId());
                // Order is stored as text through String.valueOf, so an order of 3 becomes "3".
                bean.setOrder(String.valueOf(bean5.getOrder()));
                dataBeans.add(bean);
            }
            return dataBeans;
        }
        return null;
    }

    /**
     * Reverse of toHistoryRecordList, rebuilding play records in the same order and also copying
     * sName and eName. Null or empty input returns null.
     */
    public static ArrayList<RecentPlayBean> toPlayRecordList(ArrayList<HistoryBean> historyRecords) {
        if(historyRecords != null && historyRecords.size() > 0){
            ArrayList<RecentPlayBean> playRecords = new ArrayList<RecentPlayBean>();
            for(HistoryBean historyRecord : historyRecords){
                RecentPlayBean playRecord = new RecentPlayBean();
                playRecord.isSelect = historyRecord.isSelect;
                // The listId text is parsed back to a long. Null or empty text becomes 0, and
                // anything that is not a decimal long, such as "abc", throws NumberFormatException
                // out of this method.
                playRecord.listId = Long.parseLong(TextUtils.isEmpty(historyRecord.listId) ? "0" : historyRecord.listId);
                playRecord.movieId = historyRecord.movieId;
                playRecord.path = historyRecord.path;
                playRecord.playProgress = historyRecord.playProgress;
                playRecord.totalPlayProgress = historyRecord.totalPlayProgress;
                playRecord.postUrl = historyRecord.postUrl;
                playRecord.title = historyRecord.title;
                playRecord.sName = historyRecord.sName;
                playRecord.eName = historyRecord.eName;
                playRecord.videofrom = historyRecord.videofrom;
                playRecord.rate = historyRecord.rate;
                playRecord.savedate = historyRecord.savedate;
                playRecords.add(playRecord);
            }
            return playRecords;
        }
        return null;
    }
}
