/*
 * Supplies the developer-consent flattener rules use case, and needs no registry, so a single
 * object serves as the factory.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.privacy.DeveloperConsentFlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase

internal object DeveloperConsentFlattenerRulesFactory: () -> FlattenerRulesUseCase {
    override fun invoke(): FlattenerRulesUseCase {
        // Each call returns a new instance.
        return DeveloperConsentFlattenerRulesUseCase()
    }
}
