package ru.pelraro.ui.fragments.settings

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import ru.pelraro.data.entities.MailboxProfile

/**
 * The threads settings of an account, kept in the default shared preferences.
 */
class ThreadPreferenceActivity : Activity() {

    companion object {
        private const val THREADS_ENABLED_KEY = "threads_enabled_"

        /**
         * On until the account's setting turns threads off.
         */
        @JvmStatic
        fun isThreadsEnabled(context: Context, profile: MailboxProfile): Boolean =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(THREADS_ENABLED_KEY + profile.login, true)
    }
}
