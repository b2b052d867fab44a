/*
 * Connects each view field of PersonalInfoFragment to the view with its id in the inflated layout,
 * and clears all of them on unbind. The fields must be bound before the fragment's setup touches
 * them. After unbind the fragment holds no views, which its back-press handler checks through its
 * null tests before pushing data.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.view.CircleImageView;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  private PersonalInfoFragment target;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws here, and the
   * message names the field.
   */
  @UiThread
  public PersonalInfoFragment_ViewBinding(PersonalInfoFragment target, View source) {
    this.target = target;

    target.ly_set_header = Utils.findRequiredViewAsType(source, R.id.doAh, "field 'ly_set_header'", LinearLayout.class);
    target.ly_set_nickname = Utils.findRequiredViewAsType(source, R.id.dAww, "field 'ly_set_nickname'", LinearLayout.class);
    target.ly_set_gender = Utils.findRequiredViewAsType(source, R.id.dlMc, "field 'ly_set_gender'", LinearLayout.class);
    target.ll_bound_phone_num = Utils.findRequiredViewAsType(source, R.id.dNVp, "field 'll_bound_phone_num'", LinearLayout.class);
    target.ly_set_birthday = Utils.findRequiredViewAsType(source, R.id.dndW, "field 'ly_set_birthday'", LinearLayout.class);
    // The avatar view must be a CircleImageView, because the field has that type.
    target.image = Utils.findRequiredViewAsType(source, R.id.dGPO, "field 'image'", CircleImageView.class);
    target.tv_birthady = Utils.findRequiredViewAsType(source, R.id.dotY, "field 'tv_birthady'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.dIzu, "field 'tv_gender'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.dNWS, "field 'tv_nickname'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.dDZu, "field 'tv_email'", TextView.class);
    target.tv_switch_account = Utils.findRequiredViewAsType(source, R.id.ddco, "field 'tv_switch_account'", TextView.class);
    target.tv_sign_out = Utils.findRequiredViewAsType(source, R.id.ddKS, "field 'tv_sign_out'", TextView.class);
    target.tv_bound = Utils.findRequiredViewAsType(source, R.id.dasJ, "field 'tv_bound'", TextView.class);
    target.tv_email_title = Utils.findRequiredViewAsType(source, R.id.dbVs, "field 'tv_email_title'", TextView.class);
    target.tv_google_title = Utils.findRequiredViewAsType(source, R.id.dAmc, "field 'tv_google_title'", TextView.class);
    target.tv_birthday_title = Utils.findRequiredViewAsType(source, R.id.dNmt, "field 'tv_birthday_title'", TextView.class);
    target.tv_gender_title = Utils.findRequiredViewAsType(source, R.id.deOc, "field 'tv_gender_title'", TextView.class);
    target.tv_nickname_title = Utils.findRequiredViewAsType(source, R.id.dOJd, "field 'tv_nickname_title'", TextView.class);
    target.tv_pro_title = Utils.findRequiredViewAsType(source, R.id.dEqf, "field 'tv_pro_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is dropped before the fields are cleared, so a second unbind finds null
    // and throws instead of clearing twice.
    PersonalInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen bound fields go back to null, the same set the constructor filled.
    target.ly_set_header = null;
    target.ly_set_nickname = null;
    target.ly_set_gender = null;
    target.ll_bound_phone_num = null;
    target.ly_set_birthday = null;
    target.image = null;
    target.tv_birthady = null;
    target.tv_gender = null;
    target.tv_nickname = null;
    target.tv_email = null;
    target.tv_switch_account = null;
    target.tv_sign_out = null;
    target.tv_bound = null;
    target.tv_email_title = null;
    target.tv_google_title = null;
    target.tv_birthday_title = null;
    target.tv_gender_title = null;
    target.tv_nickname_title = null;
    target.tv_pro_title = null;
  }
}
