/*
 * Shows a list of content sections, taken from the fragment arguments, in a RecyclerView through
 * HomeSectionAdapter2. Before binding, loadFeatures removes from the first section any movie that
 * recent-play records show as more than 90% watched. It then scans that section and saves two
 * matching movies into preferences under two fixed keys. Any exception during the filtering and
 * saving is swallowed, so the list is still shown with whatever state had been reached.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.adapter.HomeSectionAdapter2;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class FeatureListFragment extends BaseFragment {
    RecyclerView recyclerView;
    private HomeSectionAdapter2 adapter;
    /**
     * Replaced by the argument list in onActivityCreated. Only the first section is filtered and
     * scanned, but every section goes to the adapter.
     */
    private List<ContentDetailBean> features = new ArrayList<>();
    /**
     * Each flag is set once its preference key has been written, so each key is written at most
     * once per instance; the scan stops once both are set.
     */
    boolean firstSent,secondSent;


    @Override
    protected int getLayoutId() {
        return R.layout.evenfactoryrmov;
    }

    @Override
    protected void loadData() {
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.sa_akn5);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // The key must match the one newInstance writes. A missing entry sets features to
            // null, and the size check in loadFeatures then throws inside its try block.
            features = (ArrayList) getArguments().getSerializable(ConfigHelper.decryptAes("", ""));
        }
        loadFeatures();
    }

    // 加载功能列表
    private void loadFeatures() {
        try {
            // Recent-play records are read again each time the activity is created.
            List<RecentPlayBean> recentItems = MovieDownloadManager2.getInstance().getRecentItems();
            if (features.size() > 0) {
                if(features.get(0).featureData.size() > 0&&recentItems.size()>0){
                    // Searching a copy keeps the loop indexes steady while entries are removed
                    // from the real list.
                    List<MovieListBean.DataBeanX.DataBean.Movies20Bean> moviesTemp = new ArrayList<>();
                    moviesTemp.addAll(features.get(0).featureData);
                    for (RecentPlayBean bean : recentItems) {
                       // Records with a zero total are skipped. Otherwise, for example, 95 of 100
                       // gives 0.95, which is above 0.9, so the movie is removed; 90 of 100 gives
                       // exactly 0.9 and the movie stays.
                       if(bean.totalPlayProgress>0){
                           // 当前播放进度大于总播放进度的 90% 时从列表中去除
                           if((float) bean.playProgress/bean.totalPlayProgress>0.9){
                               if(moviesTemp.size()>0) {
                                   // For each record, only the first movie with a matching id is
                                   // removed; the break ends the search.
                                   for (int i = 0; i < moviesTemp.size(); i++) {
                                       if(TextUtils.equals(moviesTemp.get(i).getId(), bean.movieId)){
                                           features.get(0).featureData.remove(moviesTemp.get(i));
                                           break;
                                       }

                                   }
                               }
                           }
                       }
                    }
                }
                if (features.get(0).featureData.size() > 0) {
                    for (MovieListBean.DataBeanX.DataBean.Movies20Bean movies20Bean : features.get(0).featureData) {
                        if(firstSent&&secondSent){
                            break;
                        }else {
                            // The first movie passing this type check is saved as
                            // id@@title@@cover.
                            if(TextUtils.equals(movies20Bean.getM_type_2(),ConfigHelper.decryptAes("","")
                            )&&!firstSent){
                                firstSent = true;
                                PrefsUtils.putString(getActivity(), AppConstants.KEY_FEATURED_MOVIE_FIRST, movies20Bean.getId() + "@@" + movies20Bean.getTitle() + "@@" + movies20Bean.getCover());
                            }else if(TextUtils.equals(movies20Bean.getM_type_2(),ConfigHelper.decryptAes("",""))&&!secondSent){
                                // Reached by a movie that failed the first check, or that passed
                                // it after firstSent was already set; it is saved in the same
                                // id@@title@@cover form.
                                PrefsUtils.putString(getActivity(), AppConstants.KEY_FEATURED_MOVIE_SECOND, movies20Bean.getId() + "@@" + movies20Bean.getTitle() + "@@" + movies20Bean.getCover());
                                secondSent = true;
                            }
                        }

                    }
                }
            }

        } catch (Exception e) {
        }

        // The adapter is built after the try block, so the sections are shown even when filtering
        // throws partway through.
        adapter = new HomeSectionAdapter2(getActivity());
        // 更新适配器内容
        adapter.setSections(features);
        // 创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The list is stored as Serializable under the same key that onActivityCreated reads.
     */
    public static FeatureListFragment newInstance(ArrayList<ContentDetailBean> features) {
        FeatureListFragment fragment = new FeatureListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ConfigHelper.decryptAes("", ""), features);
        fragment.setArguments(args);
        return fragment;
    }
}
