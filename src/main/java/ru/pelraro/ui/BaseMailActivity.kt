package ru.pelraro.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import ru.pelraro.accessevent.AccessProcessorState
import ru.pelraro.accessevent.Lifecycle
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.utils.Locator

/**
 * The base of the mail screens. When one saves its state, AnalyzeBundleCommand measures the saved
 * state of the activity and of each of its fragments against the configuration's tech stats.
 */
abstract class BaseMailActivity : FragmentActivity(), Lifecycle, AccessProcessorState {

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val techStat = ConfigurationRepository.from(this).configuration.techStatConfig
        AnalyzeBundleCommand(applicationContext, AnalyzeBundleCommand.Params(javaClass.simpleName, Bundle(outState), techStat))
            .execute(Locator.locate(this, RequestArbiter::class.java))
    }
}
