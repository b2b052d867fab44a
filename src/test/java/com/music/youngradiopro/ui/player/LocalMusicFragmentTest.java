/*
 * Exercises LocalMusicFragment on MainActivity under Robolectric. storeTwoSongs installs an
 * in-memory SQLite provider under the MediaStore authority, writes two small files, registers each
 * with ShadowMediaPlayer and inserts matching audio rows, then grants READ_MEDIA_AUDIO. Each test
 * finds the fragment among the activity's fragments, forces a RecyclerView to lay out so its rows
 * exist, and waits for both songs before tapping rows, play-all, the folder view or the sort
 * dialog. Static state such as LocalMusicFragment.musicList and the PlayerEngine singleton carries
 * across steps and activities.
 */
package com.music.youngradiopro.ui.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.R;
import com.music.youngradiopro.localplayer.PlayerEngine;
import com.music.youngradiopro.newplayer.player.playback.MediaSourceManagerTest;
import com.music.youngradiopro.ui.activity.FolderActivity;
import com.music.youngradiopro.ui.activity.LocalPlayerActivity;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.shapps.mintubeapp.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The main screen's Audio page: the permission panel, and the songs of the device's music store. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicFragmentTest {

    /** The device's music store: one table of audio rows, queried as MediaStore is. */
    public static class MediaProvider extends ContentProvider {
        /**
         * One database per provider instance, created in onCreate; every query and insert goes to
         * its single audio table.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database, so the rows last only as long as this
            // provider object.
            db = SQLiteDatabase.create(null);
            // The columns carry the MediaStore audio column names that storeTwoSongs fills, so its
            // ContentValues keys map straight onto them.
            db.execSQL("CREATE TABLE audio (title TEXT, _data TEXT, duration INTEGER, _size INTEGER, date_modified INTEGER, artist TEXT, is_music INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The URI is ignored: any MediaStore URI reads the one table, with projection,
            // selection, arguments and sort order passed through unchanged.
            return db.query("audio", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The SQLite row id is appended to the given URI, as MediaStore returns the URI of an
            // inserted item; a failed insert yields -1 and would show as a trailing -1.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("audio", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Delete and update change nothing and report zero affected rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Returns the files in insert order, one.mp3 then two.mp3. DATE_MODIFIED is 2 - i, so one.mp3
     * gets 2 and two.mp3 gets 1, which makes the first file the newer one by that column.
     */
    public static File[] storeTwoSongs(Application app) throws Exception {
        // Registering under MediaStore.AUTHORITY routes the app's content-resolver media queries
        // and inserts to this provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        File folder = new File(app.getFilesDir(), "Music");
        // Both files go into one folder under the app's files directory, which the folder test
        // relies on; the result of mkdirs is not checked.
        folder.mkdirs();
        File[] files = {new File(folder, "one.mp3"), new File(folder, "two.mp3")};
        for (int i = 0; i < files.length; i++) {
            Files.write(files[i].toPath(), new byte[]{1, 2, 3});
            // ShadowMediaPlayer plays only data sources it has been told about, so each path is
            // registered with a 60000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files[i].getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
            ContentValues row = new ContentValues();
            row.put(MediaStore.Audio.Media.TITLE, files[i].getName());
            row.put(MediaStore.Audio.Media.DATA, files[i].getPath());
            row.put(MediaStore.Audio.Media.DURATION, 60000);
            row.put(MediaStore.Audio.Media.SIZE, 3);
            row.put(MediaStore.Audio.Media.DATE_MODIFIED, 2 - i);
            row.put(MediaStore.Audio.Media.IS_MUSIC, 1);
            row.put(MediaStore.Audio.Media.ARTIST, "Lena Park");
            app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        }
        // The permission is granted only after the rows exist.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        return files;
    }

    /**
     * Idles first so the activity's fragment transactions have run. It returns the last
     * LocalMusicFragment found, or null, in which case callers fail on getView.
     */
    private static LocalMusicFragment openAudioPage(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        LocalMusicFragment page = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LocalMusicFragment) page = (LocalMusicFragment) f;
        }
        return page;
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // An exact 1080x1920 measure and layout makes the RecyclerView create its visible rows, so
        // getChildAt works without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * storeTwoSongs is not called, so READ_MEDIA_AUDIO is not granted and the permission panel
     * should be visible. Its allow control must request exactly that one permission.
     */
    @Test
    public void withoutPermissionAllowAsksForAudioAccess() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalMusicFragment page = openAudioPage(main);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.iv_aiH8).getVisibility());
        page.getView().findViewById(R.id.rv_alK1).performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_AUDIO},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void aTappedSongPlaysWithTheOtherNextInItsList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File[] files = storeTwoSongs(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalMusicFragment page = openAudioPage(main);
        RecyclerView songs = list(page.getView(), R.id.sa_anj5);
        // Waits up to 5000 ms for both rows; the assert that follows reports the actual count if
        // the wait ran out.
        StartTour.idleUntil(() -> songs.getAdapter().getItemCount() == 2, 5000);
        assertEquals(2, songs.getAdapter().getItemCount());

        // Row 0 holds one.mp3, so the player should start on files[0] with both songs in its
        // playlist.
        songs.getChildAt(0).findViewById(R.id.sp_adf9).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalPlayerActivity.class.getName(), opened.getComponent().getClassName());
        LocalPlayerActivity player = Robolectric.buildActivity(LocalPlayerActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PlayerEngine engine = PlayerEngine.getInstance();
        assertEquals(2, engine.getPlaylist().size());
        assertEquals(files[0].getPath(), engine.getPlayingMusic().getPath());
        assertTrue(engine.isPlaying());
        // Taps the next control; one second of idled looper time lets the engine move on to
        // files[1].
        player.findViewById(R.id.rl_ahB1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(files[1].getPath(), engine.getPlayingMusic().getPath());
        // The engine comes from getInstance and outlives this activity, so release ends its
        // playback when the test finishes.
        engine.release();
    }

    @Test
    public void playAllOnAFreshInstallPlaysTheFiles() throws Exception {
        File[] files = storeTwoSongs(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        LocalMusicFragment page = openAudioPage(main);
        StartTour.idleUntil(() -> list(page.getView(), R.id.sa_anj5).getAdapter().getItemCount() == 2, 5000);
        page.getView().findViewById(R.id.rl_ajT5).performClick();
        // Play-all is checked through a started service rather than an activity, and the wait ends
        // at the first service start recorded.
        StartTour.idleUntil(() -> shadowOf(main).peekNextStartedService() != null, 5000);
        // MediaSourceManagerTest.playedUri reads what was handed to playback; the first file
        // should come first.
        assertEquals(files[0].getPath(), MediaSourceManagerTest.playedUri(main));

        // the page of an ended activity still hears the player's events
        controller.pause().stop().destroy();
        // The test passes if this post returns without an exception; there is no further assert.
        RxBus.getInstance().post(PlayerService.SER_NEXT_EVENT);
    }

    @Test
    public void aFolderRowListsItsSongsUnderItsPlayAllRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeTwoSongs(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalMusicFragment page = openAudioPage(main);
        StartTour.idleUntil(() -> list(page.getView(), R.id.sa_anj5).getAdapter().getItemCount() == 2, 5000);
        // Switches the list to its folder view; after idling, row 0 is a folder row rather than a
        // song.
        page.getView().findViewById(R.id.rv_akh4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list(page.getView(), R.id.sa_anj5).getChildAt(0).findViewById(R.id.sp_adf9).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), opened.getComponent().getClassName());
        FolderActivity folder = Robolectric.buildActivity(FolderActivity.class, opened).setup().get();
        // The folder screen loads its own list, so the same 5000 ms wait is repeated against its
        // RecyclerView.
        StartTour.idleUntil(() -> list(folder.getWindow().getDecorView(), R.id.dgyX).getAdapter().getItemCount() == 2, 5000);
        assertEquals(2, list(folder.getWindow().getDecorView(), R.id.dgyX).getAdapter().getItemCount());

        View playAll = folder.findViewById(R.id.diKR);
        assertTrue(playAll.getHeight() > 0);
        // A height above zero shows the play-all row was laid out, and both ids must be its direct
        // children.
        assertEquals(playAll, folder.findViewById(R.id.dCAm).getParent());
        assertEquals(playAll, folder.findViewById(R.id.dmeE).getParent());
    }

    /** Sort -> the menu's sort row -> an option of the sort dialog; gives the sort dialog as it was shown. */
    private static android.app.Dialog pickSort(LocalMusicFragment page, int option) {
        // Each dialog is fetched as the latest one shown, so each tap must open its dialog before
        // the next lookup.
        page.getView().findViewById(R.id.iv_aOl9).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_aDK6).performClick();
        android.app.Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(option).performClick();
        // Idling lets the sort's posted work finish before musicList is read.
        shadowOf(Looper.getMainLooper()).idle();
        return sort;
    }

    @Test
    public void theSecondSortOptionSortsByNameAndIsKeptTheFirstSortsBackByTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File[] files = storeTwoSongs(app);
        // These file times make the name order and the time order differ: by name one.mp3 comes
        // first, while the time sort picked later should put two.mp3 first.
        files[0].setLastModified(1_000_000L);
        files[1].setLastModified(2_000_000L);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        LocalMusicFragment page = openAudioPage(first.get());
        StartTour.idleUntil(() -> list(page.getView(), R.id.sa_anj5).getAdapter().getItemCount() == 2, 5000);
        // iv_afr4 is the option the test name calls the second, which sorts by name.
        pickSort(page, R.id.iv_afr4);
        assertEquals("one.mp3", LocalMusicFragment.musicList.get(0).getName());
        // A second MainActivity shows whether the choice outlives the first one; musicList is
        // static and is read again after the second pick.
        first.pause().stop().destroy();

        LocalMusicFragment again = openAudioPage(Robolectric.buildActivity(MainActivity.class).setup().get());
        StartTour.idleUntil(() -> list(again.getView(), R.id.sa_anj5).getAdapter().getItemCount() == 2, 5000);
        android.app.Dialog sort = pickSort(again, R.id.iv_aqp6);
        assertEquals(View.VISIBLE, sort.findViewById(R.id.rl_aiU9).getVisibility());
        assertEquals("two.mp3", LocalMusicFragment.musicList.get(0).getName());
        // The sort must not also show the refresh_success toast.
        assertFalse(ShadowToast.showedToast(app.getString(R.string.refresh_success)));
    }
}
