/*
 * Measures the saved-state Bundle of an activity and of each fragment state inside it, and reports
 * the sizes to app analytics once thresholds from the tech-stat config are reached. onExecute runs
 * on the single command executor named by CODE and picks one mode. In bundle mode the root and
 * every fragment are measured, and each fragment can still raise its own warning through
 * measureFragment. In fragment-only mode only per-fragment warnings are sent. Sizes leave the
 * class only as kilobyte range strings produced by bucket.
 */
package ru.pelraro.ui

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import androidx.fragment.app.FragmentBundle
import androidx.fragment.app.getFragmentsStateList
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.Configuration
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.utils.BundleSize

/**
 * [Command], которая анализирует размер Bundle активности и размер каждого fragment в отдельности.
 * Отсылает данные в аналитику. Данные анализируются только при включенном функционале.
 */
internal class AnalyzeBundleCommand(private val context: Context, params: Params) : Command<AnalyzeBundleCommand.Params, Void>(params) {
    override fun onExecute(selector: ExecutorSelector?): Void? = analyze(selector)

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor = selector.getSingleCommandExecutor(CODE)

    private fun analyze(selector: ExecutorSelector?): Void? {
        // The first enabled branch wins, so with both flags on, fragments are measured once,
        // inside reportBundle.
        when {
            params.techStat.isBundleStatEnabled() -> reportBundle(params.bundle)
            params.techStat.isFragmentsStatEnabled() -> params.bundle.getFragmentsStateList().forEach { measureFragment(it) }
            else -> {}
        }
        return null
    }

    private fun reportBundle(bundle: Bundle) {
        val rootSize = BundleSize.measure(bundle, params.techStat.forbiddenKeys)
        val fragmentBundleSizes = bundle.getFragmentsStateList().map { it to measureFragment(it) }
        // Fragment sizes are summed separately from the root measurement, and the total reported
        // is root plus that sum.
        val countFragmentsLength = fragmentBundleSizes.sumBy { it.second.totalSize }
        val singleFatFragment = fragmentBundleSizes.maxByOrNull { it.second.totalSize }
        val (biggestFragmentReadableName, biggestFragmentSize) = singleFatFragment?.let { it.first.readableName to it.second.totalSize }
                ?: "none" to 0
        // The sum of all fragments is compared with the root's single biggest key. For example, a
        // 30000-byte key against fragments of 12000 and 25000 gives 37000 > 30000, so the
        // 25000-byte fragment is named even though it is smaller than the key.
        val trulyBiggest =
                if (countFragmentsLength > rootSize.biggestKeySize) biggestFragmentReadableName to biggestFragmentSize
                else rootSize.biggestKeyName to rootSize.biggestKeySize

        // Both thresholds are inclusive: a size equal to the configured value is reported.
        if (shouldTrack(rootSize.totalSize + countFragmentsLength)) {
            MailAppDependencies.getAnalytics(context).reportFragmentCache(
                    activity = params.activityName,
                    levelOnActivity = (rootSize.totalSize + countFragmentsLength).bucket(),
                    nameOfTheBiggestFragment = trulyBiggest.first,
                    cacheSize = trulyBiggest.second.bucket(),
                    totalFragmentCount = fragmentBundleSizes.size.takeIf { it < 99 } ?: 99,
                    biggestFragmentName = biggestFragmentReadableName,
                    biggestFragmentSize = biggestFragmentSize.bucket())
        }
    }

    private fun measureFragment(bundle: FragmentBundle): BundleSize {
        val fragmentBundleSize = BundleSize.measure(bundle.bundle, params.techStat.forbiddenKeys)
        if (shouldWarn(fragmentBundleSize.totalSize)) {
            MailAppDependencies.getAnalytics(context)
                    .reportCacheState(
                            bundle.readableName,
                            params.activityName,
                            fragmentBundleSize.totalSize.bucket(),
                            fragmentBundleSize.biggestKeyName,
                            fragmentBundleSize.biggestKeySize.bucket())
        }
        return fragmentBundleSize
    }

    private fun shouldTrack(length: Int) = length >= params.techStat.getTotalSizeThreshold()

    private fun shouldWarn(length: Int) = length >= params.techStat.getFragmentSizeThreshold()

    data class Params(val activityName: String, val bundle: Bundle, val techStat: Configuration.TechStatConfig)

    companion object {

        @Keep
        private fun Int.bucket(): String = if (this < 0) "WTF" else linearBuckets(this / (2 shl 9))

        private fun linearBuckets(kilobytes: Int): String {
            fun linearBuckets(
                buckets: Sequence<Int>
            ): String {
                val zippedWithNext = buckets.zipWithNext()
                // Finds the adjacent pair with bucket <= kilobytes < nextBucket. The label prints
                // both bounds, although the upper one is exclusive. Values at or above the last
                // bound, 9750, yield "9750+".
                return zippedWithNext.firstOrNull { (bucket, nextBucket) -> bucket <= kilobytes && kilobytes < nextBucket }
                        ?.let { (bucket, nextBucket) -> "[$bucket, $nextBucket]" }
                        ?: buckets.last().toString() + "+"
            }

            // The steps grow with size: uneven steps up to 75, then 50 KB steps from 100 to 1950,
            // then 250 KB steps from 2000 to 9750. zipWithNext also pairs across the joins, such
            // as 75 with 100.
            val buckets = listOf(0, 10, 20, 30, 40, 50, 75).asSequence()
                    .plus(100 until 2000 step 50)
                    .plus(2000 until 10000 step 250)
            return linearBuckets(buckets)
        }

        // Names the single command executor that runs this command, as passed to
        // getSingleCommandExecutor.
        private const val CODE = "COMPUTATION"
    }
}
