/*
 * Shows a series page with a watch label, a link card that opens a browser, and a three-column
 * staggered grid of movies. newInstance stores a flag, the SeriesBean and an optional
 * MoviePageBean in the arguments. initViews reads them back, sets up the grid and, when page data
 * is present, fills it through appendMovies. Tapping a movie opens a BrandAdDialog built from that
 * movie and the series' cldata. onViewCreated runs initViews before bindListeners, since the
 * listeners attach to views that initViews looks up.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.MovieInfoBean;
import com.music.youngradiopro.data.bean.MoviePageBean;
import com.music.youngradiopro.data.bean.SeriesBean;
import com.music.youngradiopro.ui.adapter.MovieAdapter2;
import com.music.youngradiopro.ui.dialogs.BrandAdDialog;
import com.music.youngradiopro.ui.widget.ScrollToTopable;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DeviceInfo3;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SeriesDetailFragment extends BaseFragment implements ScrollToTopable, MovieAdapter2.OnMovieClickListener {
    /**
     * Argument key for the optional MoviePageBean. initViews reads it through
     * ConstantStrings.passThrough.
     */
    private static String extraSeriesKey =ConstantStrings.decryptAes("", "");
    private CardView linkCard;
    private SmartRefreshLayout refreshLayout;
    private SeriesBean seriesBean;
    private long lastSeriesId;
    private MovieAdapter2 movieAdapter;
    /**
     * Grows with each appended batch, and the adapter is given the whole list every time.
     */
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
    private MoviePageBean detailBean;
    private Button playButton;
    private TextView watchText;
    private RecyclerView recyclerView;

    /**
     * Static accessor used by the anonymous link-card listener.
     */
    static SeriesBean getSeriesBean(SeriesDetailFragment fragment) {
        return fragment.seriesBean;
    }

    public static SeriesDetailFragment newInstance(boolean z, SeriesBean seriesBean, MoviePageBean detailBean) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ConstantStrings.decryptAes("", ""), z);
        bundle.putSerializable(ConstantStrings.decryptAes("", ""), seriesBean);
        // Without a MoviePageBean the key is left out, so initViews finds null and the grid starts
        // empty.
        if (detailBean != null) {
            bundle.putSerializable(extraSeriesKey, detailBean);
        }
        SeriesDetailFragment seriesDetailFragment = new SeriesDetailFragment();
        seriesDetailFragment.setArguments(bundle);
        return seriesDetailFragment;
    }

    private void setupEmptyView() {

    }

    /**
     * Appends instead of replacing, so batches of 10 and then 5 leave 15 movies. addAll throws on
     * a null list, which is why initViews checks for null first.
     */
    private void appendMovies(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> list) {
        this.movies.addAll(list);
        this.movieAdapter.setMovies(this.movies);
        this.movieAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMovieClick(MovieListBean.DataBeanX.DataBean.Movies20Bean movies20Bean) {
        // Only cover, id and title are copied from the tapped movie into the bean given to the
        // dialog.
        MovieInfoBean infoBean = new MovieInfoBean();
        infoBean.setCover(movies20Bean.getCover());
        infoBean.setId(movies20Bean.getId());
        infoBean.setTitle(movies20Bean.getTitle());
        new BrandAdDialog(getActivity(), "12", infoBean, this.seriesBean.cldata, 1).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yearstoragedly;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Views must be looked up before bindListeners attaches click handlers to them.
        initViews(view);
        bindListeners();
    }

    protected void onRefreshData() {

    }

    protected void bindListeners() {

        this.linkCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // seriesBean is read when the card is tapped, not when the listener is set. Its
                // glink and three empty strings are passed to buildParams, and the result is
                // opened in the browser.
                DeviceInfo3.openBrowser(getActivity(),AppInfoHelper.buildParams(SeriesDetailFragment.getSeriesBean(SeriesDetailFragment.this).glink, "", "", ""));
            }
        });

        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    protected void initViews(View view) {
        if (getArguments() != null) {
            // The series bean is required, because the watch label below is set from it directly.
            this.seriesBean = (SeriesBean) getArguments().getSerializable(ConstantStrings.decryptAes("", ""));
            Serializable serializable = getArguments().getSerializable(ConstantStrings.passThrough(extraSeriesKey));
            // A missing page bean leaves detailBean null, and the grid stays empty.
            if (serializable != null) {
                this.detailBean = (MoviePageBean) serializable;
            }
        }
        this.playButton = (Button) view.findViewById(R.id.sa_aFs6);
        this.watchText = (TextView) view.findViewById(R.id.btn_agD1);
        this.linkCard = (CardView) view.findViewById(R.id.sa_aba7);
        this.refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.iv_afb7);
        this.watchText.setText(this.seriesBean.wbtn1);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rl_aJG1);

        // Three spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, 1);
        this.recyclerView.setLayoutManager(staggeredGridLayoutManager);

        this.movieAdapter = new MovieAdapter2(requireActivity());
        this.movieAdapter.setOnMovieClickListener(this);
        this.recyclerView.setAdapter(this.movieAdapter);
        if (this.detailBean != null) {
            List<MovieListBean.DataBeanX.DataBean.Movies20Bean> data = this.detailBean.getData();
            if (data != null) {
                appendMovies(data);
            }
        }
    }

    @Override
    public void scrollToTop() {
        // Does nothing if the view has not been created yet.
        if (this.recyclerView != null) {
            this.recyclerView.smoothScrollToPosition(0);
        }
    }
}
