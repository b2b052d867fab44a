/*
 * Supplies FlowLayout2 with one tag view per PlayHistoryItem, each made of a text label and a
 * delete icon. Long-pressing the text toggles the icon's visibility. A plain tap hides the icon
 * and reports the tag's text through onTagSelected. Tapping the icon reports the whole item
 * through onTagDelete. A fresh view is inflated on each getView call; none is reused.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.PlayHistoryItem;
import com.music.youngradiopro.view.flowlayout.FlowLayout2;
import com.music.youngradiopro.view.flowlayout.TagAdapter;

import java.util.List;

public class TagListAdapter extends TagAdapter<PlayHistoryItem> {

    private Context context;
    /**
     * Read inside each handler at the moment of the tap, so setListener works even after the views
     * have been built.
     */
    private TagActionListener listener;

    public TagListAdapter(Context context, List<PlayHistoryItem> items) {
        super(items);
        this.context = context;
    }

    public interface TagActionListener {
        void onTagSelected(String tag);

        void onTagDelete(PlayHistoryItem tag);
    }

    @Override
    public View getView(FlowLayout2 parent, final int position, PlayHistoryItem item) {

        View view = null;

        try {
            // With a null parent, the root's XML layout parameters are not applied at inflation
            // time; FlowLayout2 decides the placement.
            view = View.inflate(context, R.layout.linepreservechoc, null);

            final TextView textView = view.findViewById(R.id.ll_aEi8);
            final ImageView imageView = view.findViewById(R.id.fl_ahq9);

            // The icon is tagged with this row's position, and the handlers below check that tag
            // before changing the icon's visibility.
            imageView.setTag(position);
            textView.setText(item.getText());

            // Returning true consumes the long press, so no click event is delivered after it.
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int tag = (int) imageView.getTag();

                    if (imageView != null && tag == position) {
                        imageView.setVisibility(imageView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    }

                    return true;
                }
            });


            // A tap only ever hides the icon, never shows it, and then passes the tag's text to
            // the listener.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int tag = (int) imageView.getTag();

                    if (imageView != null && tag == position) {
                        if (imageView.getVisibility() == View.VISIBLE) {
                            imageView.setVisibility(View.GONE);
                        }
                    }

                    if (listener != null) {
                        listener.onTagSelected(item.getText());
                    }
                }
            });



            // The icon's own tap does not hide it; removing the item is left to the listener.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (listener != null) {
                        listener.onTagDelete(item);
                    }
                }
            });

        } catch (Exception exp) {

        }
        // If the inflate call threw, view is still null and null is returned. A later exception
        // returns the partly set-up view.
        return view;
    }

    public void setListener(TagActionListener listener) {
        this.listener = listener;
    }
}
