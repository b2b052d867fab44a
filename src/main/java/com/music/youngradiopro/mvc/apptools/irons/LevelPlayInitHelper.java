/*
 * Reads LevelPlay account and ad unit ids from AdBrandManager's levelPlayConfig and starts
 * LevelPlay initialisation with the account id. Each getter returns the configured value, or an
 * empty string when the config object is null or the value is empty, so these getters never return
 * null. The config is read on every call, so later changes to levelPlayConfig are picked up at
 * once. init does nothing in ad-free mode. Otherwise it reports the outcome to an optional
 * SuccessListener: onSuccess on success, onFinished on failure.
 */
package com.music.youngradiopro.mvc.apptools.irons;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.SuccessListener;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

public class LevelPlayInitHelper {
    private static LevelPlayInitHelper instance;

    /**
     * Lazily created single instance. It has no fields of its own and only reads from
     * AdBrandManager.
     */
    public static LevelPlayInitHelper getInstance() {
        if (instance == null) {
            synchronized (LevelPlayInitHelper.class) {
                if (instance == null) {
                    instance = new LevelPlayInitHelper();
                }
            }
        }
        return instance;
    }

    /**
     * BannerAdManager passes this straight into each medium rectangle view, including an empty
     * result.
     */
    public String getMrecAdUnitId() {
        if (AdBrandManager.getInstance().levelPlayConfig == null) {
            return "";
        }
        if (!TextUtils.isEmpty(AdBrandManager.getInstance().levelPlayConfig.getMrec())) {
            return AdBrandManager.getInstance().levelPlayConfig.getMrec();
        } else {
            return "";
        }
    }

    public String getBannerAdUnitId() {
        if (AdBrandManager.getInstance().levelPlayConfig == null) {
            return "";
        }
        if (!TextUtils.isEmpty(AdBrandManager.getInstance().levelPlayConfig.getBanner())) {
            return AdBrandManager.getInstance().levelPlayConfig.getBanner();
        } else {
            return "";
        }
    }

    /**
     * With no levelPlayConfig, init is still requested, with an empty account id from
     * getAccountId.
     */
    public void init(Context context, SuccessListener listener) {
        if (AdBrandManager.getInstance().isAdFree()) {
            return;
        }
        LevelPlay.init(context, new LevelPlayInitRequest.Builder(getAccountId()).build(), new LevelPlayInitListener() {
            @Override
            public void onInitSuccess(LevelPlayConfiguration configuration) {
                // A null listener is allowed; neither outcome is then reported.
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onInitFailed(@NonNull LevelPlayInitError error) {
                // Failure calls onFinished rather than onSuccess, so a listener can tell the two
                // outcomes apart.
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
    }

    public String getAccountId() {
        if (AdBrandManager.getInstance().levelPlayConfig == null) {
            return "";
        }
        if (!TextUtils.isEmpty(AdBrandManager.getInstance().levelPlayConfig.getAccount())) {
            return AdBrandManager.getInstance().levelPlayConfig.getAccount();
        } else {
            return "";
        }
    }

    public String getRewardAdUnitId() {
        if (AdBrandManager.getInstance().levelPlayConfig == null) {
            return "";
        }
        if (!TextUtils.isEmpty(AdBrandManager.getInstance().levelPlayConfig.getReward())) {
            return AdBrandManager.getInstance().levelPlayConfig.getReward();
        } else {
            return "";
        }
    }

    public String getInterAdUnitId() {
        if (AdBrandManager.getInstance().levelPlayConfig == null) {
            return "";
        }
        if (!TextUtils.isEmpty(AdBrandManager.getInstance().levelPlayConfig.getInter())) {
            return AdBrandManager.getInstance().levelPlayConfig.getInter();
        } else {
            return "";
        }
    }

    public String getStartAdUnitId() {
        if (AdBrandManager.getInstance().levelPlayConfig == null) {
            return "";
        }
        if (!TextUtils.isEmpty(AdBrandManager.getInstance().levelPlayConfig.getStart())) {
            return AdBrandManager.getInstance().levelPlayConfig.getStart();
        } else {
            return "";
        }
    }
}
