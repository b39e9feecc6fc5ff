/*
 * Sends request durations to analytics as bucketed range labels, behind a flag that a
 * configuration listener updates. The flag starts true, so durations are logged until a loaded
 * configuration turns this analytics off. logDuration checks the flag on each call, and
 * sendDuration formats the value through RequestDurationEvaluator before logging it.
 */
package ru.pelraro.util.analytics

import android.content.Context

import ru.pelraro.analytics.LogEvaluator
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.network.RequestDurationAnalytics

class RequestDurationAnalyticsImpl(context: Context) : RequestDurationAnalytics {
    private val applicationContext: Context = context.applicationContext
    private var enabled = true

    init {
        InitConfigurationRepoManager.from(context).addListener(object : InitConfigurationRepoManager.LoadActualConfigurationListener {
            override fun onActualConfigurationLoaded() {
                // The configuration is read again on every load notification, so enabled follows
                // the most recent one.
                ConfigurationRepository.from(applicationContext).configuration.let { config ->
                    enabled = config.isRequestDurationAnalyticsEnabled()
                }
            }
        })
    }

    override fun logDuration(duration: Long, requestName: String) {
        if (enabled) {
            sendDuration(applicationContext, duration, requestName)
        }
    }

    private fun sendDuration(context: Context, duration: Long, requestName: String) {
        MailAppDependencies.getAnalytics(context)
                .logRequestDuration(RequestDurationEvaluator().formatDuration(duration), requestName)
    }

    class RequestDurationEvaluator : LogEvaluator<Any> {

        /**
         * This accepts any Number, and toLong truncates fractional values before bucketing.
         */
        override fun evaluate(value: Any) = formatDuration((value as Number).toLong())

        companion object {
            private val MAX_TRACKING_DURATION = 10000L
            private val DURATION_RANGE_INTERVAL = 10L

        }

        /**
         * Values above 10000 become "10000+". Otherwise integer division floors the value to a
         * 10-wide bucket: 1234 gives "1230_1240", exactly 10000 gives "10000_10010", and -5 gives
         * "0_10".
         */
        fun formatDuration(duration: Long): String {
            return when  {
                duration > MAX_TRACKING_DURATION -> "${MAX_TRACKING_DURATION}+"
                else -> {
                    // Round down to the start of the interval the duration falls into
                    val bottom = duration / DURATION_RANGE_INTERVAL * DURATION_RANGE_INTERVAL
                    val top = bottom + DURATION_RANGE_INTERVAL

                    "${bottom}_${top}"
                }
            }

        }

    }
}
