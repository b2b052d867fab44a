/*
 * Shows one movie's details from an S1sbBean passed in through the fragment arguments.
 * onViewCreated looks up the views first. onActivityCreated then reads the bean back and calls
 * setupAdsAndLists, which requests an ad into adContainer, wires a horizontal cast list and fills
 * the text fields through bindMovieDetails. This order matters because setupAdsAndLists needs both
 * the bound views and the bean. Taps on cast items and on the back button go to the host through
 * the two listener interfaces; each click checks its listener for null, so the setters may be
 * called at any time.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.S1sbBean;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.adapter.MovieListAdapter16;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.PremiumPromptHelper;

public class MovieDetailFragment2 extends BaseFragment {
    public interface PosterClickListener {
        void onClick();
    }

    public interface CastClickListener {
        void onCastClick(S1sbBean.MovieTVSeriesMyflixerDetailBean3 cast);
    }

    /**
     * Set by the host through setPosterListener; it stays null until then and clicks are dropped.
     */
    private PosterClickListener posterListener;
    private CastClickListener castListener;

    /**
     * Filled from the arguments in onActivityCreated; bindMovieDetails reads movieData.data
     * without a null check, so it relies on this being set.
     */
    private S1sbBean movieData;

    ScrollView scrollView;        //  aCK7

    RecyclerView castList;         // aJG1

    IconImageView ratingView;       // aNu8
    TextView ratingText;        // aCu7
    TextView infoText;          // aFw6
    TextView genreText;         // aci3
    TextView extraText;         // aFW0
    TextView starsText;         // aFT4
    TextView descriptionText;   // aFU1
    TextView titleText;         //  aht2
    ImageView backButton;          // aqb3
    // BannerAdContainer

    RelativeLayout adContainer;        // aIT8
    /**
     * Stores the bean as a Serializable under the key from ConstantStrings; onActivityCreated
     * reads it back with the same key.
     */
    public static MovieDetailFragment2 newInstance(S1sbBean movie) {
        Bundle args = new Bundle();
        MovieDetailFragment2 fragment = new MovieDetailFragment2();
        args.putSerializable(ConstantStrings.decryptAes("", ""), movie);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.draganywheremrkt;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            movieData = (S1sbBean) getArguments().getSerializable(ConstantStrings.decryptAes("", ""));
        }
        setupAdsAndLists();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView=(ScrollView) view.findViewById(R.id.btn_aCK7);
        castList= (RecyclerView) view.findViewById(R.id.rl_aJG1);
        ratingView= (IconImageView) view.findViewById(R.id.rl_aNu8);
        ratingText= (TextView) view.findViewById(R.id.ll_aCu7);
        infoText= (TextView) view.findViewById(R.id.btn_aFw6);
        genreText= (TextView) view.findViewById(R.id.rv_aci3);
        extraText= (TextView) view.findViewById(R.id.rl_aFW0);
        starsText= (TextView) view.findViewById(R.id.sp_aFT4);
        descriptionText= (TextView) view.findViewById(R.id.fl_aFU1);
        titleText= (TextView) view.findViewById(R.id.iv_aht2);
        backButton= (ImageView) view.findViewById(R.id.btn_aqb3);
        adContainer= (RelativeLayout) view.findViewById(R.id.iv_aKT8);

        // Set once here, whether or not bindMovieDetails later hides the rating icon.
        ratingView.setMyImageDrawable(292);
    }

    private void setupAdsAndLists() {
        // The callback only adds a dismiss button once an ad has loaded; the button's click
        // empties the container and logs an event.
        BannerAdManager.getInstance().showMrecWithCallback(adContainer, new BannerAdManager.BannerLoadCallback() {
            @Override
            public void onAdLoaded() {
                // The ad can finish loading after the fragment has left its activity, so the
                // dismiss button is added only while an activity is attached.
                if (getActivity() != null) {
                    PremiumPromptHelper.addDismissButton(getActivity(),adContainer, 2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Exceptions from clearing the container or logging are swallowed so a
                            // dismiss tap cannot crash the screen.
                            try {
                                adContainer.removeAllViews();
                                DownloadLogger.sendPairEvent(2, 7);
                            }catch(Exception e){
                            }
                        }
                    });

                }
            }
        }, getActivity());
        scrollView.setNestedScrollingEnabled(true);
        // The adapter exists only from here on, so refreshCasts called earlier does nothing.
        castAdapter = new MovieListAdapter16(getContext());

        LinearLayoutManager castLayoutManager = new LinearLayoutManager(getActivity());
        castLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        castList.setLayoutManager(castLayoutManager);
        castAdapter.setListener(new MovieListAdapter16.ItemClickListener() {
            @Override
            public void onItemClick(S1sbBean.MovieTVSeriesMyflixerDetailBean3 data) {
                if (castListener != null) {
                    castListener.onCastClick(data);
                }
            }
        });
        castList.setAdapter(castAdapter);

        // The cast list is filled before the text fields, and both use the same movieData.
        refreshCasts();

        bindMovieDetails();
    }

    private void bindMovieDetails() {
        // TextUtils.isEmpty treats null and "" alike, so a missing rate hides the rating icon.
        if (TextUtils.isEmpty(movieData.data.rate)) {
            ratingView.setVisibility(View.GONE);
        } else {
            ratingView.setVisibility(View.VISIBLE);
        }

        titleText.setText(movieData.data.title);
        ratingText.setText(movieData.data.rate);
        // The three fields are joined with two spaces, for example "2020  US  Drama".
        String releaseDate = movieData.data.pub_date + "  " + movieData.data.country + "  " + movieData.data.tags;
        String actorDesc = movieData.data.stars;
        String content = movieData.data.description;
        if (TextUtils.isEmpty(releaseDate)) {
            infoText.setVisibility(View.GONE);
        }
        genreText.setVisibility(View.GONE);

        extraText.setVisibility(View.GONE);

        if (TextUtils.isEmpty(actorDesc)) {
            starsText.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(content)) {
            descriptionText.setVisibility(View.GONE);
        }
        starsText.setVisibility(View.GONE);
        infoText.setText(releaseDate);


        starsText.setText(actorDesc);
        descriptionText.setText(content);

        // The back button reports through posterListener; the fragment does not close itself.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (posterListener != null) {
                    posterListener.onClick();
                }
            }
        });
    }

    MovieListAdapter16 castAdapter;

    /**
     * Does nothing until both the adapter and the bean exist; otherwise it replaces the whole list
     * with movieData.data.casts and redraws every row.
     */
    public void refreshCasts() {
        if (castAdapter != null && movieData != null) {
            castAdapter.setItems(movieData.data.casts);
            castAdapter.notifyDataSetChanged();
        }
    }

    public void setPosterListener(PosterClickListener listener) {
        this.posterListener = listener;
    }

    public void setCastListener(CastClickListener listener) {
        this.castListener = listener;
    }


}
