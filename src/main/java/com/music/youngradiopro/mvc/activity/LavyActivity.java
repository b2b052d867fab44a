/*
 * Shows a single layout, records in PrefsStore that the first run is done, and closes itself with
 * a custom transition when the close area is tapped.
 */
package com.music.youngradiopro.mvc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.PrefsStore;

public class LavyActivity extends BaseActivity {
  private LinearLayout closeLayout;

  private void markFirstRunDone() {
    PrefsStore.putPref(App.getAppContext(), AppConstants.FIRST_RUN_KEY, Boolean.TRUE);
  }

  @Override protected void setLocalizedText() {
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.talkoptimizebtch);
    this.closeLayout = (LinearLayout)this.findViewById(R.id.sp_aje5);
    // The flag is stored as soon as the screen opens, whether or not the user taps close.
    this.markFirstRunDone();
    this.closeLayout.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        LavyActivity.this.finish();
        // Called right after finish so the given enter/exit animation pair replaces the default
        // transition.
        LavyActivity.this.overridePendingTransition(R.anim.playcombinesmooth, R.anim.hostpaymentsngl);
      }
    });
  }
}
