// Stand-in for PickerView's two-column options picker (library not served): a dialog with two NumberPickers.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {
    private final Builder builder;
    private final Dialog dialog;
    private final NumberPicker first;
    private final NumberPicker second;
    private List<T> items1;
    private List<List<T>> items2;
    private OnDismissListener dismissListener;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(builder.titleSize);
        title.setTextColor(builder.titleColor);
        title.setBackgroundColor(builder.titleBgColor);
        root.addView(title);
        View divider = new View(context);
        // The divider sits under the title, where the library's setDividerColor colors the lines
        // around the selected row.
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        LinearLayout wheels = new LinearLayout(context);
        first = new NumberPicker(context);
        second = new NumberPicker(context);
        wheels.addView(first);
        wheels.addView(labelView(context, 0));
        wheels.addView(second);
        wheels.addView(labelView(context, 1));
        root.addView(wheels);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setBackgroundColor(builder.titleBgColor);
        Button cancel = new Button(context);
        cancel.setText(builder.cancelText);
        // Button text is fixed white because this stub has no setters for submit or cancel colors,
        // which the library's builder has.
        cancel.setTextColor(0xFFFFFFFF);
        cancel.setOnClickListener(v -> dismiss());
        Button submit = new Button(context);
        submit.setText(builder.submitText);
        submit.setTextColor(0xFFFFFFFF);
        submit.setOnClickListener(v -> {
            // options3 is always 0 because this stub has only two wheels.
            builder.listener.onOptionsSelect(first.getValue(), second.getValue(), 0, v);
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(submit);
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
        });
        first.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond(newVal, 0));
    }

    private TextView labelView(Context context, int index) {
        TextView label = new TextView(context);
        label.setText(builder.labels != null && builder.labels.length > index ? builder.labels[index] : "");
        label.setGravity(Gravity.CENTER_VERTICAL);
        // textColorOut colors only the unit labels here, where the library uses it for the items
        // off the selected row.
        label.setTextColor(builder.textColorOut);
        return label;
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    private void fill(NumberPicker picker, List<?> items, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(items.size() - 1, 0));
        if (!items.isEmpty()) {
            picker.setDisplayedValues(texts(items));
        }
        picker.setValue(Math.min(selected, picker.getMaxValue()));
        picker.setWrapSelectorWheel(builder.cyclic);
        // NumberPicker gained setTextColor and setTextSize only in API 29, so on older devices
        // textColorCenter and contentTextSize are ignored.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            picker.setTextColor(builder.textColorCenter);
            picker.setTextSize(builder.contentTextSize * picker.getResources().getDisplayMetrics().scaledDensity);
        }
    }

    private void fillSecond(int index, int selected) {
        fill(second, items2 == null || items2.isEmpty() ? java.util.Collections.emptyList() : items2.get(index), selected);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
        fill(first, items1, builder.option1);
        fillSecond(first.getValue(), builder.option2);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void show() {
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundId));
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private String submitText = "OK";
        private String cancelText = "Cancel";
        private int titleBgColor = 0xFF616161;
        private int bgColor = 0xFFFFFFFF;
        private int backgroundId;
        private String[] labels;
        private int option1;
        private int option2;
        private boolean cyclic;
        private boolean outSideCancelable = true;
        private int titleSize = 18;
        private int titleColor = 0xFF000000;
        private int contentTextSize = 18;
        private int textColorCenter = 0xFF2A2A2A;
        private int textColorOut = 0xFFA8A8A8;
        private int dividerColor = 0xFFD5D5D5;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder setTitleSize(int size) {
            titleSize = size;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setTextColorOut(int color) {
            textColorOut = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setBackgroundId(int color) {
            backgroundId = color;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        /**
         * The third label is stored but never shown, since there is no third wheel.
         */
        public Builder setLabels(String label1, String label2, String label3) {
            labels = new String[]{label1, label2, label3};
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
