/*
 * A frameless progress dialog that sets a fixed layout in its constructor; show and dismiss just
 * delegate to Dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.music.youngradiopro.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.progress_dialog_no_frame);
        initView();
    }

    private void initView() {
        // Inflated with a null parent; setContentView makes it the window's root.
        setContentView(View.inflate(getContext(), R.layout.lessindicatesmpl, null));
    }

    @Override
    @SuppressLint("NewApi")
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }
}
