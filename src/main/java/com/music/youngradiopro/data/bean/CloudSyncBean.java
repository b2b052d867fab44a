/*
 * Models a sync response. Its DataBean holds a uid and five record lists: tab1, tab2, tab3 and
 * minfo reuse UserSyncBean's Tab1Bean, while tinfo uses CloudHistoryBean's Tab1Bean.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class CloudSyncBean implements Serializable {
    public CloudSyncBean.DataBean data;

    public CloudSyncBean.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Unlike the lists, uid has no getter and is read as a public field.
         */
        public String uid;

        public List<UserSyncBean.DataBean.Tab1Bean> tab3;
        public List<UserSyncBean.DataBean.Tab1Bean> tab2;
        public List<UserSyncBean.DataBean.Tab1Bean> tab1;
        /**
         * The only list typed with CloudHistoryBean's record, so code that walks every list must
         * handle two record types.
         */
        public List<CloudHistoryBean.DataBean.Tab1Bean> tinfo;
        public List<UserSyncBean.DataBean.Tab1Bean> minfo;

        public List<UserSyncBean.DataBean.Tab1Bean> getMinfo() {
            return minfo;
        }

        public List<CloudHistoryBean.DataBean.Tab1Bean> getTinfo() {
            return tinfo;
        }

        public List<UserSyncBean.DataBean.Tab1Bean> getTab1() {
            return tab1;
        }

        public List<UserSyncBean.DataBean.Tab1Bean> getTab2() {
            return tab2;
        }

        public List<UserSyncBean.DataBean.Tab1Bean> getTab3() {
            return tab3;
        }
    }
}
