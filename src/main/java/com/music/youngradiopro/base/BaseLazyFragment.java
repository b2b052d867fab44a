package com.music.youngradiopro.base;

/**
 * A page that loads its data each time it becomes the visible page, not when it is created.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            loadData();
        }
    }
}
