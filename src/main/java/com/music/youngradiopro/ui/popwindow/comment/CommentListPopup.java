/*
 * Shows the replies under one parent comment in a popup, sized and placed by screen orientation,
 * and lets a signed-in user post a new reply. The constructor stores the parent comment and the
 * source/code pair. initViews then wires the views that createContentView found and requests page
 * 1. Each later load-more raises pageIndex and requests the next page, and every successful
 * response appends to commentItems, the list the adapter displays. Replies go through
 * showInputDialog and sendComment, which puts the posted item at the top; text typed while signed
 * out stays in replyText so resumeAndSend can post it later.
 */
package com.music.youngradiopro.ui.popwindow.comment;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.comment.CommentAddBean;
import com.music.youngradiopro.data.bean.comment.CommentBean;
import com.music.youngradiopro.data.bean.comment.CommentListBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.activity.MoviePlayerActivity;
import com.music.youngradiopro.ui.activity.SeriesEpisodesActivity;
import com.music.youngradiopro.ui.adapter.CommentAdapter2;
import com.music.youngradiopro.ui.popwindow.BasePopupWindow;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DimenUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import analytics.JsonUtils;
import analytics.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentListPopup extends BasePopupWindow implements OnLoadMoreListener {

    /**
     * Id given to the popup; it goes to the adapter and both requests, and in sendComment it is
     * sent as this.uid next to the signed-in user's id, so the two must not be swapped.
     */
    private String uid;
    private String sessionKey;
    /**
     * Source and code are passed on unchanged to the adapter and the reply request; the
     * constructor replaces these empty defaults with its arguments.
     */
    private String currentConfigSource = "";
    private String currentConfigCode = "";
    View contentView;
    TextView titleText;
    ProgressBar loadingBar;
    TextView inputHint;
    ImageView avatarImage;
    RecyclerView commentList;
    SmartRefreshLayout refreshLayout;
    public CommentAdapter2 commentAdapter;
    /**
     * Number of the page to request; starts at 1 and is only ever incremented, so pages are
     * appended and never reloaded or replaced.
     */
    private int pageIndex = 1;
    /**
     * Single list shared with the adapter: pages are appended at its end and newly posted replies
     * are inserted at index 0.
     */
    private List<CommentBean> commentItems = new ArrayList<>();
    /**
     * Draft reply text, shown again each time the input dialog opens and read by resumeAndSend;
     * only a signed-in submit clears it.
     */
    private String replyText = "";
    /**
     * Parent comment: its id keys every page request, and its id, uid and name mark the target of
     * every posted reply.
     */
    private CommentBean commentBean;




    /**
     * Fields are assigned before initViews because that method builds the adapter from uid,
     * sessionKey and the source/code pair and sends the first request with commentBean's id.
     */
    public CommentListPopup(FragmentActivity activity, String uid, String sessionKey, CommentBean commentBean, String refSource, String refPostId) {
        super(activity);
        this.commentBean = commentBean;
        this.uid = uid;
        this.sessionKey = sessionKey;
        this.currentConfigSource = refSource;
        this.currentConfigCode = refPostId;
        initViews();
    }

    /**
     * Lets a content detail item act as the parent comment by converting it through toComment
     * first.
     */
    public CommentListPopup(FragmentActivity activity, String uid, String sessionKey, ContentDetailBean detail, String refSource, String refPostId) {
        this(activity, uid, sessionKey, toComment(detail), refSource, refPostId);
    }

    /**
     * Copies only id, uid, name and reply text, which are the parent fields this popup reads.
     */
    static CommentBean toComment(ContentDetailBean detail) {
        CommentBean bean = new CommentBean();
        bean.setId(detail.getId());
        bean.setUid(detail.getUid());
        bean.setUname(detail.getUname());
        bean.setReply(detail.getReply());
        return bean;
    }


    /**
     * Ends the load-more animation; refresh is turned off in initViews, so load-more is the only
     * animation to stop. The null check keeps a response from failing on a missing layout.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The new value is what loadComments sends, so the first pull after opening asks for page
        // 2, page 1 having come from initViews.
        pageIndex++;
        loadComments();
    }
    /**
     * Requests one page for the parent comment using session, uid, parent id and pageIndex. Both
     * outcomes stop the load-more animation and hide the loading bar; only a parsed response with
     * non-null data changes the list, and an empty data list adds nothing.
     */
    private void loadComments() {
        ApiRequests.postThreeStringsAndInt(
                sessionKey,
                uid,
                commentBean.getId(),
                pageIndex, new ApiCallback2() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        finishRefresh();
                        loadingBar.setVisibility(View.GONE);
                    }
                    @Override
                    public void onSuccess(int code, String response) {
                        finishRefresh();
                        loadingBar.setVisibility(View.GONE);
                        CommentListBean commentResponse = JsonUtils.fromJson(response, CommentListBean.class);
                        if (commentResponse != null && commentResponse.getData() != null) {
                            commentItems.addAll(commentResponse.getData());
                            // The adapter receives the same commentItems instance each time, and
                            // notifyDataSetChanged redraws all rows because the appended range is
                            // not tracked.
                            commentAdapter.setComments(commentItems);
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Combines layout flags that let content draw under the system bars with flags that hide the
     * status and navigation bars; IMMERSIVE_STICKY lets a swipe show the bars only briefly before
     * they hide again.
     */
    public static void applyFullscreenFlags(View view) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(flags);
    }

    /**
     * Requires createContentView to have run, since every view used here is assigned there.
     * Pull-to-refresh is disabled so only load-more paging exists, the loading bar stays visible
     * until the first response hides it, and the avatar is loaded only for a signed-in user.
     */
    private void initViews() {
        titleText.setText(ConstantStrings.getInstance().getConfigValue(1236));
        inputHint.setText(ConstantStrings.getInstance().getConfigValue(1297));

        if (SyncHelper.isLoggedIn()){
            ImageLoader.loadUrlFaded(activity, avatarImage, SyncHelper.getUserInfo().user_face, R.drawable.signconsultslsh);
        }

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        loadingBar.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        commentList.setLayoutManager(layoutManager);
        commentAdapter = new CommentAdapter2(activity, uid, sessionKey,
                currentConfigSource, currentConfigCode);
        // Because the adapter holds commentItems itself, later appends and inserts show up after
        // notifyDataSetChanged.
        commentAdapter.setComments(commentItems);
        commentList.setAdapter(commentAdapter);

        loadComments();

    }

    /**
     * Opens the input dialog with the same hint as inputHint and the stored draft. Every edit
     * updates replyText, so text survives a signed-out submit. Submitting while signed in clears
     * the draft and posts it; while signed out it hands off to the hosting player or episodes
     * activity with the fixed arguments "18" and 2, and any other host gets no action.
     */
    private void showInputDialog() {
        CommentInputDialog dialog = new CommentInputDialog(
                ConstantStrings.getInstance().getConfigValue(1297),
                replyText,
                new CommentInputDialog.CommentListener() {
                    @Override
                    public void onContentChanged(String text) {
                        replyText = text;
                    }
                    @Override
                    public void onSubmit(String text) {
                        if (SyncHelper.isLoggedIn()){
                            // Cleared before sending so that a later resumeAndSend, which stops on
                            // empty text, will not post the same reply again.
                            replyText = "";
                            sendComment(text);
                        }else {
                            if (activity instanceof MoviePlayerActivity) {
                                MoviePlayerActivity douyinActivity = (MoviePlayerActivity) activity;
                                douyinActivity.openComments("18", 2);
                            }else if (activity instanceof SeriesEpisodesActivity){
                                SeriesEpisodesActivity fourActivity = (SeriesEpisodesActivity) activity;
                                fourActivity.loadEpisodes("18", 2);
                            }
                        }
                    }
                }
        );
        dialog.show(activity.getSupportFragmentManager(), "input");
    }

    /**
     * Reports event 90 to the host activity, then posts the reply. The parent's id, uid and name
     * identify what is answered, the signed-in user's id and name identify the author, and
     * this.uid goes in the third slot. Failures are silently ignored; on success the returned item
     * goes to the top, the list scrolls to it and a confirmation toast appears.
     */
    private void sendComment(String content) {

        String aid = commentBean.getId();
        String answer_uid = commentBean.getUid();
        String uname = commentBean.getUname();
        if (activity instanceof MoviePlayerActivity) {
            MoviePlayerActivity douyinActivity = (MoviePlayerActivity) activity;
            douyinActivity.reportEvent(90);
        }else if (activity instanceof SeriesEpisodesActivity){
            SeriesEpisodesActivity fourActivity = (SeriesEpisodesActivity) activity;
            fourActivity.reportMenuClick(90);
        }
        // This local uid hides the field, and both are sent, so the order of the second and third
        // arguments below matters.
        String uid = SyncHelper.getCurrentUid();
        ApiRequests.postElevenStrings(
                sessionKey,
                uid,
                this.uid,
                content,
                aid,
                answer_uid,
                SyncHelper.getUserInfo().user_name,
                "0",
                uname,
                currentConfigSource,
                currentConfigCode, new ApiCallback2() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {

                    }
                    @Override
                    public void onSuccess(int code, String response) {
                        CommentAddBean commentAddResponse = JsonUtils.fromJson(response, CommentAddBean.class);
                        if (commentAddResponse != null && commentAddResponse.getData()!= null) {
                            commentItems.add(0, commentAddResponse.getData());
                            commentAdapter.setComments(commentItems);
                            commentAdapter.notifyDataSetChanged();
                            commentList.scrollToPosition(0);
                            ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(1247));
                        }
                    }
                });
    }

    /**
     * Inflates the landscape or portrait layout, then stores the view references that initViews
     * and onClick depend on. The close button, the input bar and the avatar all route to onClick.
     */
    @Override
    protected View createContentView() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.bootreinstaterch, null, false);
        } else {
            contentView = LayoutInflater.from(activity).inflate(R.layout.ontotraversestff, null, false);
        }
        commentList = contentView.findViewById(R.id.rl_aJG1);
        titleText = contentView.findViewById(R.id.iv_aht2);
        loadingBar = contentView.findViewById(R.id.iv_agH1);
        inputHint = contentView.findViewById(R.id.sp_aPQ0);
        avatarImage = contentView.findViewById(R.id.btn_agd8);
        refreshLayout = contentView.findViewById(R.id.iv_afb7);

        contentView.findViewById(R.id.btn_aqb3).setOnClickListener(this::onClick);
        contentView.findViewById(R.id.rv_aEM0).setOnClickListener(this::onClick);
        avatarImage.setOnClickListener(this::onClick);

        return contentView;
    }

    @Override
    protected int getPopupHeight() {
        // Full height in landscape, where the popup is a side panel; content height in portrait,
        // where it rises from the bottom.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    protected int getPopupWidth() {
        // Landscape width is two fifths of the display via integer division: 2400 px gives 2400 /
        // 5 = 480, times 2 = 960 px. Portrait uses the full screen width.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int i = DimenUtils.getDisplayWidth(activity);
            int i2 = i / 5;
            return i2 * 2;
        } else {
            return DeviceInfo3.getScreenWidth(activity);
        }
    }

    @Override
    protected boolean isPortrait() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Close dismisses the popup and the input bar opens the dialog directly; the avatar first
     * reports event 86 to the host activity and then opens the same dialog.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_aqb3) {
            dismiss();
        } else if (id == R.id.rv_aEM0) {
            showInputDialog();
        } else if (id == R.id.btn_agd8) {
            if (activity instanceof MoviePlayerActivity) {
                MoviePlayerActivity douyinActivity = (MoviePlayerActivity) activity;
                douyinActivity.reportEvent(86);
            }else if (activity instanceof SeriesEpisodesActivity){
                SeriesEpisodesActivity fourActivity = (SeriesEpisodesActivity) activity;
                fourActivity.reportMenuClick(86);
            }
            showInputDialog();
        }
    }


    /**
     * 显示评论弹窗
     */
    public void showPopup() {
        // Nothing is shown when the activity is missing or finishing, since a popup window cannot
        // be attached to a finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // With only BOTTOM gravity the x offset counts from the left edge, so three fifths of the
        // width plus the two-fifths popup width fills the right side: 2400 px gives offset 1440
        // and width 960. Portrait centres the popup at the bottom, anchored on the host's root
        // layout when the host is a player or episodes activity.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int i = DimenUtils.getDisplayWidth(activity);
            int w = i / 5;
            showAtLocation(contentView, Gravity.BOTTOM, w * 3, 0);
        } else if (activity instanceof MoviePlayerActivity) {
            MoviePlayerActivity douyinActivity = (MoviePlayerActivity) activity;
            showAtLocation(douyinActivity.rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (activity instanceof SeriesEpisodesActivity) {
            SeriesEpisodesActivity fourActivity = (SeriesEpisodesActivity) activity;
            showAtLocation(fourActivity.rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    /**
     * Reloads the avatar from the current user info, then posts the saved draft if there is one;
     * an empty draft stops here.
     */
    public void resumeAndSend() {
        ImageLoader.loadUrlFaded(activity, avatarImage, SyncHelper.getUserInfo().user_face, R.drawable.signconsultslsh);
        if (TextUtils.isEmpty(replyText))return;
        sendComment(replyText);
    }
}
