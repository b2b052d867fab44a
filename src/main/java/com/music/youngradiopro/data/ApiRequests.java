/*
 * Turns caller arguments into Retrofit calls and starts them asynchronously with enqueue, handing
 * each reply to the caller's SafeCallback or TimedCallback. Most methods start from
 * ApiHelper.buildCommonParams() and add their own entries, either into that map under keys
 * computed by ConstantStrings.decryptAes or as separate form fields of the ApiService method. The
 * first group of loaders also caps the shared AdBrandManager.cachedText before sending and drops
 * any exception, while the later one-line delegations let exceptions reach the caller.
 * Search-suggestion calls send no shared parameters.
 */
package com.music.youngradiopro.data;

import android.text.TextUtils;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.AppStatusBean;
import com.music.youngradiopro.data.bean.CategoryPageBean;
import com.music.youngradiopro.data.bean.ChartBean;
import com.music.youngradiopro.data.bean.LureBean;
import com.music.youngradiopro.data.bean.SeasonListBean;
import com.music.youngradiopro.data.bean.MovieDetailBean;
import com.music.youngradiopro.data.bean.MovieLinkBean;
import com.music.youngradiopro.data.bean.PlayLinkBean;
import com.music.youngradiopro.data.bean.ReplayInfoBean;
import com.music.youngradiopro.data.bean.ShareDetailBean;
import com.music.youngradiopro.data.bean.SourceLinkBean;
import com.music.youngradiopro.data.bean.SuggestionBean;
import com.music.youngradiopro.data.bean.RecommendationsBean;
import com.music.youngradiopro.data.bean.SearchSuggestionBean;
import com.music.youngradiopro.data.bean.SongListBean;
import com.music.youngradiopro.data.bean.TrendingBean;
import com.music.youngradiopro.data.bean.UserProfileBean;
import com.music.youngradiopro.data.event.SafeCallback;
import com.music.youngradiopro.data.event.TimedCallback;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.ApiHelper;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsHelper;

import java.util.Map;

/**
 * Builds request parameters and enqueues API calls.
 */

public class ApiRequests {
    /**
     * Adds the two caller values to the shared map under keys computed on each call. Any exception
     * from building the map, the truncation or enqueue is caught and discarded, so the callback is
     * then not notified at all.
     */
    public static void loadCategoryPage(String firstValue, String secondValue, SafeCallback<CategoryPageBean> callback) {
        try {
            Map<String, String> map = ApiHelper.buildCommonParams();
            map.put(ConstantStrings.decryptAes("", ""), firstValue);
            map.put(ConstantStrings.decryptAes("", ""), secondValue);

            // Caps the shared AdBrandManager.cachedText at 2000 characters before the request goes
            // out. A 2500-character text keeps indices 0 to 1999, and one of 2000 or fewer is left
            // as is. A null text throws here, and the catch below skips the request.
            if (AdBrandManager.cachedText.length() > 2000) {
                AdBrandManager.cachedText = AdBrandManager.cachedText.substring(0, 2000);
            }
            ApiClient.getInstance().fetchCategoryPage(map).enqueue(callback);
        } catch (Exception ge) {
        }
    }

    /**
     * Same pattern as loadCategoryPage, with a single caller value; failures are swallowed the
     * same way.
     */
    public static void loadUserProfile(String firstValue, SafeCallback<UserProfileBean> callback) {
        try {
            Map<String, String> map = ApiHelper.buildCommonParams();
            map.put(ConstantStrings.decryptAes("", ""), firstValue);
            if (AdBrandManager.cachedText.length() > 2000) {
                AdBrandManager.cachedText = AdBrandManager.cachedText.substring(0, 2000);
            }
            ApiClient.getInstance().fetchUserProfile(map).enqueue(callback);
        } catch (Exception ge) {
        }
    }

    /**
     * Same pattern with two caller values, posted through fetchChart.
     */
    public static void loadChart(String firstValue, String secondValue, SafeCallback<ChartBean> callback) {
        try {
            Map<String, String> map = ApiHelper.buildCommonParams();
            map.put(ConstantStrings.decryptAes("", ""), firstValue);
            map.put(ConstantStrings.decryptAes("", ""), secondValue);
            if (AdBrandManager.cachedText.length() > 2000) {
                AdBrandManager.cachedText = AdBrandManager.cachedText.substring(0, 2000);
            }
            ApiClient.getInstance().fetchChart(map).enqueue(callback);
        } catch (Exception ge) {
        }
    }

    /**
     * Puts the three caller values between the fixed literals "5", "6" and "2" in this order.
     * Map.put replaces an earlier entry, so if two computed keys came out equal, the later value
     * would be the one sent.
     */
    public static void loadRecommendations(String firstValue, String secondValue, String thirdValue, SafeCallback<RecommendationsBean> callback) {
        try {
            Map<String, String> map = ApiHelper.buildCommonParams();
            map.put(ConstantStrings.decryptAes("", ""), firstValue);
            map.put(ConstantStrings.decryptAes("", ""), "5");
            map.put(ConstantStrings.decryptAes("", ""), secondValue);
            map.put(ConstantStrings.decryptAes("", ""), "6");
            map.put(ConstantStrings.decryptAes("", ""), "2");
            map.put(ConstantStrings.decryptAes("", ""), thirdValue);
            if (AdBrandManager.cachedText.length() > 2000) {
                AdBrandManager.cachedText = AdBrandManager.cachedText.substring(0, 2000);
            }
            // The real uid is sent only when SyncHelper reports a login and getUserInfo() returns
            // non-null. A logged-in user without stored info and a logged-out user both send "0".
            if (SyncHelper.isLoggedIn()) {
                map.put(ConstantStrings.decryptAes("", ""), SyncHelper.getUserInfo() != null ? SyncHelper.getUserInfo().uid : "0");
            } else {
                map.put(ConstantStrings.decryptAes("", ""), "0");
            }
            ApiClient.getInstance().fetchRecommendations(map).enqueue(callback);
        } catch (Exception ge) {
        }
    }

    /**
     * The fixed "6" sits between the two caller values. The truncation and exception handling
     * match the other loaders.
     */
    public static void loadTrending(String firstValue, String secondValue, SafeCallback<TrendingBean> callback) {
        try {
            Map<String, String> map = ApiHelper.buildCommonParams();
            map.put(ConstantStrings.decryptAes("", ""), firstValue);
            map.put(ConstantStrings.decryptAes("", ""), "6");
            map.put(ConstantStrings.decryptAes("", ""), secondValue);
            if (AdBrandManager.cachedText.length() > 2000) {
                AdBrandManager.cachedText = AdBrandManager.cachedText.substring(0, 2000);
            }
            ApiClient.getInstance().fetchTrending(map).enqueue(callback);
        } catch (Exception ge) {
        }
    }

    /**
     * Uses the same uid-or-"0" rule as loadRecommendations. Here the uid is chosen before the
     * cachedText cap, not after it.
     */
    public static void loadAppStatus(String firstValue, SafeCallback<AppStatusBean> callback) {
        try {
            Map<String, String> map = ApiHelper.buildCommonParams();
            map.put(ConstantStrings.decryptAes("", ""), "5");
            map.put(ConstantStrings.decryptAes("", ""), firstValue);
            if (SyncHelper.isLoggedIn()) {
                map.put(ConstantStrings.decryptAes("", ""), SyncHelper.getUserInfo() != null ? SyncHelper.getUserInfo().uid : "0");
            } else {
                map.put(ConstantStrings.decryptAes("", ""), "0");
            }
            if (AdBrandManager.cachedText.length() > 2000) {
                AdBrandManager.cachedText = AdBrandManager.cachedText.substring(0, 2000);
            }
            ApiClient.getInstance().fetchAppStatus(map).enqueue(callback);
        } catch (Exception ge) {
        }
    }

    /**
     * Times the suggestion request and reports it through DownloadLogger when the TimedCallback's
     * listener fires. There is no try block, so exceptions from creating the call or enqueuing it
     * reach the caller.
     */
    public static void downloadSearchSuggestions(String pId, TimedCallback<SearchSuggestionBean> callback) {
        // The start time is taken before the call is built, so the measured span includes building
        // the call.
        long start = System.currentTimeMillis();
        final retrofit2.Call<SearchSuggestionBean> call = ApiClient.getInstance().searchSuggestions(pId);
        // The listener is installed before enqueue, so it is already in place when a response or
        // failure can arrive.
        callback.setListener(new TimedCallback.CallTimeListener() {
            @Override
            public void onTime(long l) {
                // Converts the elapsed milliseconds to seconds, treating l as a
                // currentTimeMillis-style timestamp: start 1000 and l 3500 give 2.5.
                double v = ((double) l - start) / 1000;
                String formatText = FormatUtils.formatText(ConstantStrings.decryptAes("", ""), v);
                // Reports the request URL and the form-encoded body read back from the same call,
                // together with the formatted duration text.
                DownloadLogger.reportNoopThree(call.request().url().toString(),
                        PlaylistUtils.encodeFormBody(call), formatText);
            }
        });
        call.enqueue(callback);
    }

    /**
     * Reads a boolean preference under Constants.FLAG_KEY and returns false when nothing is
     * stored.
     */
    public static boolean readStoredFlag() {
        return PrefsHelper.getBoolean(App.getInstance(), Constants.FLAG_KEY, false);
    }

    /**
     * Unlike the loaders above, this method has no try block, so an exception from building the
     * map or enqueuing propagates to the caller.
     */
    public static void loadSongList(String youtubeId,
                                    String regId,
                                    String yid_list,
                                    String songName,
                                    String librarySource,
                                    int screenSource,
                                    String ylink,
                                    SafeCallback<SongListBean> callback) {
        Map<String, String> map = ApiHelper.buildCommonParams();
        map.put(ConstantStrings.decryptAes("", ""), youtubeId);
        map.put(ConstantStrings.decryptAes("", ""), regId);
        map.put(ConstantStrings.decryptAes("", ""), yid_list);
        map.put(ConstantStrings.decryptAes("", ""), songName);
        // TextUtils.isEmpty is true for both null and "", so ylink is left out of the map in
        // either case instead of being sent blank.
        if (!TextUtils.isEmpty(ylink))
            map.put(ConstantStrings.decryptAes("", ""), ylink);
        // The int is sent as decimal text, so 3 becomes "3".
        map.put(ConstantStrings.decryptAes("", ""), String.valueOf(screenSource));
        ApiClient.getInstance().fetchSongList(map).enqueue(callback);
    }

    /**
     * The movie id and ts go as named form fields beside the shared map. This loader and the ones
     * after it neither catch exceptions nor touch cachedText.
     */
    public static void loadMovieLink(String movieId, String ts, SafeCallback<MovieLinkBean> callback) {
        ApiClient.getInstance().getMovieLink(movieId, ts, ApiHelper.buildCommonParams()).enqueue(callback);
    }

    /**
     * Same arguments as loadMovieLink, posted to the source-link endpoint instead.
     */
    public static void loadSourceLink(String movieId, String ts, SafeCallback<SourceLinkBean> callback) {
        ApiClient.getInstance().getSourceLink(movieId, ts, ApiHelper.buildCommonParams()).enqueue(callback);
    }

    /**
     * Also forwards the from value as its own form field.
     */
    public static void loadMovieDetail(String movieId, String from, String ts, SafeCallback<MovieDetailBean> callback) {
        ApiClient.getInstance().getMovieDetail(movieId, from, ts, ApiHelper.buildCommonParams()).enqueue(callback);
    }

    /**
     * The tvId is sent as the tv_id field, and ts is passed through unchanged.
     */
    public static void getShareDetail(String tvId, String ts, SafeCallback<ShareDetailBean> callback) {
        ApiClient.getInstance().getShareDetail(tvId, ts, ApiHelper.buildCommonParams()).enqueue(callback);
    }

    /**
     * Sends the channel and tab ids as separate fields of the replay-info request.
     */
    public static void loadReplayInfo(String channelId, String tabId, SafeCallback<ReplayInfoBean> callback) {
        ApiClient.getInstance().getReplayInfo(channelId, tabId, ApiHelper.buildCommonParams()).enqueue(callback);
    }

    /**
     * Only the replay id is added to the shared parameters.
     */
    public static void loadPlayLink(String replayId, SafeCallback<PlayLinkBean> callback) {
        ApiClient.getInstance().getPlayLink(replayId, ApiHelper.buildCommonParams()).enqueue(callback);
    }

    /**
     * Sends only the word as the command query, with no shared parameters. No timing listener is
     * attached, unlike downloadSearchSuggestions.
     */
    public static void requestSuggestions(String word, TimedCallback<SuggestionBean> callback) {
        ApiClient.getInstance().fetchSuggestions(word).enqueue(callback);
    }

    /**
     * The series id goes as series_id beside the shared map.
     */
    public static void loadSeasonList(String seriesId, SafeCallback<SeasonListBean> callback) {
        ApiClient.getInstance().getSeasonList(seriesId, ApiHelper.buildCommonParams()).enqueue(callback);
    }

    /**
     * Forwards the profile fields unchanged to updateUserInfo. The int flag is written as text by
     * Retrofit.
     */
    public static void loadLure(String nickname, String sex, String birth, String uid, String avatar, int flag, String mobile, SafeCallback<LureBean> callback) {
        ApiClient.getInstance().updateUserInfo(nickname, sex, birth, uid, avatar, flag, mobile, ApiHelper.buildCommonParams()).enqueue(callback);
    }
}
