/*
 * Shows a horizontally scrolling gallery of pushed video items, scaled by ScaleTransformer, with a
 * title, a favorite toggle and a play button that act on the currently selected item. selectedItem
 * starts at index 0 and is replaced by the layout manager's selected position each time scrolling
 * settles. The title and favorite icon are then refreshed from it. Play and a tap on a gallery
 * card both report the same event and open the video through UIHelper, choosing the call by
 * whether the item's type equals "1". Favorites go through MovieDownloadManager2 under a key whose
 * form depends on that type.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.felipehjcosta.layoutmanager.GalleryLayoutManager;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.PushDataBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.view.ScaleTransformer;

import java.util.List;

public class GalleryDialog extends BaseDialog {

    /**
     * Optional callback fired by the play button just before the video opens; tapping a gallery
     * card does not call it.
     */
    public interface GalleryListener {
        void onAction();
    }

    IconImageView closeButton;

    TextView playButton;

    IconImageView favoriteIcon;

    TextView favoriteText;

    TextView titleText;

    RecyclerView galleryList;

    IconImageView backgroundImage;

    private List<PushDataBean.PUshBean> items;
    private Activity activity;
    private GalleryListener listener;
    /**
     * The item the play and favorite buttons act on. It is set in setupGallery and changes only
     * when a scroll comes to rest.
     */
    private PushDataBean.PUshBean selectedItem;
    private com.music.youngradiopro.ui.adapter.SimpleItemAdapter adapter;

    public GalleryDialog(Activity act, List<PushDataBean.PUshBean> dataList) {
        super(act, R.style.NoBackGroundDialog);
        activity = act;
        items = dataList;
    }

    /**
     * Needs at least one item, because index 0 seeds the selection and the title; an empty list
     * throws here. It also writes to the views found in onCreate, so it must run after them.
     */
    private void setupGallery() {
        selectedItem = items.get(0);
        updateFavoriteIcon(selectedItem);
        titleText.setText(items.get(0).name);

        final GalleryLayoutManager layoutManager = new GalleryLayoutManager(LinearLayoutManager.HORIZONTAL);
        // Attaches with 0, the same index used for selectedItem and the title above.
        layoutManager.attach(galleryList, 0);
        layoutManager.setItemTransformer(new ScaleTransformer());

        adapter = new com.music.youngradiopro.ui.adapter.SimpleItemAdapter(context);
        adapter.setItemClickListener(new com.music.youngradiopro.ui.adapter.SimpleItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PushDataBean.PUshBean item = items.get(position);
                EventReporter.sendIndexedNamedEvent(24, "6");
                // TextUtils.equals treats a null type as not equal to "1", so such items take the
                // openVideoAndFinish branch.
                if (TextUtils.equals(item.type, "1")) {
                    UIHelper.openVideoWithAds(getContext(), item.id, item.name, 1, 9, "", "", false);
                } else {
                    UIHelper.openVideoAndFinish(getContext(), item.id, "", "", 9, 2, item.name, 2, "", "", false);
                }
            }
        });
        adapter.setItems(items);
        galleryList.setAdapter(adapter);

        galleryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is handled, so the title and icon update once per settled
                // scroll rather than on every frame. Any exception, such as a position outside
                // items, is swallowed and the previous selection stays.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        int currentPosition = layoutManager.getCurSelectedPosition();
                        selectedItem = items.get(currentPosition);
                        titleText.setText(selectedItem.name);
                        updateFavoriteIcon(selectedItem);
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Toggles the favorite, then reads the state back to pick the icon and text color, so the UI
     * shows the stored result rather than an assumed flip. Type "1" uses the bare id with
     * videofrom 0; other types use videofrom 2 and a composite id.
     */
    private void onFavoriteClicked(PushDataBean.PUshBean item) {
        if (item.type.equals("1")) {
            FavoriteBean movieBean = new FavoriteBean();
            movieBean.movieId = item.id;
            movieBean.postUrl = item.cover;
            movieBean.title = item.name;
            movieBean.videofrom = 0;
            MovieDownloadManager2.getInstance().toggleFavorite(activity, movieBean, true, false);
            if (MovieDownloadManager2.getInstance().isFavorite(movieBean.movieId)) {
                favoriteIcon.setMyImageDrawable(143);
                favoriteText.setTextColor(AppUiUtils.getColorById(R.color.rl_aIE));
            } else {
                favoriteIcon.setMyImageDrawable(258);
                favoriteText.setTextColor(AppUiUtils.getColorById(R.color.rl_aBc));
            }
        } else {
            FavoriteBean movieBean = new FavoriteBean();
            movieBean.videofrom = 2;
            // The composite key is the id, then the decryptAes string, then videofrom. For
            // example, id "42" becomes "42" + that string + "2". updateFavoriteIcon rebuilds the
            // same key with a literal "2", so the two must change together.
            movieBean.movieId = item.id + ConfigHelper.decryptAes("", "") + movieBean.videofrom;
            movieBean.postUrl = item.cover;
            movieBean.title = item.name;
            MovieDownloadManager2.getInstance().toggleFavorite(activity, movieBean, true, false);
            if (MovieDownloadManager2.getInstance().isFavorite(movieBean.movieId)) {
                favoriteIcon.setMyImageDrawable(143);
                favoriteText.setTextColor(AppUiUtils.getColorById(R.color.rl_aIE));
            } else {
                favoriteIcon.setMyImageDrawable(258);
                favoriteText.setTextColor(AppUiUtils.getColorById(R.color.rl_aBc));
            }
        }
    }

    /**
     * Read-only counterpart of onFavoriteClicked using the same key scheme. It sets drawable 143
     * with color rl_aIE when favorited, and 258 with rl_aBc otherwise.
     */
    private void updateFavoriteIcon(PushDataBean.PUshBean item) {
        boolean isFavorite;
        if (item.type.equals("1")) {
            isFavorite = MovieDownloadManager2.getInstance().isFavorite(item.id);
        } else {
            isFavorite = MovieDownloadManager2.getInstance().isFavorite(item.id + ConfigHelper.decryptAes("", "") + "2");
        }

        if (isFavorite) {
            favoriteIcon.setMyImageDrawable(143);
            favoriteText.setTextColor(AppUiUtils.getColorById(R.color.rl_aIE));
        } else {
            favoriteIcon.setMyImageDrawable(258);
            favoriteText.setTextColor(AppUiUtils.getColorById(R.color.rl_aBc));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.careinterruptchng;
    }

    /**
     * Routes clicks by view id; btn_aqb3 and iv_aet2 both only dismiss.
     */
    public void onClick2(View v) {
        switch (v.getId()) {
            case R.id.btn_aqb3:
            case R.id.iv_aet2:
                dismiss();
                break;
            case R.id.ll_alG2:
                // The listener runs before the event is sent and before the video opens; the
                // dialog is dismissed last.
                if (listener != null) {
                    listener.onAction();
                }
                EventReporter.sendIndexedNamedEvent(24, "6");
                if (TextUtils.equals(selectedItem.type, "1")) {
                    UIHelper.openVideoWithAds(getContext(), selectedItem.id, selectedItem.name, 1, 9, "", "", false);
                } else {
                    UIHelper.openVideoAndFinish(getContext(), selectedItem.id, "", "", 9, 2, selectedItem.name, 2, "", "", false);
                }
                dismiss();
                break;
            // The favorite button sends its own event and leaves the dialog open so the icon and
            // color change stay visible.
            case R.id.sa_aAJ6:
                EventReporter.sendIndexedNamedEvent(24, "19");
                onFavoriteClicked(selectedItem);
                break;
        }
    }

    /**
     * Views must be found before setupGallery and bindImages run, since both write to them. One
     * listener instance serves all four clickable views, and outside touches dismiss this dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeButton = (IconImageView) findViewById(R.id.btn_aqb3);
        playButton = (TextView) findViewById(R.id.ll_alG2);
        favoriteIcon = (IconImageView) findViewById(R.id.rv_aKc0);
        favoriteText = (TextView) findViewById(R.id.fl_ajJ6);
        titleText = (TextView) findViewById(R.id.iv_aht2);
        galleryList = (RecyclerView) findViewById(R.id.fl_aJp1);
        backgroundImage = (IconImageView) findViewById(R.id.fl_aPD7);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GalleryDialog.this.onClick2(view);
            }
        };
        closeButton.setOnClickListener(clickListener);
        findViewById(R.id.iv_aet2).setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        findViewById(R.id.sa_aAJ6).setOnClickListener(clickListener);
        setCanceledOnTouchOutside(true);
        setupGallery();
        bindImages();
    }

    public void setListener(GalleryListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Returns without showing when the context, cast to Activity, is finishing. Otherwise the
        // window wraps its content and is centered.
        if(((Activity) context).isFinishing()){
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * Sets the background, close and favorite drawables and fills the play and favorite labels
     * from ConfigHelper by numeric key.
     */
    public void bindImages() {
        backgroundImage.setMyImageDrawable(362);
        closeButton.setMyImageDrawable(356);
        favoriteIcon.setMyImageDrawable(258);
        playButton.setText(ConfigHelper.getInstance().getConfigValue(702));
        favoriteText.setText(ConfigHelper.getInstance().getConfigValue(1132));
    }
}
