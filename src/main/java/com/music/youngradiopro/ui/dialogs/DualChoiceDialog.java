/*
 * Presents two selectable options and a close link in a full-width dialog, and reports the user's
 * pick to a ChoiceListener. Each option has an enabled flag from the constructor. refreshContent
 * gives enabled options one text colour and background and disabled ones another, and the click
 * handlers ignore taps on a disabled option. The option texts come from the constructor; the
 * title, sub-texts and close label come from ConfigHelper and string resources. Views are bound
 * and refreshContent runs in onCreate, which happens on the first show.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;

public class DualChoiceDialog extends BaseDialog {
    
    RelativeLayout rootLayout;  // Root layout
    LinearLayout firstChoiceLayout;  // First choice layout
    LinearLayout secondChoiceLayout;  // Second choice layout
    
    TextView firstChoiceText;  // First choice text
    TextView titleText;  // Title text
    TextView firstChoiceSubText;  // First choice sub text
    TextView secondChoiceText;  // Second choice text
    TextView secondChoiceSubText;  // Second choice sub text
    TextView closeButton;  // Close button
    
    private ChoiceListener listener;
    boolean firstEnabled; // Whether the first choice is enabled
    boolean secondEnabled; // Whether the second choice is enabled
    private String firstMessage;
    private String secondMessage;

    /**
     * firstText and secondText become the main option labels, and each enabled flag gates both the
     * styling and the click of its option.
     */
    public DualChoiceDialog(Context context, String firstText,
                            boolean firstEnabled, String secondText, boolean secondEnabled, ChoiceListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.firstEnabled=firstEnabled;
        this.secondEnabled=secondEnabled;
        this.firstMessage = firstText;
        this.secondMessage = secondText;
        this.listener = listener;
    }

    /**
     * In this class only the close button calls onCancelChoice.
     */
    public interface ChoiceListener {
        void onFirstChoice();
        void onSecondChoice();
        void onCancelChoice();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fastdtct;
    }

    /**
     * A disabled option or a null listener makes a tap do nothing, and the dialog stays open. When
     * the tap does fire, the listener runs before dismiss().
     */
    public void onFirstChoiceClick() {
        if (firstEnabled && listener != null) {
            listener.onFirstChoice();
            dismiss();
        }
    }

    public void onSecondChoiceClick() {
        if (secondEnabled && listener != null) {
            listener.onSecondChoice();
            dismiss();
        }
    }

    /**
     * With a null listener the close button neither notifies nor dismisses.
     */
    public void onCancelClick() {
        if (listener != null) {
            listener.onCancelChoice();
            dismiss();
        }
    }

    /**
     * Needs the views bound by onCreate. It rewrites every label and style from the stored fields,
     * so calling it again after changing firstEnabled or secondEnabled redraws the options.
     */
    public void refreshContent() {
        firstChoiceText.setText(firstMessage);
        secondChoiceText.setText(secondMessage);
        // These texts come from ConfigHelper entries looked up by numeric key, not from the
        // constructor.
        titleText.setText(ConfigHelper.getInstance().getConfigValue(944));
        firstChoiceSubText.setText(ConfigHelper.getInstance().getConfigValue(967));
        secondChoiceSubText.setText(ConfigHelper.getInstance().getConfigValue(949));
        closeButton.setText(AppUiUtils.getStringById(R.string.CLOSE));
        closeButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // Add underline
        rootLayout.setBackgroundColor(AppUiUtils.getColorById(R.color.sp_acn));
        // Enabled and disabled options differ in the colour of both their main and sub text and in
        // the layout background; the second option below follows the same pattern.
        if(firstEnabled){
            firstChoiceText.setTextColor(context.getResources().getColor(R.color.rl_aIE));
            firstChoiceSubText.setTextColor(context.getResources().getColor(R.color.rl_aIE));
            firstChoiceLayout.setBackgroundResource(R.drawable.lookequipmentloct);
        }else {
            firstChoiceText.setTextColor(context.getResources().getColor(R.color.sp_aJb));
            firstChoiceSubText.setTextColor(context.getResources().getColor(R.color.sp_aJb));
            firstChoiceLayout.setBackgroundResource(R.drawable.linkshr);
        }

        if(secondEnabled){
            secondChoiceText.setTextColor(context.getResources().getColor(R.color.rl_aIE));
            secondChoiceSubText.setTextColor(context.getResources().getColor(R.color.rl_aIE));
            secondChoiceLayout.setBackgroundResource(R.drawable.lookequipmentloct);
        }else {
            secondChoiceText.setTextColor(context.getResources().getColor(R.color.sp_aJb));
            secondChoiceSubText.setTextColor(context.getResources().getColor(R.color.sp_aJb));
            secondChoiceLayout.setBackgroundResource(R.drawable.linkshr);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleText = findViewById(R.id.iv_aht2);
        closeButton = findViewById(R.id.ll_aFj7);  // Close button
        rootLayout = findViewById(R.id.ll_apx4);
        firstChoiceLayout = findViewById(R.id.sp_aaA2);
        firstChoiceText = findViewById(R.id.iv_alx1);
        firstChoiceSubText = findViewById(R.id.ll_aGr5);  // First choice sub text
        secondChoiceLayout = findViewById(R.id.btn_aiy0);
        secondChoiceText = findViewById(R.id.rv_alW4);
        secondChoiceSubText = findViewById(R.id.rv_adp1);  // Second choice sub text

        // Taps land on the whole option layout, not only on its text.
        firstChoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFirstChoiceClick();
            }
        });

        secondChoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSecondChoiceClick();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick();
            }
        });


        // Styling needs the views bound above, so refreshContent runs last.
        refreshContent();
    }

    @Override
    public void show() {
        // The context must be an Activity; a finishing one skips showing entirely.
        if(((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the whole screen width, and the height follows the content.
        params.width = DeviceInfo3.getScreenWidth(context);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;  // Wrap content height
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

}
