/*
 * Builds one tag view per PlaylistBean for a FlowLayout2, each with a text label and a delete
 * icon. Long-pressing the text toggles the icon. Tapping the text hides a visible icon and reports
 * the tag text. Tapping the icon reports the whole bean for removal. The listener is set
 * separately through setListener, and each callback checks it for null.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.PlaylistBean;
import com.music.youngradiopro.view.flowlayout.FlowLayout2;
import com.music.youngradiopro.view.flowlayout.TagAdapter;

import java.util.List;

public class TagTextAdapter extends TagAdapter<PlaylistBean> {

    private Context context;
    private TagActionListener listener;

    public interface TagActionListener {
        void onTagSelected(String tag);
        void onTagRemove(PlaylistBean playlistBean);
    }



    public TagTextAdapter(Context context, List<PlaylistBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout2 parent, final int position, final PlaylistBean playlistBean) {
        View view = null;
        try {
            // A fresh view is inflated on every call; no earlier view is reused.
            view = View.inflate(context, R.layout.linepreservechoc, null);
            final TextView tv = (TextView) view.findViewById(R.id.ll_aEi8);
            final ImageView imageView = (ImageView) view.findViewById(R.id.fl_ahq9);
            // The icon carries its own position as a tag, and the handlers below act on it only
            // when that tag matches the position captured for this view.
            imageView.setTag(position);
            tv.setText(playlistBean.getText());

            // 长按切换删除图标的显示状态
            tv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int p = (int) imageView.getTag();
                    if (imageView != null && p == position) {
                        // Returning true consumes the long press, so the text's click handler does
                        // not also fire for the same gesture.
                        imageView.setVisibility(imageView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    }
                    return true;
                }
            });

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int p = (int) imageView.getTag();
                    // The tap first dismisses an open delete icon, then reports the selection
                    // whether or not the icon was showing.
                    if (imageView != null && p == position &&
                            imageView.getVisibility() == View.VISIBLE) {
                        imageView.setVisibility(View.GONE);
                    }

                    if (listener != null) {
                        listener.onTagSelected(playlistBean.getText());
                    }
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The adapter does not remove anything itself; the listener gets the bean
                        // and decides.
                        listener.onTagRemove(playlistBean);
                    }
                }
            });
        } catch (Exception e) {

        }
        return view;
    }

    /**
     * The handlers read the field when clicked, so a listener set after the views exist still
     * receives events.
     */
    public void setListener(TagActionListener listener) {
        this.listener = listener;
    }



}
