/*
 * Shows a centered, content-sized prompt with a title, a confirm label, an image loaded from a URL
 * and the given name in angle brackets, then reports the user's choice. onCreate binds the views,
 * wires both buttons, starts the image load and fills the texts. Each button closes the dialog
 * first and then calls the matching BookListener method if a listener was given.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ImageLoader;

public class BookPromptDialog extends BaseDialog {

    private String name;
    TextView confirmButton;
    TextView contentView;
    TextView titleView;
    IconImageView cancelButton;
    ImageView imageView;
    private BookListener listener;
    private String imageUrl;

    public BookPromptDialog(Context context, String name, String imageUrl, BookListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    /**
     * Loads imageUrl into imageView through ImageLoader, passing 0 as the last argument; it is
     * only called from onCreate, after imageView is bound.
     */
    private void loadImage() {
        ImageLoader.loadUrl(getContext(), imageView, imageUrl, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookbackspacemong;
    }

    /**
     * Dismisses before notifying, so the listener runs while this dialog is already closing; with
     * a null listener the tap only closes the dialog.
     */
    public void onConfirmClick() {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void onCancelClick() {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Needs the views bound by onCreate. The name is wrapped so that, for example, "Jazz" becomes
     * "< Jazz >"; a null name prints as "< null >" through string concatenation.
     */
    public void refreshContent() {
        cancelButton.setMyImageDrawable(205);
        titleView.setText(ConfigHelper.getInstance().getConfigValue(1180));
        confirmButton.setText(ConfigHelper.getInstance().getConfigValue(765));
        contentView.setText("< " + name + " >");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.iv_alo8);
        contentView = findViewById(R.id.rv_aaH5);
        confirmButton = findViewById(R.id.sp_abf4);
        imageView = findViewById(R.id.rl_aFo9);
        cancelButton = findViewById(R.id.btn_aqb3);
        confirmButton.setOnClickListener(v -> onConfirmClick());
        cancelButton.setOnClickListener(v -> onCancelClick());
        loadImage();
        refreshContent();
    }

    /**
     * Skips showing when the dialog's context Activity is finishing; the context must be an
     * Activity or the cast throws. Otherwise the window is sized to its content and centered.
     */
    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Callback for the two buttons; each button press runs one of these methods after dismiss().
     */
    public interface BookListener {
        void onConfirm();

        void onCancel();
    }

}
