/*
 * Shows a list of strings as tappable text rows and passes the tapped string to a
 * MixedContentAdapter.NavigationListener through onShareClick. replaceItems copies the strings in,
 * skips a null list and does not notify, so the host must refresh afterwards. The listener is read
 * at tap time with no null check, so setListener must run before any row can be tapped.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.DeviceInfo3;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private List<String> items = new ArrayList<>();
    private MixedContentAdapter.NavigationListener listener;
    /**
     * Filled by the constructor from the screen width of the activity.
     */
    private final int screenWidth;

    public StringListAdapter(Activity activity) {
        this.activity = activity;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    private void bindView(StringViewHolder holder, int position) {
        final String text = this.items.get(position);
        holder.textView.setText(text);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the tap happens, so a listener set after binding
                // still receives it.
                StringListAdapter.this.listener.onShareClick(text);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StringViewHolder) {
            bindView((StringViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (this.inflater == null) {
            // Built once from the activity and reused for every row.
            this.inflater = LayoutInflater.from(this.activity);
        }
        View view = this.inflater.inflate(R.layout.nextcarouselchoc, parent, false);
        return new StringViewHolder(view);
    }

    public void replaceItems(List<String> list) {
        // A null list is ignored and keeps the current strings.
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
        }
    }

    public void setListener(MixedContentAdapter.NavigationListener listener) {
        this.listener = listener;
    }

    private class StringViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public StringViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.rv_akI3);
        }
    }
}
