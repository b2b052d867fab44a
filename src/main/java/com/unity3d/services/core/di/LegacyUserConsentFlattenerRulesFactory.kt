/*
 * Supplies the legacy user-consent flattener rules use case from a stateless singleton factory
 * that needs no registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.LegacyUserConsentFlattenerRulesUseCase

internal object LegacyUserConsentFlattenerRulesFactory: () -> FlattenerRulesUseCase {
    override fun invoke(): FlattenerRulesUseCase {
        // Each call returns a new instance.
        return LegacyUserConsentFlattenerRulesUseCase()
    }
}
