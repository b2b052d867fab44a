/*
 * Builds the bid-token provider set: Factory.create pulls services from ServiceLocator singletons
 * and wraps each in its own provider. It lists eleven providers in a fixed order: app info,
 * privacy, memory, music player, stream player, local fragment, events, event names, file scanner,
 * storage and ILRD. That list goes to Constants, which is returned as the set. Each create call
 * builds fresh provider objects; the Factory keeps no state.
 */
package com.moloco.sdk.internal.services.bidtoken.providers;

import android.app.ActivityManager;
import android.content.Context;

import com.moloco.sdk.internal.ilrd.IlrdTracker;
import com.moloco.sdk.internal.services.ConstantStrings;
import com.moloco.sdk.internal.services.DeviceInfo;
import com.moloco.sdk.internal.services.EventDataSource;
import com.moloco.sdk.internal.services.FileScanner;
import com.moloco.sdk.internal.services.StorageInfoService;
import com.moloco.sdk.internal.services.StorageService;
import com.moloco.sdk.internal.services.StreamPlayerSource;
import com.moloco.sdk.internal.services.bidtoken.PrivacyBidTokenSource;
import com.moloco.sdk.publisher.privacy.InternalMolocoPrivacySettingsImpl;
import com.moloco.sdk.service_locator.ServiceLocator;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import v7.Function0;

/**
 * Composite of the ordered set of token providers used to build bid tokens.
 */
public interface BidTokenProviderSet extends BidTokenProvider<BidTokenContext> {
    /**
     * Interface fields are implicitly static final, so every user shares the single Factory
     * instance.
     */
    @NotNull
    Factory factory = Factory.instance;

    /**
     * Factory that constructs an ordered list of [BidTokenProvider] instances.
     */
    final class Factory {
        public static final Factory instance = new Factory();

        /**
         * Resolves the tracker through the ILRD service locator on every call rather than caching
         * it.
         */
        public static final IlrdTracker getIlrdTracker() {
            return ServiceLocator.IlrdServices.INSTANCE.getIlrdModule().getIlrdTracker();
        }

        /**
         * Creates a new [BidTokenProviderSet] from the available internal services.
         *
         * @return A fully configured [BidTokenProviderSet] instance.
         */
        @NotNull
        public final BidTokenProviderSet create() {
            AppInfoBidTokenProvider appInfo = new AppInfoBidTokenProvider();
            ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
            Context context = serviceLocator.getContext();
            // Privacy data takes two wrappers, settings into a source and then a provider, before
            // it joins the list.
            InternalMolocoPrivacySettingsImpl privacySettings = new InternalMolocoPrivacySettingsImpl(context);
            PrivacyBidTokenSource privacyBidTokenSource = new PrivacyBidTokenSource(privacySettings);
            PrivacyBidTokenProvider privacy = new PrivacyBidTokenProvider(privacyBidTokenSource);
            ServiceLocator.ActivityServices activityServices = ServiceLocator.ActivityServices.INSTANCE;
            ActivityManager activityManager = activityServices.getActivityManager();
            // Memory data comes from the ActivityManager held by the activity service locator.
            MemoryBidTokenProvider memory = new MemoryBidTokenProvider(activityManager);
            Context musicPlayerContext = serviceLocator.getContext();
            MusicPlayer musicPlayer = new MusicPlayer(musicPlayerContext);
            StreamPlayerSource streamPlayerSource = ServiceLocator.InternalServices.INSTANCE.getStreamPlayerSource();
            StreamPlayerManager streamPlayer = new StreamPlayerManager(streamPlayerSource);
            ServiceLocator.PlatformServices platformServices = ServiceLocator.PlatformServices.INSTANCE;
            DeviceInfo deviceInfo = platformServices.getDeviceInfo();
            LocalFragment localFragment = new LocalFragment(deviceInfo);
            EventDataSource eventDataSource = activityServices.getEventDataSource();
            EventBidTokenProvider eventDataProvider = new EventBidTokenProvider(eventDataSource);
            ConstantStrings stringsService = platformServices.getConstantStrings();
            StorageService storageService = platformServices.getStorageService();
            // Event names need both the constant strings and the storage service from the platform
            // locator.
            EventNames eventNamesProvider = new EventNames(stringsService, storageService);
            FileScanner fileScanner = platformServices.getFileScanner();
            FileScannerBidTokenProvider fileScannerProvider = new FileScannerBidTokenProvider(fileScanner);
            StorageInfoService storageInfoService = platformServices.getStorageInfoService();
            StorageBidTokenProvider storage = new StorageBidTokenProvider(storageInfoService);
            // Passed as a function, so the tracker is looked up when the provider invokes it, not
            // while create runs.
            Function0 ilrdTrackerProvider = Factory::getIlrdTracker;
            // The array order here fixes the order of the providers handed to Constants, with the
            // ILRD provider last.
            List providers = kotlin.collections.f0_2.O(new BidTokenProvider[]{appInfo, privacy, memory, musicPlayer, streamPlayer, localFragment, eventDataProvider, eventNamesProvider, fileScannerProvider, storage, new IlrdBidTokenProvider(ilrdTrackerProvider)});
            return new Constants(providers);
        }
    }
}
