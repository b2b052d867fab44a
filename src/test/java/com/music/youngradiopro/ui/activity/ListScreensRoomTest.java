package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvc.activity.ModulePlaylistsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Arrays;

import apiserver.ApiServer;

/** Before any answer, the list screens give their list its room and show no Retry; the module screen closes on an extra it can't read. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensRoomTest {

    @Test
    public void listsHaveRoomAndNoRetryBeforeAnAnswer() throws Exception {
        // a host that takes the requests and never answers
        ServerSocket silent = new ServerSocket(0);
        StartTour.pointAt("http://127.0.0.1:" + silent.getLocalPort());
        Intent module = new Intent(RuntimeEnvironment.getApplication(), ModulePlaylistsActivity.class).putExtra(ModulePlaylistsActivity.extraKey, "{\"name\":\"Top\"}");
        check(Robolectric.buildActivity(ChannelListActivity.class).setup().get(), R.id.dIan, R.id.dfOz);
        check(Robolectric.buildActivity(SearchMusicRadioActivity.class).setup().get(), R.id.dfCq, 0);
        check(Robolectric.buildActivity(SavedSongsActivity.class).setup().get(), R.id.btn_akZ4, 0);
        check(Robolectric.buildActivity(ModulePlaylistsActivity.class, module).setup().get(), R.id.iv_afb7, R.id.sa_aFs6);
        check(Robolectric.buildActivity(MovieCategoryActivity.class).setup().get(), R.id.iv_afb7, R.id.sa_aFs6);
        check(Robolectric.buildActivity(CategoryListActivity.class).setup().get(), R.id.rl_aIs8, 0);
        check(Robolectric.buildActivity(CategoryTabsActivity.class).setup().get(), R.id.btn_akZ4, R.id.sa_aFs6);
        check(Robolectric.buildActivity(ChannelTabsActivity.class).setup().get(), R.id.btn_akZ4, R.id.sa_aFs6);
        check(Robolectric.buildActivity(DownloadManageActivity.class).setup().get(), R.id.rl_aJG1, 0);
        check(Robolectric.buildActivity(OnlinePlaylistActivity.class).setup().get(), R.id.dGdc, R.id.dfOz);
        check(Robolectric.buildActivity(PlaylistImportActivity.class).setup().get(), R.id.sa_aLT6, R.id.sa_aFs6);
        silent.close(); // its held connections would stall the request threads of the next test
    }

    @Test
    public void libraryListsHaveHalfTheScreenAndShowTheirRows() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        // two songs given a heart: the album screen lists the favourites, and its adapter adds a "more" row
        Playlist hearted = new Playlist();
        hearted.addSong(Arrays.asList(new Song("River Song", "", "", "Lena Park", "aRiver01"), new Song("Night Drive", "", "", "The Coasts", "bNight02")), 0);
        DataManager.getInstance().updatePlaylist(hearted, true).toBlocking().first();
        half(Robolectric.buildActivity(AlbumActivity.class, new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putExtra(AlbumActivity.EXTRA_ALBUM_ID, "1").putExtra(AlbumActivity.EXTRA_TITLE, "Album").putExtra(AlbumActivity.EXTRA_COVER_URL, "")).setup().get(), R.id.ll_aHa6, 3);
        // these two read their playlist id under hidden keys that no starter of the app puts: no songs (the local one's "more" row)
        half(Robolectric.buildActivity(PlaylistDetailActivity.class).setup().get(), R.id.ll_aHa6, 0);
        half(Robolectric.buildActivity(LocalPlaylistActivity.class).setup().get(), R.id.ll_aHa6, 1);
        OnlinePlaylistActivity online = Robolectric.buildActivity(OnlinePlaylistActivity.class, new Intent(RuntimeEnvironment.getApplication(), OnlinePlaylistActivity.class)
                .putExtra(OnlinePlaylistActivity.KEY_ID, "p2").putExtra(OnlinePlaylistActivity.SOURCE_FROM, 4)).setup().get();
        // its songs reach the list when the search bar closes (it first saves them to the sync database, whose name is hidden)
        StartTour.idleUntil(() -> online.datas.size() == 2, 5000);
        online.findViewById(R.id.deMn).performClick();
        half(online, R.id.dGdc, 2);
    }

    @Test
    public void moduleScreenWithAMalformedExtraCloses() {
        Intent module = new Intent(RuntimeEnvironment.getApplication(), ModulePlaylistsActivity.class).putExtra(ModulePlaylistsActivity.extraKey, "[]");
        ModulePlaylistsActivity screen = Robolectric.buildActivity(ModulePlaylistsActivity.class, module).setup().destroy().get();
        assertTrue(screen.isFinishing());
    }

    private static void half(Activity screen, int list, int shown) throws Exception {
        RecyclerView rows = screen.findViewById(list);
        StartTour.idleUntil(() -> rows.isShown() && rows.getAdapter() != null && rows.getAdapter().getItemCount() >= shown && rows.getChildCount() >= shown, 3000);
        String name = screen.getClass().getSimpleName();
        assertTrue(name + " " + rows.getHeight(), rows.getHeight() >= 235);
        assertEquals(name, shown, rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount());
        assertEquals(name, shown, rows.getChildCount());
    }

    private static void check(Activity screen, int list, int retry) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getClass().getSimpleName(), screen.findViewById(list).getMeasuredHeight() > 0);
        assertFalse(screen.getClass().getSimpleName(), retry != 0 && screen.findViewById(retry).isShown());
    }
}
