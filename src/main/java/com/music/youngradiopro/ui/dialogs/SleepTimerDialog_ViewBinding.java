/*
 * Binds nine widgets from a SleepTimerDialog's layout (a radio group, six radio buttons, a check
 * box and a title label) into the dialog's fields. No listeners are installed, so the binder holds
 * only the dialog itself and unbind just nulls those fields once, throwing on a repeat call.
 */
package com.music.youngradiopro.ui.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class SleepTimerDialog_ViewBinding implements Unbinder {
    private SleepTimerDialog target;


    @UiThread
    public SleepTimerDialog_ViewBinding(SleepTimerDialog target) {
        // Uses the window's decor view as the search root, so the dialog's layout must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SleepTimerDialog_ViewBinding(SleepTimerDialog target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.radio_gpl = Utils.findRequiredViewAsType(source, R.id.dFHK, "field 'radio_gpl'", RadioGroup.class);
        target.radio_timer_off = Utils.findRequiredViewAsType(source, R.id.ddHM, "field 'radio_timer_off'", RadioButton.class);
        target.radio_timer_ten = Utils.findRequiredViewAsType(source, R.id.dnnd, "field 'radio_timer_ten'", RadioButton.class);
        target.radio_timer_twenty = Utils.findRequiredViewAsType(source, R.id.dKDQ, "field 'radio_timer_twenty'", RadioButton.class);
        target.radio_timer_thirty = Utils.findRequiredViewAsType(source, R.id.dbTW, "field 'radio_timer_thirty'", RadioButton.class);
        target.radio_timer_sixty = Utils.findRequiredViewAsType(source, R.id.dFXh, "field 'radio_timer_sixty'", RadioButton.class);
        target.radio_timer_custom = Utils.findRequiredViewAsType(source, R.id.dMFP, "field 'radio_timer_custom'", RadioButton.class);
        target.radio_stop_end = Utils.findRequiredViewAsType(source, R.id.doJv, "field 'radio_stop_end'", CheckBox.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tv_title'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        SleepTimerDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes any second unbind hit the exception above.
        this.target = null;
        target.radio_gpl = null;
        target.radio_timer_off = null;
        target.radio_timer_ten = null;
        target.radio_timer_twenty = null;
        target.radio_timer_thirty = null;
        target.radio_timer_sixty = null;
        target.radio_timer_custom = null;
        target.radio_stop_end = null;
        target.tv_title = null;
    }
}
