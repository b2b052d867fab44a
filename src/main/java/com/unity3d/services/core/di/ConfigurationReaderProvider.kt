/*
 * Stateless provider object returning a new argument-free ConfigurationReader on each call.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.configuration.ConfigurationReader

internal object ConfigurationReaderProvider : () -> ConfigurationReader {
    override fun invoke(): ConfigurationReader {
        return ConfigurationReader()
    }
}
