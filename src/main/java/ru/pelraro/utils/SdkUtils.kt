package ru.pelraro.utils

import android.os.Build

/**
 * The platform version checks of the app.
 */
object SdkUtils {
    @JvmStatic
    fun isAtLeastP() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
