/*
 * Holds configuration values as many public string fields, two string lists, one event list, one
 * int and a nested Data object that gathers longs, arrays and objects from other beans. Callers
 * read most fields directly; only data has an outer getter, while Data has a getter for each of
 * its fields. Serializing an instance also writes every object it references, so referenced types
 * such as SkuPriceBean.PriceData2 must be serializable as well.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuideConfigBean implements Serializable {
    public List<String> bgcovers;
    public String icon1;
    public String link1;
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String app_name;
    public String cId;
    public String type;
    public String tab_id;
    public String repaly_name;
    /**
     * A primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    public int guide_type;
    public String desc;
    public String text12;
    public String text6;
    public String bttext1;
    public String text7;
    public String text8;
    public String k5;
    public String k3;
    public String text9;
    public String text10;
    public String text11;
    public String bttext2;
    public String k4;
    public String bttext3;
    public String k6;
    public String btt4;
    public String d1;
    public String text17;
    public String text18;
    public String text19;
    public String text20;
    public String text21;
    public String text22;
    public String text23;
    public String text24;
    public String text25;
    public String tglink;
    /**
     * Same element type as HomeFeedBean.DataBeanX.h_event, so one list can be assigned to the
     * other without conversion.
     */
    public ArrayList<EventListBean.DataDTO.SeDTO.ListDTO> h_event;
    public List<String> ctxt;
    public String wgif;
    public String ibtn;
    public String cbtn;
    public String icon2;
    public String k9;
    public String ibtn1;
    public String cbtn1;
    public String ztext;
    public GuideConfigBean.Data data;

    public GuideConfigBean.Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        public long w2;

        public SkuPriceBean.PriceData2 data2;

        /**
         * Unlike the outer k3, which is a single String, this k3 is a String array; getK3 returns
         * the array itself, so writing an element through it changes this object.
         */
        public String[] k3;
        public String h1;
        public String k13;
        public String w1;
        public String p9;
        public String link;
        /**
         * p1 and p2 use ToolGuideBean's nested types, not the ToolGuideData and ToolGuideData2
         * classes declared at the bottom of this class.
         */
        public ToolGuideBean.ToolGuideData2 p2;
        public ToolGuideBean.ToolGuideData p1;
        public String k12;
        public long[] k2;

        public long[] getK2() {
            return k2;
        }

        public String getK12() {
            return k12;
        }

        public ToolGuideBean.ToolGuideData getP1() {
            return p1;
        }

        public ToolGuideBean.ToolGuideData2 getP2() {
            return p2;
        }

        public String getLink() {
            return link;
        }

        public String getP9() {
            return p9;
        }

        public String getW1() {
            return w1;
        }

        public String getK13() {
            return k13;
        }

        public String getH1() {
            return h1;
        }

        public String[] getK3() {
            return k3;
        }

        public SkuPriceBean.PriceData2 getData2() {
            return data2;
        }

        public long getW2() {
            return w2;
        }
    }

    public static class ToolGuideData implements Serializable {
        public String gif;

        public String getGif() {
            return gif;
        }
    }

    public static class ToolGuideData2 implements Serializable {
    }
}
