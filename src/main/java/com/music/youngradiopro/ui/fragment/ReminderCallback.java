/*
 * Handles the reply to an email reminder request for one schedule item. On success it marks that
 * item's email reminder as set, redraws the owning ScheduleFragment's list on the UI thread and
 * shows a toast built from a configured template and displayTitle; failures do nothing.
 */
package com.music.youngradiopro.ui.fragment;

import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ReminderManager;

/**
 * 发送邮件提醒请求回调
 */
class ReminderCallback implements ApiCallback2 {

    final ScheduleFragment fragment;
    final String id;
    final int type;
    final String displayTitle;

    /**
     * The id and type must be the same values ScheduleFragment used, because together they key the
     * stored reminder state.
     */
    ReminderCallback(final ScheduleFragment fragment, final String id,
                     final int type, final String displayTitle) {
        this.fragment = fragment;
        this.id = id;
        this.type = type;
        this.displayTitle = displayTitle;
    }

    @Override
    public void onSuccess(int code, String response) {
        try {
            // 更新本地存储的邮件提醒状态
            ReminderManager.setEmailReminder(fragment.getContext(), id, type, true);
            // 如果邮件设置成功，更新 UI
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(() -> fragment.refreshAdapter());
            }
            analytics.ToastUtils.showCustomToast(String.format(ConfigHelper.getInstance().getConfigValue(2459), displayTitle));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(int code, String message) {
    }
}
