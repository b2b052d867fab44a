/*
 * Shows a channel's movies in a three-column staggered grid and reacts to taps on them.
 * newInstance packs a ChannelBean and an optional MovieDataBean into the arguments. onViewCreated
 * then runs initViews, which unpacks them, binds the views and seeds the adapter, and only then
 * runs initListeners to wire the clicks. Selecting a movie copies its cover, id and title into a
 * MovieInfoBean and opens a BrandAdDialog with the channel's cldata. The link card opens the
 * channel's glink in a browser.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.ChannelBean;
import com.music.youngradiopro.data.bean.MovieDataBean;
import com.music.youngradiopro.data.bean.MovieInfoBean;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.ui.adapter.MovieListAdapter4;
import com.music.youngradiopro.ui.dialogs.BrandAdDialog;
import com.music.youngradiopro.ui.widget.ScrollToTopable;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MovieDetailFragment extends BaseFragment implements ScrollToTopable, MovieListAdapter4.OnMovieSelectListener {

    // pass String key
    private static String jsonKeyEpisodesA = ConfigHelper.decryptAes("", "");

    private ChannelBean channelBean;

    private MovieDataBean dataBean;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private MovieListAdapter4 adapter;
    private Button actionButton;
    private TextView actionLabel;
    private CardView linkCard;
    /**
     * Every movie appended so far; the adapter is always handed this whole list, not just the
     * latest batch.
     */
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
    private long updateTime;

    @Override
    protected int getLayoutId() {
        return R.layout.yearstoragedly;

    }

    @Override
    protected void loadData() {

    }

    /**
     * Relies on initViews having already bound linkCard and actionButton, which is why
     * onViewCreated calls it second.
     */
    protected void initListeners() {
        // go to website
        linkCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads channelBean at click time, so the card uses whatever glink the arguments
                // carried.
                DeviceInfo3.openBrowser(getActivity(), AppInfoHelper.buildParams(channelBean.glink, "", "",""));
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initListeners();

    }

    /**
     * Needs a ChannelBean in the arguments, since channelBean.wbtn1 is read below without a null
     * check. The movie data is optional: a missing or null entry, or a null list inside it, simply
     * leaves the grid empty.
     */
    protected void initViews(View view) {
        if (getArguments() != null) {
            channelBean = (ChannelBean) getArguments().getSerializable(ConfigHelper.decryptAes("", ""));
            Serializable dataA = getArguments().getSerializable(ConfigHelper.passThrough(jsonKeyEpisodesA));
            if (dataA != null) {
                dataBean = (MovieDataBean) dataA;
            }
        }

        actionButton = view.findViewById(R.id.sa_aFs6);
        actionLabel = view.findViewById(R.id.btn_agD1);
        linkCard = view.findViewById(R.id.sa_aba7);
        refreshLayout = view.findViewById(R.id.iv_afb7);

        actionLabel.setText(channelBean.wbtn1);


        recyclerView = view.findViewById(R.id.rl_aJG1);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // requireActivity throws if the fragment is not attached, so this must run while attached,
        // as it does from onViewCreated.
        adapter = new MovieListAdapter4(requireActivity());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        if (dataBean != null) {
            List<MovieListBean.DataBeanX.DataBean.Movies20Bean> data = dataBean.getData();
            if (data != null) {
                appendMovies(data);
            }
        }
    }

    /**
     * Adds the batch to the accumulated list and redraws the whole grid. For example, 12 movies
     * and then 6 more leave 18 in the adapter.
     */
    private void appendMovies(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies) {
        this.movies.addAll(movies);
        adapter.setMovies(this.movies);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called back by MovieListAdapter4 through the listener set in initViews; only cover, id and
     * title are carried over to the dialog.
     */
    @Override
    public void onMovieSelected(MovieListBean.DataBeanX.DataBean.Movies20Bean movie) {
        MovieInfoBean movieDetail = new MovieInfoBean();
        movieDetail.setCover(movie.getCover());
        movieDetail.setId(movie.getId());
        movieDetail.setTitle(movie.getTitle());

        new BrandAdDialog(getActivity(), "12", movieDetail, channelBean.cldata, 2).show();
    }

    @Override
    public void scrollToTop() {
        // recyclerView is null until initViews runs, so a scroll request made before the view
        // exists is ignored.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * A null detailBean is left out of the arguments entirely; initViews then treats it as no
     * movies to show. A present one is stored under jsonKeyEpisodesA and read back through
     * ConfigHelper.passThrough.
     */
    public static MovieDetailFragment newInstance(boolean autoPlay, ChannelBean channelBean, MovieDataBean detailBean) {
        Bundle args = new Bundle();
        args.putBoolean(ConfigHelper.decryptAes("", ""), autoPlay);
        args.putSerializable(ConfigHelper.decryptAes("", ""), channelBean);
        if (detailBean != null) {
            args.putSerializable(jsonKeyEpisodesA, detailBean);
        }
        MovieDetailFragment fragment = new MovieDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
