package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.music.youngradiopro.StartTour;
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


import apiserver.ApiServer;

/** Leaving the profile page saves the profile under the logged-in user's uid. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    @Test
    public void profileSaveSendsTheLoggedInUid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = new ApiServer(StartTour.CATALOG);
        StartTour.serve(server);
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
