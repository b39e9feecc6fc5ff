package ru.pelraro.utils

import android.net.Uri

object UriUtils {
    /**
     * The URI with the query parameter set to the one value, after the other parameters.
     */
    @JvmStatic
    fun replaceQueryParameter(uri: Uri, key: String, value: String): Uri {
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames.filter { it != key }) {
            uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
        }
        return builder.appendQueryParameter(key, value).build()
    }
}
