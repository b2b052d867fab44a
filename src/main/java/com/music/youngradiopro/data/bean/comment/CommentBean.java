/*
 * Holds one comment as plain data: its author, the user it replies to, its text, like count and
 * like state, and its own replies, which are further instances of this class, so a comment and its
 * replies form a tree. Every value, counts included, is kept as a String and passed through the
 * accessors unchanged. The status field is the one piece of state the ExpandableStatusFix
 * interface reads and writes, through the two overridden methods at the end.
 */
package com.music.youngradiopro.data.bean.comment;

import com.music.youngradiopro.view.myexp.ExpandableStatusFix;
import com.music.youngradiopro.view.myexp.StatusType;

import java.util.List;

public class CommentBean implements ExpandableStatusFix {
    /**
     * Public and also reachable through getId/setId, so code can bypass the accessors; both paths
     * touch the same field.
     */
    public String id;             //评论id
    private String uid;            //用户uid
    private String uname;          //用户名
    /**
     * Also public with a getter and setter, like id; the other fields are reachable only through
     * their accessors.
     */
    public String cover;
    private String reply_id;       //回复id
    private String root_id;       //顶级评论id
    private String to_uid;         //回复uid
    private String to_uname;       //回复用户名
    private String v_id;
    private String up;
    private String vp;
    private String content;        //内容
    /**
     * Stored as text, so any arithmetic on the count needs the caller to parse it and to handle
     * null or non-numeric values.
     */
    private String likes;          //点赞总数
    private String date;           //评论时间
    private String liked;          //点赞状态
    private String more;
    private String del;
    /**
     * Child comments of the same type; the field is null until setReply is called, so callers must
     * check before iterating.
     */
    private List<CommentBean> reply;
    /**
     * Null until setStatus is called, so readers of getStatus must handle the unset case.
     */
    private StatusType status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getReply_id() {
        return reply_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public String getRoot_id() {
        return root_id;
    }

    public void setRoot_id(String root_id) {
        this.root_id = root_id;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public String getTo_uname() {
        return to_uname;
    }

    public void setTo_uname(String to_uname) {
        this.to_uname = to_uname;
    }

    public String getV_id() {
        return v_id;
    }

    public void setV_id(String v_id) {
        this.v_id = v_id;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getVp() {
        return vp;
    }

    public void setVp(String vp) {
        this.vp = vp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public String getDel() {
        return del;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public List<CommentBean> getReply() {
        return reply;
    }

    public void setReply(List<CommentBean> reply) {
        this.reply = reply;
    }

    /**
     * Implements ExpandableStatusFix; these two methods are how an expandable list stores and
     * reads the StatusType of this item.
     */
    @Override
    public StatusType getStatus() {
        return status;
    }

    @Override
    public void setStatus(StatusType status) {
        this.status = status;
    }
}
