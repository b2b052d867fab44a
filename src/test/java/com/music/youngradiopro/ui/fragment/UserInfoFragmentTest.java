package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.music.youngradiopro.data.ApiClient;
import com.music.youngradiopro.data.bean.TokenInfoBean;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.ui.activity.ContentPage;
import com.music.youngradiopro.ui.activity.CypjActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import apiserver.ApiServer;

/** Leaving the profile page saves the profile under the logged-in user's uid. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    @Test
    public void profileSaveSendsTheLoggedInUid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = new ApiServer(new File("stubs/apiserver/catalog.json"));
        String host = server.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("API_HOST", host).putString("DEFAULT_HOST", host).commit();
        // the client keeps the address it was first built with
        Field cached = ApiClient.class.getDeclaredField("apiService");
        cached.setAccessible(true);
        cached.set(null, null);
        TokenInfoBean login = new TokenInfoBean();
        login.data = new TokenInfoBean.DataBean();
        login.data.uid = "u7";
        SyncHelper.saveUserInfo(login, new UserInfoBean());

        Intent profile = new Intent(app, CypjActivity.class).putExtra(CypjActivity.EXTRA_PAGE, ContentPage.PROFILE.getValue());
        CypjActivity page = Robolectric.buildActivity(CypjActivity.class, profile).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.onBackPressed();

        for (int i = 0; i < 200 && server.user("u7") == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(server.user("u7"));
    }
}
