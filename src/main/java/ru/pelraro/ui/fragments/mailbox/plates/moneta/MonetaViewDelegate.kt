/*
 * Connects the mail fragment to a MonetaView and its presenter. The presenter comes from the
 * locator's PresenterFactory, with this delegate passed as its view, its info provider and its
 * category provider. Presenter callbacks become plate state changes or a PaymentActivity launch.
 * showModel swaps in a new plate at the top of the plates container, and trackViewShown reports
 * the first visible impression to the presenter.
 */
package ru.pelraro.ui.fragments.mailbox.plates.moneta

import android.content.Intent

import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.fragments.mailbox.PresenterFactory
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.ui.fragments.mailbox.plates.PlatePresenter
import ru.pelraro.ui.webview.PaymentActivity
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logTag = "MonetaViewDelegate", logLevel = Level.D)
class MonetaViewDelegate(fragment: MailViewFragment) : PlatePresenter.InfoProvider, MonetaViewPresenter.CategoryProvider,
    MonetaViewPresenter.View, AbstractPlateDelegate(fragment) {

    private var monetaView: MonetaView? = null

    private var impressionLogged: Boolean = false

    /**
     * Created during construction, so the fragment's context must already be usable when the
     * delegate is built.
     */
    private val presenter: MonetaViewPresenter = createPresenter()

    override val platePresenter: MonetaViewPresenter
        get() = presenter

    override val plate: MonetaView?
        get() = monetaView

    val isPaymentAvailable: Boolean
        get() {
            val configuration = ConfigurationRepository.from(fragment.context).configuration
            // Requires MONETA to be enabled in configuration and the presenter to accept the data.
            // It is false when paymentsMeta is null.
            return configuration.payFromLetterPlates.contains(PayFromLetterPlate.MONETA) &&
            (presenter.isPayable(paymentsMeta ?: return false))
        }

    fun onPaymentClick() {
        presenter.onPayClicked()
    }

    /**
     * Needs the activity as a context; without it the method logs a warning and returns, leaving
     * any previous plate in place.
     */
    override fun showModel(model: MonetaViewModel) {
        val activity = fragment.activity
        if (activity == null) {
            LOG.w("Fragment's activity is null!")
            return
        }

        // Any existing plate is removed before a new one is created. Index 0 places the new plate
        // first in the container.
        removeMonetaView()
        monetaView = MonetaView(activity)
        monetaView?.apply {
            setModel(model)
            presenter = this@MonetaViewDelegate.presenter
            fragment.platesContainer.addView(this, 0)
        }

        // If the fragment is not shown yet, refreshPlate can report the impression later.
        if (fragment.isShownToUser) {
            trackViewShown()
        }
    }

    override fun showPaymentUrl(url: String) {
        fragment.startActivity(Intent(fragment.context, PaymentActivity::class.java).apply {
            putExtra(PaymentActivity.EXTRA_URL, url)
        })
    }

    private fun createPresenter(): MonetaViewPresenter {
        return Locator.from(fragment.context)
            .locate(PresenterFactory::class.java)
            .createMonetaViewPresenter(this, this, this, fragment.context)
    }

    /**
     * These presenter callbacks do nothing when no plate exists.
     */
    override fun showIdle() {
        monetaView?.showDefaultState()
    }

    override fun showAwaiting() {
        monetaView?.showAwaitingState()
    }

    override fun setReceiptAvailable(available: Boolean) {
        monetaView?.showSuccessState(available)
    }

    /**
     * Detaches the plate but keeps the reference, so later state calls still reach the detached
     * view.
     */
    fun removeMonetaView() {
        monetaView?.let {
            fragment.platesContainer.removeView(it)
        }
    }

    fun refreshPlate() {
        trackViewShown()
    }

    val summary: String?
        get() = presenter.getSummary()

    override fun getCategory(): MailItemTransactionCategory? = fragment.headerInfo?.mailCategory

    /**
     * isShown requires the plate to be attached with visible ancestors. The flag is never reset,
     * so at most one impression is reported per delegate, even after the plate is replaced.
     */
    private fun trackViewShown() {
        if (monetaView?.isShown == true &&
            !impressionLogged
        ) {
            impressionLogged = true
            presenter.onPlateShown()
        }
    }

    companion object {
        private val LOG = Log.getLog(MonetaViewDelegate::class.java)
    }
}
