package com.music.youngradiopro.ui.dialogs;

import android.content.Context;

import com.music.youngradiopro.data.bean.DialogHost;
import com.music.youngradiopro.data.bean.DownloadItem;
import com.music.youngradiopro.data.bean.DownloadSongBean;

public class AudioOperateDialog extends SongOptionsDialog {

    public AudioOperateDialog(DialogHost host, Context context, DownloadItem item, boolean showContainer, int position, int count) {
        super(context, toSongBean(item), showContainer, position, count);
    }

    private static DownloadSongBean toSongBean(DownloadItem item) {
        DownloadSongBean bean = new DownloadSongBean();
        bean.youtubeId = item.youtubeId;
        bean.address = item.address;
        bean.title = item.title;
        bean.downStatus = item.downStatus;
        return bean;
    }

    public void setDelLocalListener(IDelLocalListener listener) {
        setListener(new SongActionListener() {
            @Override
            public void onPrimaryAction(String value) {
                listener.onDeleteLocalMv(value);
            }

            @Override
            public void onSecondaryAction(String value) {
                listener.onRenameLocalMv(value);
            }

            @Override
            public void onTertiaryAction(String value) {
                listener.onShowInfo(value);
            }
        });
    }

    public interface IDelLocalListener {
        void onDeleteLocalMv(String localPath);

        void onRenameLocalMv(String localPath);

        void onShowInfo(String info);
    }
}
