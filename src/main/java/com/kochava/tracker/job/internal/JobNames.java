/*
 * Holds the string names under which jobs, job groups and dependencies are known, so that jobs can
 * refer to one another, as DatapointGatherJob does when it lists its dependencies. Job names start
 * with "Job", group names with "JobGroup" and dependency names with "Dependency". Only the names
 * gathered in allJobNames form the master list; group, single-purpose and dependency names stay
 * outside it.
 */
package com.kochava.tracker.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

/**
 * Fields are static but not final, so a reassignment made after class load is not seen by
 * allJobNames or by constants copied from these fields, such as DatapointGatherJob.JOB_GROUP,
 * which keep the value read when they were initialised.
 */
@AnyThread
public final class JobNames
{
    // Core Jobs

    @NonNull public static String init = "JobInit";
    @NonNull public static String initCompleted = "JobInitCompleted";
    @NonNull public static String backFillPayloads = "JobBackFillPayloads";

    // Datapoint Gathering Jobs

    @NonNull public static String googleReferrer = "JobGoogleReferrer";
    /**
     * The ten names from googleReferrer to metaReferrer are exactly the dependencies
     * DatapointGatherJob waits on, so a gathering job not listed there is not part of that group.
     */
    @NonNull public static String googleAdvertisingId = "JobGoogleAdvertisingId";
    @NonNull public static String samsungCloudAdvertisingId = "JobSamsungCloudAdvertisingId";
    @NonNull public static String googleAppSetId = "JobGoogleAppSetId";

    @NonNull public static String amazonAdvertisingId = "JobAmazonAdvertisingId";

    @NonNull public static String huaweiReferrer = "JobHuaweiReferrer";
    @NonNull public static String huaweiAdvertisingId = "JobHuaweiAdvertisingId";

    @NonNull public static String samsungReferrer = "JobSamsungReferrer";

    @NonNull public static String metaAttributionId = "JobMetaAttributionId";
    @NonNull public static String metaReferrer = "JobMetaReferrer";

    // Payload Queue Jobs

    @NonNull public static String install = "JobInstall";
    /**
     * Payload queue section: these nine names close allJobNames, in this order.
     */
    @NonNull public static String updateInstall = "JobUpdateInstall";
    @NonNull public static String updatePush = "JobUpdatePush";

    @NonNull public static String payloadQueueClicks = "JobPayloadQueueClicks";
    @NonNull public static String payloadQueueUpdates = "JobPayloadQueueUpdates";
    @NonNull public static String payloadQueueTokens = "JobPayloadQueueTokens";
    @NonNull public static String payloadQueueIdentityLinks = "JobPayloadQueueIdentityLinks";
    @NonNull public static String payloadQueueSessions = "JobPayloadQueueSessions";
    @NonNull public static String payloadQueueEvents = "JobPayloadQueueEvents";

    /**
     * Built once at class initialisation from the field values at that moment; Arrays.asList
     * yields a fixed-size list, so add or remove throws UnsupportedOperationException. It holds 22
     * names: three core, ten gathering and nine payload queue jobs.
     */
    @NonNull public static List<String> allJobNames = Arrays.asList(
            init,
            initCompleted,
            backFillPayloads,
            googleReferrer,
            googleAdvertisingId,
            samsungCloudAdvertisingId,
            googleAppSetId,
            amazonAdvertisingId,
            huaweiReferrer,
            huaweiAdvertisingId,
            samsungReferrer,
            metaAttributionId,
            metaReferrer,
            install,
            updateInstall,
            updatePush,
            payloadQueueClicks,
            payloadQueueUpdates,
            payloadQueueTokens,
            payloadQueueIdentityLinks,
            payloadQueueSessions,
            payloadQueueEvents
    );

    /**
     * Group names from here down are not in allJobNames.
     */
    @NonNull public static String groupPublicApiPriority = "JobGroupPublicApiPriority";
    @NonNull public static String groupPublicApiSetters = "JobGroupPublicApiSetters";
    @NonNull public static String groupSleep = "JobGroupSleep";
    /**
     * DatapointGatherJob uses this as both its job name and its logger tag.
     */
    @NonNull public static String groupAsyncDatapointsGathered = "JobGroupAsyncDatapointsGathered";
    @NonNull public static String groupPayloadQueueBase = "JobGroupPayloadQueueBase";

    /**
     * This and the job names down to registerDefaultEventParameter lie outside allJobNames, so
     * code that walks that list does not see them.
     */
    @NonNull public static String executeAdvancedInstruction = "JobExecuteAdvancedInstruction";

    @NonNull public static String registerDeeplinksAugmentation = "JobRegisterDeeplinksAugmentation";

    @NonNull public static String registerDeeplinkWrapperDomain = "JobRegisterDeeplinkWrapperDomain";
    @NonNull public static String registerCustomIdentifier = "JobRegisterCustomIdentifier";
    @NonNull public static String registerCustomValue = "JobRegisterCustomValue";
    @NonNull public static String registerIdentityLink = "JobRegisterIdentityLink";

    @NonNull public static String setAppLimitAdTracking = "JobSetAppLimitAdTracking";
    @NonNull public static String setConsentState = "JobSetConsentState";
    @NonNull public static String updatePrivacyProfile = "JobUpdatePrivacyProfile";

    @NonNull public static String retrieveInstallAttribution = "JobRetrieveInstallAttribution";
    @NonNull public static String retrieveDeviceId = "JobRetrieveDeviceId";

    @NonNull public static String processDeferredDeeplink = "JobProcessDeferredDeeplink";
    @NonNull public static String processStandardDeeplink = "JobProcessStandardDeeplink";
    @NonNull public static String processPushOpen = "JobProcessPushOpen";
    @NonNull public static String setPushState = "JobSetPushState";

    @NonNull public static String buildEvent = "JobBuildEvent";
    @NonNull public static String registerDefaultEventParameter = "JobRegisterDefaultEventParameter";

    // Dependency Jobs

    @NonNull public static String dependencyHostSleep = "DependencyHostSleep";
    /**
     * Dependency names share the Dependency prefix rather than Job and are also absent from
     * allJobNames.
     */
    @NonNull public static String dependencyPrivacyProfileSleep = "DependencyPrivacyProfileSleep";

    @NonNull public static String dependencyAttributionWait = "DependencyAttributionWait";
    @NonNull public static String dependencyPostInstallReady = "DependencyPostInstallReady";
    @NonNull public static String dependencyInstantAppDeeplinkProcessed = "DependencyInstantAppDeeplinkProcessed";

    @NonNull public static String dependencyRateLimit = "DependencyRateLimit";
    @NonNull public static String dependencyInstallTrackingWait = "DependencyInstallTrackingWait";
    @NonNull public static String dependencyClickTrackingWait = "DependencyClickTrackingWait";
    @NonNull public static String dependencyIdentityLinkTrackingWait = "DependencyIdentityLinkTrackingWait";

    /**
     * Carries neither the Job nor the Dependency prefix and is not in allJobNames.
     */
    @NonNull public static String orderIdEvents = "OrderIdEvents";
}
