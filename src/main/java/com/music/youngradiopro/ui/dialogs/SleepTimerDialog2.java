/*
 * Lets the user choose a sleep timer: stop, one of four fixed minute presets, or a custom
 * hours-and-minutes value from a wheel picker. Each choice stores a preset code under
 * SLEEP_TIMER_OPTION and the duration in seconds under SLEEP_TIMER_SECONDS, posts a start or stop
 * string on EventBus and shows a toast when the time is not zero. onCreate restores the saved
 * radio choice and the save-choice checkbox, builds the picker data and then the picker itself,
 * and sets the labels. A separate selectedOption code is reported to EventReporter by dismiss.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import analytics.ToastUtils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.TreeItem;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.shapps.mintubeapp.utils.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SleepTimerDialog2 extends BaseDialog {
    RadioGroup timeRadioGroup;
    RadioButton stopRadio;
    RadioButton radio10Min;
    RadioButton radio20Min;
    RadioButton radio30Min;
    RadioButton radio60Min;
    RadioButton radioCustom;
    CheckBox saveChoiceCheckBox;
    TextView titleText;
    private com.bigkoo.pickerview.OptionsPickerView pickerView;
    /**
     * A reporting code, not the stored preset code: -1 means nothing chosen yet, 1 is stop, 2 to 5
     * are the 10, 20, 30 and 60 minute presets, and 6 is custom; dismiss reports it unless it is
     * -1 or 6.
     */
    private int selectedOption = -1;
    /**
     * The capacities match initTimeOptions: 25 hour entries (0 to 24) and 61 minute entries (0 to
     * 60).
     */
    List<TreeItem> hourOptions = new ArrayList<>(25);
    List<TreeItem> minuteOptions = new ArrayList<>(61);
    /**
     * Holds one entry per hour, each pointing at the same minuteOptions list, because the picker
     * takes a minute list for each item in the first column.
     */
    List<List<TreeItem>> minuteOptionGroups = new ArrayList<>();

    public SleepTimerDialog2(Context context) {
        super(context, R.style.NoBackGroundDialog);
        // Requested in the constructor so it happens before any content is set on the window, as
        // Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void setupPicker() {
        /**
         * Applies the hours and minutes chosen in the picker.
         */
        com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener close = new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int optionOne, int optionTwo, int optionThree, View view) {
                // The picker's positions index the lists directly: positions 1 and 30 read hour
                // item 1 and minute item 30 from the shared minute list, which gives 1 h 30 min.
                int hr = hourOptions.get(optionOne).getTime();
                int min = minuteOptionGroups.get(optionOne).get(optionTwo).getTime();
                // A 0 h 0 min choice, which is the wheels' starting position, stores and posts
                // nothing.
                if (hr != 0 || min != 0) {
                    // Code 5 marks a custom time, so setupRadioButtons checks radioCustom the next
                    // time the dialog is created.
                    PrefsUtils.putInt(context, AppConstants.SLEEP_TIMER_OPTION, 5);
                    // store the chosen duration in seconds
                    long time = DateUtils.hoursToSeconds(hr) + DateUtils.minutesToSeconds(min);
                    // The source is 1 when the save-choice box is on and 2 otherwise; dismiss uses
                    // the same mapping.
                    int source = PrefsUtils.getBoolean(context, AppConstants.SLEEP_TIMER_SAVE_CHOICE, false) ? 1 : 2;
                    EventReporter.noopPairText(6, source, time + "");
                    PrefsUtils.putLong(context, AppConstants.SLEEP_TIMER_SECONDS, time);
                    // The seconds are stored before the start string is posted, so any subscriber
                    // that reads SLEEP_TIMER_SECONDS on that event sees the new value.
                    EventBus.getInstance().post("TIME_SLEEP_TIME_START");
                    reportSleepTime(hr, min);
                }
            }
        };

        /**
         * Create the picker view.
         */
        com.bigkoo.pickerview.OptionsPickerView.Builder builder = new com.bigkoo.pickerview.OptionsPickerView.Builder(context, close);
        // Opens both wheels at position 0, meaning 0 hours and 0 minutes; the column labels reuse
        // the config suffixes that initTimeOptions appends to each item.
        com.bigkoo.pickerview.OptionsPickerView.Builder hrAndMinPickerBuilder = builder
                .setTitleText("")
                .setSubmitText(ConfigHelper.getInstance().getConfigValue(636))
                .setCancelText(ConfigHelper.getInstance().getConfigValue(589))
                .setTitleColor(Color.WHITE)
                .setTitleSize(17)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 0)
                .setTitleColor(-0x1)

                .setContentTextSize(0xE)
                .setTextColorCenter(Color.WHITE)
                .setTextColorOut(Color.LTGRAY)
                .setTitleBgColor(AppUiUtils.getColorById(R.color.sp_aiA))

                .setBgColor(AppUiUtils.getColorById(R.color.sp_aiA))
                .setDividerColor(AppUiUtils.getColorById(R.color.sp_aiA))
                .setCyclic(false)
                .setLabels(ConfigHelper.getInstance().getConfigValue(279), ConfigHelper.getInstance().getConfigValue(223), "")
                .setBackgroundId(0x66000000);
        /**
         * Finalize.
         */
        pickerView = hrAndMinPickerBuilder.build();
        // Needs initTimeOptions to have filled both lists first; the second list is indexed by the
        // position of the first column.
        pickerView.setPicker(hourOptions, minuteOptionGroups);
        pickerView.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
            }
        });
    }

    private void setupRadioButtons() {
        // The same config template is filled with each minute count.
        radio10Min.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(392), "10"));
        radio20Min.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(392), "20"));
        radio30Min.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(392), "30"));
        radio60Min.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(392), "60"));
        // Stored codes are 0 for stop, 1 to 4 for the 10, 20, 30 and 60 minute presets, and 5 for
        // custom; any other value leaves no button checked.
        int option = PrefsUtils.getInt(context, AppConstants.SLEEP_TIMER_OPTION, 0);
        switch (option) {
            case 0:
                stopRadio.setChecked(true);
                break;
            case 1:
                radio10Min.setChecked(true);
                break;
            case 2:
                radio20Min.setChecked(true);
                break;
            case 3:
                radio30Min.setChecked(true);
                break;
            case 4:
                radio60Min.setChecked(true);
                break;
            case 5:
                radioCustom.setChecked(true);
                break;
        }
        // The listener is attached only after the saved choice is checked above, so restoring the
        // selection neither restarts nor stops the timer.
        timeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.ll_aPf1:
                        // Each preset sets its reporting code, saves its preset code and starts
                        // the timer; the two numbering schemes differ by one.
                        selectedOption = 2;
                        PrefsUtils.putInt(context, AppConstants.SLEEP_TIMER_OPTION, 1);
                        startSleepTimer(10);
                        break;
                    case R.id.rv_aLs8:
                        selectedOption = 3;
                        PrefsUtils.putInt(context, AppConstants.SLEEP_TIMER_OPTION, 2);
                        startSleepTimer(20);
                        break;
                    case R.id.btn_aio2:
                        selectedOption = 4;
                        PrefsUtils.putInt(context, AppConstants.SLEEP_TIMER_OPTION, 3);
                        startSleepTimer(30);
                        break;
                    case R.id.sa_aGT5:
                        selectedOption = 5;
                        PrefsUtils.putInt(context, AppConstants.SLEEP_TIMER_OPTION, 4);
                        startSleepTimer(60);
                        break;
                    // Stop clears the stored seconds to 0 and posts the stop string instead of
                    // calling startSleepTimer.
                    case R.id.sa_adU6:
                        selectedOption = 1;
                        PrefsUtils.putInt(context, AppConstants.SLEEP_TIMER_OPTION, 0);
                        PrefsUtils.putLong(context, AppConstants.SLEEP_TIMER_SECONDS, 0L);
                        EventBus.getInstance().post("TIME_SLEEP_TIME_STOP");

                        break;
                    // Any other checked id changes no stored value but still reaches the dismiss
                    // below.
                    default:
                        break;
                }
                // Every change, including stop, closes the dialog, and dismiss then reports
                // selectedOption.
                dismiss();
            }
        });

        radioCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss so that dismiss skips reporting; the custom choice is
                // reported from the picker callback with code 6 instead.
                selectedOption = 6;
                // The picker is built in initTimeOptions, which onCreate calls after
                // setupRadioButtons, so it is null only until that call has run.
                if (pickerView != null) {
                    pickerView.show();
                    dismiss();
                }
            }
        });

        boolean saveChoice = PrefsUtils.getBoolean(context, AppConstants.SLEEP_TIMER_SAVE_CHOICE, false);
        saveChoiceCheckBox.setChecked(saveChoice);
        saveChoiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Saved at once on each change, whether or not a timer is picked.
                PrefsUtils.putBoolean(context, AppConstants.SLEEP_TIMER_SAVE_CHOICE, checked);
            }
        });
    }

    private void startSleepTimer(int minutes) {
        // Example: 20 minutes stores 20 * 60 = 1200 seconds.
        PrefsUtils.putLong(context, AppConstants.SLEEP_TIMER_SECONDS, minutes * 60);
        EventBus.getInstance().post("TIME_SLEEP_TIME_START");
        // Passes the whole duration as minutes with 0 hours, so 60 minutes shows as 0 h 60 min in
        // the toast.
        reportSleepTime(0, minutes);
    }

    private void reportSleepTime(int h, int m) {
        // A zero duration produces no toast.
        if (h != 0 || m != 0) {
            ToastUtils.showShortToast(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(420), h + "", m + ""));
        }
    }

    private void initTimeOptions() {
        // Each item's text is its number followed by a config suffix, and the first two
        // constructor arguments are both set to that number.
        for (int m = 0; m < 61; m++) {
            TreeItem min = new TreeItem(m, m, m + ConfigHelper.getInstance().getConfigValue(223));
            minuteOptions.add(min);
        }
        // every hour shares the same list of minutes
        for (int h = 0; h < 25; h++) {
            TreeItem hr = new TreeItem(h, h, h + ConfigHelper.getInstance().getConfigValue(279));
            hourOptions.add(hr);
            minuteOptionGroups.add(minuteOptions);
        }
        // Must run after the lists are filled, because setupPicker hands them to the picker.
        setupPicker();
    }

    @Override
    public void dismiss() {
        // Closes first, then reports; -1 means nothing was chosen this time, and 6 is left to the
        // picker callback.
        super.dismiss();
        if (selectedOption != 6 && selectedOption != -1) {
            int source = PrefsUtils.getBoolean(context, AppConstants.SLEEP_TIMER_SAVE_CHOICE, false) ? 1 : 2;
            EventReporter.noopPairText(selectedOption, source,  "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cordlanguagessgn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeRadioGroup = findViewById(R.id.btn_ags7);
        stopRadio = findViewById(R.id.sa_adU6);
        radio10Min = findViewById(R.id.ll_aPf1);
        radio20Min = findViewById(R.id.rv_aLs8);
        radio30Min = findViewById(R.id.btn_aio2);
        radio60Min = findViewById(R.id.sa_aGT5);
        radioCustom = findViewById(R.id.fl_aOt7);
        saveChoiceCheckBox = findViewById(R.id.sp_aqW1);
        titleText = findViewById(R.id.iv_aht2);
        // The order matters: setupRadioButtons wires the custom button that uses pickerView, and
        // initTimeOptions then builds that picker.
        setupRadioButtons();
        initTimeOptions();
        refreshLabels();
    }

    public void refreshLabels() {
        radioCustom.setText(ConfigHelper.getInstance().getConfigValue(635));
        stopRadio.setText(ConfigHelper.getInstance().getConfigValue(413));
        titleText.setText(ConfigHelper.getInstance().getConfigValue(482));
        saveChoiceCheckBox.setText(ConfigHelper.getInstance().getConfigValue(353));
    }


    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        android.view.Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams params = window.getAttributes();
        int width = DeviceInfo3.getScreenWidth(context);
        // Takes the whole screen width, while the height stays as the window already has it.
        params.width = width;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        EventReporter.reportPlaceholderB();
    }
}
