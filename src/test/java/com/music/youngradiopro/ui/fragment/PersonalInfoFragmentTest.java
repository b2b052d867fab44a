package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.core.user.UserManager;
import com.music.youngradiopro.data.bean.LoginResponse;
import com.music.youngradiopro.mvc.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The profile page fills its rows from the signed-in user saved on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PersonalInfoFragmentTest {

    @Test
    public void showsTheSavedUsersProfile() {
        LoginResponse login = new LoginResponse();
        login.data = new LoginResponse.DataBean();
        login.data.uid = "u1";
        UserInfo user = new UserInfo();
        user.user_name = "Mira";
        user.user_birth = "1990-04-02";
        user.email = "mira@example.org";
        user.phone = "5550100";
        UserManager.saveUserInfo(login, user);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalInfoFragment page = new PersonalInfoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertEquals("Mira", page.tv_nickname.getText().toString());
        assertEquals("1990-04-02", page.tv_birthady.getText().toString());
        assertEquals("mira@example.org", page.tv_email.getText().toString());
        assertEquals("5550100", page.tv_bound.getText().toString());
        assertEquals("", page.tv_gender.getText().toString());
    }
}
