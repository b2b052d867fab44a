/*
 * Builds one chip view per string label for a FlowLayout2. Each chip has text that reports taps to
 * a TagClickListener and an icon that a long press shows or hides. getView inflates a fresh layout
 * on each call, tags the icon with the position, and attaches listeners that compare that tag with
 * the captured position before changing the icon. A tap hides the icon if it is shown, then passes
 * the label to the listener set through setListener.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.view.flowlayout.FlowLayout2;
import com.music.youngradiopro.view.flowlayout.TagAdapter;

import java.util.List;

public class TagChipAdapter extends TagAdapter<String> {

    private Context context;

    public TagChipAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    private TagClickListener listener;

    @Override
    public View getView(FlowLayout2 parent, int position, String label) {
        // A null constructor context falls back to the application instance, and that context is
        // kept for later calls.
        if (context == null) {
            context = App.getInstance();
        }
        // A new view is inflated with no parent on every call, so no chip view is reused.
        View layout = View.inflate(context, R.layout.linepreservechoc, null);
        TextView textView = layout.findViewById(R.id.ll_aEi8);
        ImageView icon = layout.findViewById(R.id.fl_ahq9);
        // If the layout lacks either view, the bare layout is returned with no text or listeners.
        if (textView != null && icon != null) {
            icon.setTag(position);
            textView.setText(label);
            textView.setOnLongClickListener(
                    new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            try {
                                // The tag was set to this same position above, so the comparison
                                // matches unless something else changes the tag. A failed cast is
                                // swallowed, and the long press is still consumed by returning
                                // true.
                                int tmpSelectposition = (int) icon.getTag();
                                // 长按时展示或隐藏图标
                                if (icon != null && tmpSelectposition == position) {
                                    icon.setVisibility(icon.getVisibility() == View.GONE
                                            ? View.VISIBLE
                                            : View.GONE);
                                }
                            } catch (Exception e) {
                            }
                            return true;
                        }
                    }
            );

            // 设置文本点击监听器
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Any exception here, including one thrown by the listener, is swallowed,
                        // so nothing after it runs for that tap.
                        int tmpSelectposition = (int) icon.getTag();
                        // 图标显示时将其隐藏
                        if (icon != null && tmpSelectposition == position) {
                            if (icon.getVisibility() == View.VISIBLE) {
                                icon.setVisibility(View.GONE);
                            }
                        }
                        // 调用点击标签的回调方法，传递被点击的标签文本
                        if (listener != null) {
                            listener.onTagClick(label);
                        }
                    } catch (Exception e) {

                    }
                    }
            });

            // 设置图标的点击监听器，不执行任何操作
            icon.setOnClickListener(new View.OnClickListener() {
                // Taps on the icon are handled with no action.
                @Override
                public void onClick(View v) {
                }
            });
        }
        // 返回创建的标签视图
        return layout;
    }


    /**
     * Receives the exact label string that getView was given for the tapped chip.
     */
    public interface TagClickListener {
        void onTagClick(String label);
    }
    public void setListener(TagClickListener l) {
        listener = l;
    }

}
