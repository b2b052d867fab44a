/*
 * Writes DownloadInfo changes back to DownloadVideoBean rows in the LiteOrmHolder database,
 * matching the youtube_id column against item.youtubeId. All three update methods follow the same
 * pattern: query by id, edit only the first match, then save with ConflictAlgorithm.Replace. They
 * differ in how much they copy. The smallest copies status alone; the largest copies status,
 * title, the renamed flag and error text. A title is derived from item.name by cutting a prefix
 * when name contains a ConfigHelper string.
 */
package com.music.youngradiopro.downservice;

import android.content.Context;
import android.text.TextUtils;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.ArrayList;

public class DownloadRecordUpdater {
    private final Context context;
    private static DownloadRecordUpdater instance;

    public DownloadRecordUpdater(Context context) {
        this.context = context;
    }

    /**
     * Lazy singleton: the Context from the first call is kept and later arguments are ignored.
     * Creation is not synchronized.
     */
    public static DownloadRecordUpdater getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadRecordUpdater(context);
        }
        return instance;
    }

    public void updateStatus(DownloadInfo item) {
        DataBase liteOrm = LiteOrmHolder.getInstance();
        // whereIn with a single value acts as an equality match on youtube_id.
        ArrayList<DownloadVideoBean> mDownloadItems = liteOrm.query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", item.youtubeId));
        if (mDownloadItems != null && mDownloadItems.size() > 0) {
            mDownloadItems.get(0).downStatus = item.status;
        }
        // The whole query result is passed to update, but only element 0 has had its status
        // changed.
        liteOrm.update(mDownloadItems, ConflictAlgorithm.Replace);
    }

    public void updateTitle(DownloadInfo item) {
        DataBase liteOrm = LiteOrmHolder.getInstance();
        ArrayList<DownloadVideoBean> mDownloadItems = liteOrm.query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", item.youtubeId));
        if (mDownloadItems != null && mDownloadItems.size() > 0) {
            DownloadVideoBean recordBean = mDownloadItems.get(0);
            recordBean.downStatus = item.status;
            recordBean.setHasRenamed(true);
            recordBean.setTitle(item.name);
            // When name contains the ConfigHelper string, the title becomes the text starting 4
            // characters after that string's first index. For example, with the index at 10 in a
            // 20-character name, the title is characters 14 to 19. If name is 14 characters or
            // shorter, the full name stays as the title.
            if (!TextUtils.isEmpty(item.name) && item.name.contains(ConfigHelper.decryptAes("", ""))) {
                int i = item.name.indexOf(ConfigHelper.decryptAes("", ""));
                if (i > -1) {
                    int si = i + 4;
                    if (item.name.length() > si) {
                        recordBean.setTitle(item.name.substring(si, item.name.length()));
                    }
                }
            }
            liteOrm.update(recordBean, ConflictAlgorithm.Replace);
            System.out.println();
        }
    }

    public void updateError(DownloadInfo item, String errorInfo) {
        DataBase liteOrm = LiteOrmHolder.getInstance();
        ArrayList<DownloadVideoBean> mDownloadItems = liteOrm.query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", item.youtubeId));
        if (mDownloadItems != null && mDownloadItems.size() > 0) {
            DownloadVideoBean recordBean = mDownloadItems.get(0);
            recordBean.downStatus = item.status;
            recordBean.setHasRenamed(true);
            recordBean.setTitle(item.name);
            // Compared with updateTitle, the only extra step is that errorInfo is stored in
            // error_Analytical_Info before saving.
            recordBean.error_Analytical_Info = errorInfo;
            if (!TextUtils.isEmpty(item.name) && item.name.contains(ConfigHelper.decryptAes("", ""))) {
                int i = item.name.indexOf(ConfigHelper.decryptAes("", ""));
                if (i > -1) {
                    int si = i + 4;
                    if (item.name.length() > si) {
                        recordBean.setTitle(item.name.substring(si, item.name.length()));
                    }
                }
            }
            liteOrm.update(recordBean, ConflictAlgorithm.Replace);
            System.out.println();
        }
    }
}
