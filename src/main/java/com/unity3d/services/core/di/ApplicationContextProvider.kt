/*
 * Exposes the application Context held by ClientProperties as a no-argument function, read anew on
 * each call.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.core.properties.ClientProperties

internal object ApplicationContextProvider : () -> Context {
    override fun invoke(): Context = ClientProperties.getApplicationContext()
}
