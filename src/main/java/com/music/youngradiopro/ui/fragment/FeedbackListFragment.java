/*
 * Lists the user's feedback threads. loadData posts a request, shows the returned threads, then
 * hands the response to FeedbackSyncManager, whose onItemMerged callback adds each reported
 * thread's id to updatedIds. That set is shared by the merge callback, the row binding that shows
 * the marker and openThread, which clears the id before launching the thread's detail page.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.Pp48Bean;
import com.music.youngradiopro.data.bean.V4okBean;
import com.music.youngradiopro.localplayer.db.FeedbackSyncManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.activity.FeedbackPage;
import com.music.youngradiopro.ui.activity.V3g8Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import analytics.JsonUtils;

/**
 * The user's feedback threads from the server. A thread whose reply is newer than the stored copy
 * is marked until it is opened.
 */
public class FeedbackListFragment extends BaseFragment {
    /**
     * Looked up in onViewCreated, not bound by ButterKnife; onViewCreated runs before
     * onActivityCreated calls loadData, so both views exist when a response arrives.
     */
    RecyclerView recyclerView;
    TextView emptyView;
    private final List<Pp48Bean> items = new ArrayList<>();
    /**
     * Holds feedbackId values; a set keeps a thread marked once however many merges report it.
     */
    private final Set<String> updatedIds = new HashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.feedback_list);
        emptyView = view.findViewById(R.id.feedback_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new ThreadAdapter());
    }

    @Override
    protected void loadData() {
        ApiRequests.postEmptyY2(new ApiCallback2() {
            @Override
            public void onSuccess(int code, String response) {
                V4okBean bean = JsonUtils.fromJson(response, V4okBean.class);
                // A body that parses to null or has no data shows the empty state and skips the
                // merge.
                if (bean == null || bean.data == null) {
                    showItems(new ArrayList<>());
                    return;
                }
                // The list is shown before the merge, so markers appear only once onMergeDone
                // refreshes the adapter.
                showItems(bean.data);
                FeedbackSyncManager.getInstance().syncFeedback(bean, new FeedbackSyncManager.OnMergeListener() {
                    @Override
                    public void onItemMerged(Pp48Bean item, int curIndex) {
                        updatedIds.add(item.feedbackId);
                    }

                    @Override
                    public void onMergeDone() {
                        // Posted to the view's queue, so the refresh runs on the UI thread
                        // whatever thread the merge finishes on.
                        recyclerView.post(() -> recyclerView.getAdapter().notifyDataSetChanged());
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed request clears any threads already shown.
                showItems(new ArrayList<>());
            }
        });
    }

    private void showItems(List<Pp48Bean> data) {
        // Replaced rather than appended, so each load shows only its own response.
        items.clear();
        items.addAll(data);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void openThread(Pp48Bean bean) {
        // Cleared before the launch; the click handler then rebinds the row, so its marker
        // disappears.
        updatedIds.remove(bean.feedbackId);
        Intent intent = new Intent(getActivity(), V3g8Activity.class);
        intent.putExtra(V3g8Activity.EXTRA_PAGE_TYPE, FeedbackPage.FEEDBACK_DETAILS.getValue());
        intent.putExtra(FeedbackReplyFragment.EXTRA_ID, bean.feedbackId);
        // Tells the detail page to read the update time that follows and store it for this thread.
        intent.putExtra(FeedbackReplyFragment.EXTRA_HAS_UPDATE_TIME, true);
        intent.putExtra(FeedbackReplyFragment.EXTRA_UPDATE_TIME, bean.update_time);
        startActivity(intent);
    }

    private class ThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_list_item, parent, false);
            // An empty anonymous holder is enough because each bind looks its row views up by id.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Pp48Bean bean = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.feedback_content)).setText(bean.content);
            ((TextView) holder.itemView.findViewById(R.id.feedback_time)).setText(bean.update_time);
            holder.itemView.findViewById(R.id.feedback_new).setVisibility(updatedIds.contains(bean.feedbackId) ? View.VISIBLE : View.GONE);
            // bean is captured at bind time, while getAdapterPosition gives the row's current
            // position for the rebind.
            holder.itemView.setOnClickListener(v -> {
                openThread(bean);
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
