/*
 * Reports the device's default input method to analytics only while a boolean flag in the default
 * shared preferences is unset. sendInputTypeStat checks the flag, looks up the setting, logs it
 * and then sets the flag, so later calls return without logging anything.
 */
package ru.pelraro.util.analytics

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.provider.Settings

import ru.pelraro.analytics.MailAppDependencies

class DefaultInputTypeAnalyticCollector(private val context: Context) {
    private val preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)

    fun sendInputTypeStat() {
        if (!isStatSent()) {
            MailAppDependencies.getAnalytics(context).logDefaultInputType(getDefaultInputMethod())
            markStatSent()
        }
    }

    private fun isStatSent(): Boolean {
        return preferences.getBoolean(KEY_STAT_ALREADY_SENT, false)
    }

    private fun markStatSent() {
        preferences.edit().putBoolean(KEY_STAT_ALREADY_SENT, true).apply()
    }

    /**
     * This never throws: a missing setting becomes the text "null" and any exception becomes a
     * fixed label, so some value is always logged.
     */
    private fun getDefaultInputMethod(): String = try {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD) ?: "null"
    } catch (e: SecurityException) {
        "SecurityException"
    } catch (e: Exception) {
        "Unknown error"
    }

    companion object {
        private const val KEY_STAT_ALREADY_SENT = "DefaultInputTypeAnalyticCollector_stat_already_sent"
    }
}
