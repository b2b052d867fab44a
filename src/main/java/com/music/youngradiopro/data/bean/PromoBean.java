/*
 * Extends AppGuideBean with many display strings, string lists, an event list and a list of
 * PromoItemBean items. Most fields are public and can be read or written directly. The private
 * fields are reachable only through the accessors below, and some of them have a getter but no
 * setter. Nothing here checks or converts values, and every getter returns the stored reference as
 * is.
 */
package com.music.youngradiopro.data.bean;

import java.util.ArrayList;
import java.util.List;

public class PromoBean extends AppGuideBean {
    /**
     * Public list with no accessor, so it is read and assigned only through the field.
     */
    public List<String> bgcovers;
    public String text1;
    public String text3;
    public String text6;
    public String text7;
    public String text8;
    public String text9;
    public String text10;
    public String text11;
    public String text12;
    public String text18;
    public String text19;
    public String text20;
    public String text21;
    public String text22;
    public String text23;
    public String text24;
    public String text25;
    public String bttext1;
    public String bttext2;
    public String k6;
    public String tglink;
    /**
     * Declared as ArrayList rather than List, so any value assigned must be an ArrayList or a
     * subclass of it.
     */
    public ArrayList<EventListBean.DataDTO.SeDTO.ListDTO> h_event;
    public String k4;
    public String wgif;
    public String text17;
    public String cbtn1;
    public String ztext;
    public String btt4;
    public String k5;
    public String bttext3;
    public String k3;
    /**
     * Public list with no accessor, like bgcovers.
     */
    public List<String> ctxt;
    public String icon2;
    public String icon1;
    public String d1;
    public String k9;
    /**
     * Public, yet it also has getCbtn and setCbtn; both routes touch this same field.
     */
    public String cbtn;
    /**
     * Public with a getter but no setter, so desc is written only through the field.
     */
    public String desc;
    /**
     * Reachable from other classes only through getEbtn and setEbtn.
     */
    private String ebtn;
    private String glink;
    public String ibtn;
    public String ibtn1;
    /**
     * list, maskc, maski, maskt, title and type have getters but no setters. For a plain new
     * PromoBean they stay null unless code writes the fields directly.
     */
    private List<PromoItemBean> list;
    private String logo;
    private String maskc;
    private String maski;
    private String maskt;
    private String mtext1;
    private String mtext2;
    private String name;
    private String text;
    /**
     * Public although it sits among private fields; getText4 and setText4 reach the same value.
     */
    public String text4;
    private String text5;
    private String title;
    private String title1;
    private String title2;
    private String title3;
    private String title4;
    private String ttext1;
    private String ttext2;
    private String wbtn1;

    public String getCbtn() {
        return this.cbtn;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getEbtn() {
        return this.ebtn;
    }

    public String getGlink() {
        return this.glink;
    }

    public String getIbtn() {
        return this.ibtn;
    }

    public String getIbtn1() {
        return this.ibtn1;
    }

    /**
     * Returns the stored list itself, so changes made to it through the returned reference show up
     * in this bean.
     */
    public List<PromoItemBean> getList() {
        return this.list;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getMaskc() {
        return this.maskc;
    }

    public String getMaski() {
        return this.maski;
    }

    public String getMaskt() {
        return this.maskt;
    }

    public String getMtext1() {
        return this.mtext1;
    }

    public String getMtext2() {
        return this.mtext2;
    }

    public String getName() {
        return this.name;
    }

    public String getText() {
        return this.text;
    }

    public String getText4() {
        return this.text4;
    }

    public String getText5() {
        return this.text5;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitle1() {
        return this.title1;
    }

    public String getTitle2() {
        return this.title2;
    }

    public String getTitle3() {
        return this.title3;
    }

    public String getTitle4() {
        return this.title4;
    }

    public String getTtext1() {
        return this.ttext1;
    }

    public String getTtext2() {
        return this.ttext2;
    }

    /**
     * Reads the inherited type field. PromoBean declares no setter for it, so its value comes from
     * code in a superclass or from direct field writes.
     */
    public String getType() {
        return this.type;
    }

    public String getWbtn1() {
        return this.wbtn1;
    }

    public void setCbtn(String str) {
        this.cbtn = str;
    }

    public void setEbtn(String str) {
        this.ebtn = str;
    }

    public void setGlink(String str) {
        this.glink = str;
    }

    public void setIbtn(String str) {
        this.ibtn = str;
    }

    public void setIbtn1(String str) {
        this.ibtn1 = str;
    }

    public void setLogo(String str) {
        this.logo = str;
    }

    public void setMtext1(String str) {
        this.mtext1 = str;
    }

    public void setMtext2(String str) {
        this.mtext2 = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setText(String str) {
        this.text = str;
    }

    public void setText4(String str) {
        this.text4 = str;
    }

    public void setText5(String str) {
        this.text5 = str;
    }

    public void setTitle1(String str) {
        this.title1 = str;
    }

    public void setTitle2(String str) {
        this.title2 = str;
    }

    public void setTitle3(String str) {
        this.title3 = str;
    }

    public void setTitle4(String str) {
        this.title4 = str;
    }

    public void setTtext1(String str) {
        this.ttext1 = str;
    }

    public void setTtext2(String str) {
        this.ttext2 = str;
    }

    public void setWbtn1(String str) {
        this.wbtn1 = str;
    }
}
