package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.NetApi;
import com.music.youngradiopro.data.bean.SongCardBean;
import com.music.youngradiopro.ui.adapter.SongCardAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** A tag's page: the grid shows the playlists the server lists under that tag, and no others. */
@RunWith(RobolectricTestRunner.class)
public class TagDetailFragmentTest {

    /** Points DataSource's client (NetApi, host pref SS_HT) at a fresh stand-in server; answers come on the main thread, as Retrofit does on a device. */
    static void pointDataSourceAtServer() throws Exception {
        String host = new ApiServer(new File("stubs/apiserver/catalog.json")).start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("SS_HT", host).commit();
        Field api = DataSource.class.getDeclaredField("sNetApi");
        api.setAccessible(true);
        api.set(null, new Retrofit.Builder().baseUrl(host).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(NetApi.class));
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void gridShowsTheTagsPlaylists() throws Exception {
        pointDataSourceAtServer();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TagDetailFragment page = new TagDetailFragment();
        Bundle args = new Bundle();
        args.putString(TagDetailFragment.KEY_TAGID, "chill");
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        SongCardAdapter adapter = (SongCardAdapter) page.recyclerView.getAdapter();
        waitFor(() -> !adapter.getData().isEmpty());
        List<String> names = new ArrayList<>();
        for (SongCardBean item : adapter.getData()) {
            names.add(item.getName());
        }
        assertEquals(Arrays.asList("Rainy Day", "Slow Evenings"), names);
    }
}
