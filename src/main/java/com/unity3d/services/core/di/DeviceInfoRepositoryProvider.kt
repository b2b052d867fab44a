/*
 * Assembles the DeviceInfoRepository from four registry lookups: the static, dynamic and privacy
 * device-info data sources plus the SessionRepository. They are passed to
 * AndroidDeviceInfoRepository in that constructor order.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.data.repository.AndroidDeviceInfoRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository

internal class DeviceInfoRepositoryProvider(
    val registry: ServicesRegistry
): Function0<DeviceInfoRepository> {
    override fun invoke() : DeviceInfoRepository {
        // The arguments are evaluated left to right, so the three data sources are resolved before
        // SessionRepository. Each cast must match what the registry returns for its key, or invoke
        // throws ClassCastException.
        return AndroidDeviceInfoRepository(
            registry.resolveService(ServiceKey("", StaticDeviceInfoDataSource::class)) as StaticDeviceInfoDataSource,
            registry.resolveService(ServiceKey("", DynamicDeviceInfoDataSource::class)) as DynamicDeviceInfoDataSource,
            registry.resolveService(ServiceKey("", PrivacyDeviceInfoDataSource::class)) as PrivacyDeviceInfoDataSource,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
        )
    }
}
