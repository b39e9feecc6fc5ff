package ru.pelraro.network

import android.content.Context
import android.os.SystemClock
import java.io.IOException
import java.net.URL
import ru.pelraro.util.connection_class.CompositeConnectionClassManager
import ru.pelraro.util.connection_class.ConnectionClassManager
import ru.pelraro.utils.Locator
import ru.pelraro.utils.analytics.SessionTracker

/**
 * The app's requests to its servers: each answer's duration goes to the app's
 * RequestDurationAnalytics, its size and duration to its connection class managers, its size to
 * the session's API bytes.
 */
object ServerRequests {

    @JvmStatic
    @Throws(IOException::class)
    fun read(context: Context, url: String, requestName: String): ByteArray {
        val started = SystemClock.elapsedRealtime()
        val answer = URL(url).readBytes()
        val duration = SystemClock.elapsedRealtime() - started
        Locator.locate(context, RequestDurationAnalytics::class.java).logDuration(duration, requestName)
        (Locator.locate(context, ConnectionClassManager::class.java) as CompositeConnectionClassManager)
            .addBandwidth(answer.size.toLong(), duration)
        Locator.locate(context, SessionTracker::class.java).recordApiRx(answer.size.toLong())
        return answer
    }
}
