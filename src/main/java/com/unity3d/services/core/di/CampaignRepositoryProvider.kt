/*
 * Builds the CampaignRepository by resolving a GetSharedDataTimestamps from the registry and
 * passing it to AndroidCampaignRepository. Each invoke call constructs a new repository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidCampaignRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

internal class CampaignRepositoryProvider(
    val registry: ServicesRegistry
): Function0<CampaignRepository> {
    override fun invoke() : CampaignRepository {
        return AndroidCampaignRepository(
            registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as GetSharedDataTimestamps
        )
    }
}
