package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.music.youngradiopro.R;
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
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** The settings page's sign-out, confirmed, signs the user out and shows the signed-out page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Test
    public void signOutClearsTheLogin() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        TokenInfoBean login = new TokenInfoBean();
        login.data = new TokenInfoBean.DataBean();
        login.data.uid = "u1";
        SyncHelper.saveUserInfo(login, new UserInfoBean());
        // as the main screen's settings entry (MainActivity.openSettings) starts it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CypjActivity.class).putExtra(CypjActivity.EXTRA_PAGE, ContentPage.SETTING.getValue());
        CypjActivity settings = Robolectric.buildActivity(CypjActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_adz7).getVisibility());
        settings.findViewById(R.id.btn_adz7).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rv_aKR6).performClick();

        assertFalse(SyncHelper.isLoggedIn());
        assertEquals(View.GONE, settings.findViewById(R.id.btn_adz7).getVisibility());
    }
}
