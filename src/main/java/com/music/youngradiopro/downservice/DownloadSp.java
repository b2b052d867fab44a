/*
 * Records download state for a FileInfo in the LiteOrm table of DownloadVideoBean rows, looked up
 * by youtube_id. getInstance keeps the first Context it receives for as long as the static field
 * lives. Both writeFileInfoList overloads copy the status and name into the first matching row,
 * mark it renamed, may shorten the title, and save it with Replace; the two-argument form also
 * stores an error text. removeFileInfo deletes the matching rows.
 */
package com.music.youngradiopro.downservice;

import android.content.Context;
import android.text.TextUtils;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.util.LanguageStringUtils;

import java.util.ArrayList;

public class DownloadSp {
    private static DownloadSp mDownloadSp;
    private final Context context;

    public DownloadSp(Context context) {
        super();
        this.context = context;
    }

    public static DownloadSp getInstance(Context context) {
        if (mDownloadSp == null) {
            mDownloadSp = new DownloadSp(context);
        }
        return mDownloadSp;
    }

    public void removeFileInfo(FileInfo fileInfo) {
        DataBase db = LiteOrmHelper.getInstance();
        // whereIn with a single value selects the rows whose youtube_id equals the FileInfo's id.
        ArrayList<DownloadVideoBean> downloadList = db.query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", fileInfo.youtubeId));
        if (downloadList != null && downloadList.size() > 0) {
            final DownloadVideoBean downloadItem = downloadList.get(0);
            downloadItem.downStatus = fileInfo.status;
        }
        // Deletes every row the query returned, not only the first.
        db.delete(downloadList);
    }

    public void writeFileInfoList(FileInfo fileInfo) {
        DataBase db = LiteOrmHelper.getInstance();
        ArrayList<DownloadVideoBean> downloadList = db.query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", fileInfo.youtubeId));
        if (downloadList != null && downloadList.size() > 0) {
            // When several rows share the id, only the first is changed.
            final DownloadVideoBean downloadItem = downloadList.get(0);
            downloadItem.downStatus = fileInfo.status;


            downloadItem.setHasRenamed(true);
            // The title defaults to the full name; the block below may shorten it.
            downloadItem.setTitle(fileInfo.name);

            if (!TextUtils.isEmpty(fileInfo.name)) {
                // If the name contains the decoded marker, the title becomes the text starting
                // four characters after the marker's index. For example, with the marker at index
                // 3 in a 20-character name, the title is substring(7, 20). The length check keeps
                // the result non-empty.
                if (fileInfo.name.contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                    int indexcb = fileInfo.name.indexOf(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                    if (indexcb > -1 && fileInfo.name.length() > indexcb + 4) {
                        downloadItem.setTitle(fileInfo.name.substring(indexcb + 4, fileInfo.name.length()));
                    }
                }
            }

            // Replace makes the stored row take these values; when no row matched, nothing is
            // written.
            db.update(downloadItem, ConflictAlgorithm.Replace);
            System.out.println();
        }
    }
    /**
     * Same steps as the one-argument overload, and it also saves error_Analytical_Info on the row.
     */
    public void writeFileInfoList(FileInfo fileInfo, String error_Analytical_Info) {
        DataBase db = LiteOrmHelper.getInstance();
        ArrayList<DownloadVideoBean> downloadList = db.query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", fileInfo.youtubeId));
        if (downloadList != null && downloadList.size() > 0) {
            final DownloadVideoBean downloadItem = downloadList.get(0);
            downloadItem.downStatus = fileInfo.status;
            downloadItem.setHasRenamed(true);
            downloadItem.setTitle(fileInfo.name);
            downloadItem.error_Analytical_Info = error_Analytical_Info;

            if (!TextUtils.isEmpty(fileInfo.name)) {
                if (fileInfo.name.contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                    int indexcb = fileInfo.name.indexOf(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                    if (indexcb > -1 && fileInfo.name.length() > indexcb + 4) {
                        downloadItem.setTitle(fileInfo.name.substring(indexcb + 4, fileInfo.name.length()));
                    }
                }
            }

            db.update(downloadItem, ConflictAlgorithm.Replace);
            System.out.println();
        }
    }

}
