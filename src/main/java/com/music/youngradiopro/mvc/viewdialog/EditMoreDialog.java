/*
 * Dialog built on BaseDialog with the NoBackGroundDialog style and the edit-more layout; its close
 * view dismisses it.
 */
package com.music.youngradiopro.mvc.viewdialog;

import android.content.Context;
import android.os.Bundle;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.model.EditMoreData;
import com.music.youngradiopro.ui.dialogs.BaseDialog;

public class EditMoreDialog extends BaseDialog {
    private EditMoreData cacheData;

    public EditMoreDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    public void setCacheData(EditMoreData cacheData) {
        // Keeps the given data on the dialog; a later call replaces it.
        this.cacheData = cacheData;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The close view is looked up in the dialog's content, so that content must contain
        // edit_more_close, or this call fails with a null pointer.
        findViewById(R.id.edit_more_close).setOnClickListener(v -> dismiss());
    }
}
