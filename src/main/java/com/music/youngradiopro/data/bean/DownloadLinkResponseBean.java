/*
 * Mutable holder for a download-link reply: a status and message string plus a list of entries,
 * each pairing an id string with one string per media format (m4a, mp3, mp4). Every accessor reads
 * or writes its field directly, with no checks or copies.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;

public class DownloadLinkResponseBean {

    private String status;
    private String msg;
    /**
     * Null until set; getData hands back this same list, so edits made through it change the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataBean {

        private LinkBean link;
        private String ytb_id;

        public LinkBean getLink() {
            return link;
        }

        public void setLink(LinkBean link) {
            this.link = link;
        }

        public String getYtb_id() {
            return ytb_id;
        }

        public void setYtb_id(String ytb_id) {
            this.ytb_id = ytb_id;
        }

        /**
         * Three independent strings, one per format; any of them may be null when never set.
         */
        public static class LinkBean {

            private String m4a;
            private String mp3;
            private String mp4;

            public String getM4a() {
                return m4a;
            }

            public void setM4a(String m4a) {
                this.m4a = m4a;
            }

            public String getMp3() {
                return mp3;
            }

            public void setMp3(String mp3) {
                this.mp3 = mp3;
            }

            public String getMp4() {
                return mp4;
            }

            public void setMp4(String mp4) {
                this.mp4 = mp4;
            }
        }
    }
}
