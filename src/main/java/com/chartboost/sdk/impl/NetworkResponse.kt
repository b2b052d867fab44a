package com.chartboost.sdk.impl

import java.nio.charset.Charset

/**
 * An object representation of the response received from executing a network request.
 */
data class NetworkResponse(
    val isSuccessful: Boolean,
    val statusCode: Int,
    val bytes: ByteArray? = null,
    val error: Throwable? = null,
    val charset: String? = null
) {
    /**
     * The catch below drops the exception on purpose, because decoding falls back to UTF-8.
     */
    @Suppress("SwallowedException", "TooGenericExceptionCaught")
    val decodedBody by lazy {
        // Decoded once, on first access. The value is null when there are no body bytes.
        bytes?.let {
            val characterSet = charset ?: Charsets.UTF_8.name()
            // If the charset name can't be resolved, fall back to UTF-8.
            try {
                String(it, charset(characterSet))
            } catch (e: Exception) {
                String(it, Charsets.UTF_8)
            }
        }
    }
}
