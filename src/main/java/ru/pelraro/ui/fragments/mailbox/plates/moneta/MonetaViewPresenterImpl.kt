/*
 * Drives the Moneta payment plate: it pulls payment metadata from the info provider into the
 * inherited paymentsMeta, checks whether that metadata is payable, and sends the view either a
 * full model or a status-specific state. Each user action first does its view or provider call,
 * then sends a short and a detailed analytics event, the detailed one adding message id and
 * account. Expansion is kept in the inherited plateState under one key; saveState and restoreState
 * move it to and from a Bundle, and refresh reads it back. Without metadata, the pay and receipt
 * handlers skip their view call but still log.
 */
package ru.pelraro.ui.fragments.mailbox.plates.moneta

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import com.my.mail.R
import java.util.LinkedHashMap
import ru.pelraro.analytics.Analytics
import ru.pelraro.analytics.AnalyticsLogger
import ru.pelraro.analytics.DummyContext
import ru.pelraro.analytics.EventLogger
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlatePresenter
import ru.pelraro.ui.fragments.mailbox.plates.PlatePresenter
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

/**
 * Takes the plate view, the provider of payment metadata and message id, the source of the mail's
 * transaction category, and a Context used for configuration, analytics and account lookup. A
 * DummyContext turns off every analytics send in this class.
 */
@LogConfig(logLevel = Level.D, logTag = "MonetaViewPresenterImpl")
open class MonetaViewPresenterImpl(
    private val view: MonetaViewPresenter.View,
    private val infoProvider: PlatePresenter.InfoProvider,
    private val categoryProvider: MonetaViewPresenter.CategoryProvider,
    val context: Context
) : AbstractPlatePresenter(), MonetaViewPresenter {

    /**
     * A blank value makes isPayable false, so refresh and updateStatus then make no view call;
     * openPaymentCenter opens the value as it is.
     */
    private val paymentCenterUrl: String

    /**
     * Line limit from configuration, passed unchanged into each view model.
     */
    private val maxLines: Int

    /**
     * Configuration is read only here, so changes made after construction do not reach this
     * presenter.
     */
    init {
        val configuration: Configuration = ConfigurationRepository.from(context).configuration
        paymentCenterUrl = configuration.paymentCenterSettings.url
        maxLines = configuration.monetaPlateMaxLines
    }

    override fun getPlateView(): MonetaViewPresenter.View = view

    /**
     * Payable only if the payment center URL is set, the base check passes and the letter carries
     * an amount or a provider. For example, amount null with provider "X" passes, while both blank
     * fails whatever the other checks say. A blank URL short-circuits before the base check runs.
     */
    override fun isPayable(meta: MailPaymentsMeta): Boolean {
        return paymentCenterUrl.isNotBlank() &&
                super.isPayable(meta) &&
                (!meta.amount.isNullOrBlank() || !meta.provider.isNullOrBlank())
    }

    /**
     * Replaces the stored metadata with the provider's current one. When that metadata is null or
     * not payable, this method makes no view call.
     */
    override fun refresh() {
        paymentsMeta = infoProvider.paymentsMeta

        paymentsMeta?.takeIf { isPayable(it) }?.let { meta ->
            showModel(
                MonetaViewModel(
                    transactionInfo = resolveTransactionInfo(),
                    amount = meta.amount,
                    provider = meta.provider,
                    receiptData = meta.receiptData,
                    maxLines = maxLines,
                    paymentStatus = meta.status,
                    hasPaymentReceipt = !meta.receiptUrl.isNullOrBlank(),
                    expandState = resolveExpandState()
                )
            )
        }
    }

    /**
     * Hands the model to the view, then logs a shown event. The short event carries company,
     * provider and status; the detailed one adds messageId and account. Missing metadata turns
     * into "unknown" or "UNKNOWN", and a null login becomes the string "null" through toString.
     */
    @Analytics
    private fun showModel(model: MonetaViewModel) {
        view.showModel(model)
        val eventParams = LinkedHashMap<String, String>()
        val detailedParams = LinkedHashMap<String, String>()
        val merchantId = getMerchantId().toString()
        detailedParams["company"] = merchantId
        eventParams["company"] = merchantId
        val provider = getProvider().toString()
        detailedParams["provider"] = provider
        eventParams["provider"] = provider
        detailedParams["messageId"] = getMessageId().toString()
        val status = getPaymentStatus().toString()
        detailedParams["status"] = status
        eventParams["status"] = status
        detailedParams["account"] = getAccount().toString()
        if (context !is DummyContext) {
            val logger: EventLogger = AnalyticsLogger.getLogger(context)
            logger.logEvent("MonetaView_shown_Action", eventParams)
            logger.logDetailedEvent("MonetaView_shown_Action", detailedParams)
        }
    }

    /**
     * Chooses by the view's current state. The chosen log method also performs the collapse or
     * expand, so the view change and its event happen together.
     */
    override fun toggleExpand() {
        if (view.isExpanded()) {
            logCollapsed()
        } else {
            logExpanded()
        }
    }

    /**
     * Expands the view first, then sends the expanded event with the same fields as showModel.
     */
    @Analytics
    private fun logExpanded() {
        view.expand()
        val eventParams = LinkedHashMap<String, String>()
        val detailedParams = LinkedHashMap<String, String>()
        val merchantId = getMerchantId().toString()
        detailedParams["company"] = merchantId
        eventParams["company"] = merchantId
        val provider = getProvider().toString()
        detailedParams["provider"] = provider
        eventParams["provider"] = provider
        detailedParams["messageId"] = getMessageId().toString()
        val status = getPaymentStatus().toString()
        detailedParams["status"] = status
        eventParams["status"] = status
        detailedParams["account"] = getAccount().toString()
        if (context !is DummyContext) {
            val logger: EventLogger = AnalyticsLogger.getLogger(context)
            logger.logEvent("MonetaView_expanded_Action", eventParams)
            logger.logDetailedEvent("MonetaView_expanded_Action", detailedParams)
        }
    }

    /**
     * Collapses the view first, then sends the collapsed event with the same fields as showModel.
     */
    @Analytics
    private fun logCollapsed() {
        view.collapse()
        val eventParams = LinkedHashMap<String, String>()
        val detailedParams = LinkedHashMap<String, String>()
        val merchantId = getMerchantId().toString()
        detailedParams["company"] = merchantId
        eventParams["company"] = merchantId
        val provider = getProvider().toString()
        detailedParams["provider"] = provider
        eventParams["provider"] = provider
        detailedParams["messageId"] = getMessageId().toString()
        val status = getPaymentStatus().toString()
        detailedParams["status"] = status
        eventParams["status"] = status
        detailedParams["account"] = getAccount().toString()
        if (context !is DummyContext) {
            val logger: EventLogger = AnalyticsLogger.getLogger(context)
            logger.logEvent("MonetaView_collapsed_Action", eventParams)
            logger.logDetailedEvent("MonetaView_collapsed_Action", detailedParams)
        }
    }

    /**
     * Opens the letter's own payment URL only when metadata is present, while the pay event is
     * sent either way. The URL goes through openPaymentUrl, so a subclass can change how it is
     * opened.
     */
    @Analytics
    override fun onPayClicked() {
        paymentsMeta?.let { openPaymentUrl(it.paymentUrl) }
        val eventParams = LinkedHashMap<String, String>()
        val detailedParams = LinkedHashMap<String, String>()
        val merchantId = getMerchantId().toString()
        detailedParams["company"] = merchantId
        eventParams["company"] = merchantId
        val provider = getProvider().toString()
        detailedParams["provider"] = provider
        eventParams["provider"] = provider
        detailedParams["messageId"] = getMessageId().toString()
        val status = getPaymentStatus().toString()
        detailedParams["status"] = status
        eventParams["status"] = status
        detailedParams["account"] = getAccount().toString()
        if (context !is DummyContext) {
            val logger: EventLogger = AnalyticsLogger.getLogger(context)
            logger.logEvent("MonetaView_pay_Action", eventParams)
            logger.logDetailedEvent("MonetaView_pay_Action", detailedParams)
        }
    }

    /**
     * Opens the configured payment center URL, which does not depend on metadata, then logs.
     */
    @Analytics
    override fun openPaymentCenter() {
        openPaymentUrl(paymentCenterUrl)
        val eventParams = LinkedHashMap<String, String>()
        val detailedParams = LinkedHashMap<String, String>()
        val merchantId = getMerchantId().toString()
        detailedParams["company"] = merchantId
        eventParams["company"] = merchantId
        val provider = getProvider().toString()
        detailedParams["provider"] = provider
        eventParams["provider"] = provider
        detailedParams["messageId"] = getMessageId().toString()
        val status = getPaymentStatus().toString()
        detailedParams["status"] = status
        eventParams["status"] = status
        detailedParams["account"] = getAccount().toString()
        if (context !is DummyContext) {
            val logger: EventLogger = AnalyticsLogger.getLogger(context)
            logger.logEvent("MonetaView_payment_center_opened_Action", eventParams)
            logger.logDetailedEvent("MonetaView_payment_center_opened_Action", detailedParams)
        }
    }

    /**
     * Only asks the info provider for a status update and makes no view call itself; reacting to a
     * status on the view is done in updateStatus.
     */
    @Analytics
    override fun onUpdateStatusClicked() {
        infoProvider.requestStatusUpdate()
        val eventParams = LinkedHashMap<String, String>()
        val detailedParams = LinkedHashMap<String, String>()
        val merchantId = getMerchantId().toString()
        detailedParams["company"] = merchantId
        eventParams["company"] = merchantId
        val provider = getProvider().toString()
        detailedParams["provider"] = provider
        eventParams["provider"] = provider
        detailedParams["messageId"] = getMessageId().toString()
        val status = getPaymentStatus().toString()
        detailedParams["status"] = status
        eventParams["status"] = status
        detailedParams["account"] = getAccount().toString()
        if (context !is DummyContext) {
            val logger: EventLogger = AnalyticsLogger.getLogger(context)
            logger.logEvent("MonetaView_update_status_clicked_Action", eventParams)
            logger.logDetailedEvent("MonetaView_update_status_clicked_Action", detailedParams)
        }
    }

    /**
     * Shows the receipt only when the stored metadata has a non-null receipt URL; the event is
     * logged even when nothing is shown.
     */
    @Analytics
    override fun onShowReceiptClicked() {
        paymentsMeta?.receiptUrl?.let {
            view.showReceipt(it)
        }
        val eventParams = LinkedHashMap<String, String>()
        val detailedParams = LinkedHashMap<String, String>()
        val merchantId = getMerchantId().toString()
        detailedParams["company"] = merchantId
        eventParams["company"] = merchantId
        val provider = getProvider().toString()
        detailedParams["provider"] = provider
        eventParams["provider"] = provider
        detailedParams["messageId"] = getMessageId().toString()
        val status = getPaymentStatus().toString()
        detailedParams["status"] = status
        eventParams["status"] = status
        detailedParams["account"] = getAccount().toString()
        if (context !is DummyContext) {
            val logger: EventLogger = AnalyticsLogger.getLogger(context)
            logger.logEvent("MonetaView_show_payment_receipt_Action", eventParams)
            logger.logDetailedEvent("MonetaView_show_payment_receipt_Action", detailedParams)
        }
    }

    /**
     * While the view is shown, its live expansion is first copied into plateState; otherwise the
     * last remembered value is kept. The Bundle always gets a value, so a plate never shown and
     * never restored writes false.
     */
    override fun saveState(out: Bundle) {
        if (view.isShown()) {
            plateState.putBoolean(EXTRA_IS_MONETA_VIEW_CONTENT_EXPANDED, view.isExpanded())
        }
        out.putBoolean(
            EXTRA_IS_MONETA_VIEW_CONTENT_EXPANDED,
            plateState.getBoolean(EXTRA_IS_MONETA_VIEW_CONTENT_EXPANDED, false)
        )
    }

    /**
     * Always stores a value, false when the Bundle lacks the key. After a restore,
     * resolveExpandState therefore yields EXPANDED or COLLAPSED, never UNDEFINED.
     */
    override fun restoreState(state: Bundle) {
        plateState.putBoolean(
            EXTRA_IS_MONETA_VIEW_CONTENT_EXPANDED,
            state.getBoolean(EXTRA_IS_MONETA_VIEW_CONTENT_EXPANDED, false)
        )
    }

    /**
     * Returns at once while the view is hidden, so paymentsMeta is not replaced and the next shown
     * call compares against the older status.
     */
    override fun updateStatus() {
        if (!view.isShown()) return
        // Captured before the replacement below so that a transition can be detected.
        val oldStatus = paymentsMeta?.status
        paymentsMeta = infoProvider.paymentsMeta
        // Missing or non-payable metadata leaves the view untouched and logs no change.
        paymentsMeta?.takeIf { isPayable(it) }?.let { meta ->
            when (meta.status) {
                MailPaymentsMeta.Status.DEFAULT ->
                    view.showIdle()
                MailPaymentsMeta.Status.AWAITING ->
                    view.showAwaiting()
                // SUCCESS only sets receipt availability, based on whether a receipt URL is
                // present.
                MailPaymentsMeta.Status.SUCCESS ->
                    view.setReceiptAvailable(!meta.receiptUrl.isNullOrBlank())
                MailPaymentsMeta.Status.ERROR -> {
                    view.showIdle()
                    // The failure message appears only on entering ERROR. AWAITING then ERROR
                    // shows it, ERROR then ERROR does not, and a first update with no earlier
                    // status (null) also shows it.
                    if (oldStatus != MailPaymentsMeta.Status.ERROR) {
                        view.showMessage(R.string.mailview_plate_payment_failed)
                    }
                }
                else -> {
                }
            }
            // The first known status is not logged, having nothing to compare with. For example,
            // null to AWAITING is silent, while AWAITING to SUCCESS logs from=AWAITING,
            // to=SUCCESS.
            if (oldStatus != null && meta.status != oldStatus) {
                logStatusChanged(oldStatus, meta.status)
            }
        }
    }

    /**
     * Unlike the other events, this one carries from and to instead of status. Both events get
     * company, provider, from and to, and the detailed one also gets messageId and account.
     */
    @Analytics
    private fun logStatusChanged(
        @Analytics.Param oldStatus: MailPaymentsMeta.Status,
        @Analytics.Param newStatus: MailPaymentsMeta.Status
    ) {
        val eventParams = LinkedHashMap<String, String>()
        val detailedParams = LinkedHashMap<String, String>()
        val merchantId = getMerchantId().toString()
        detailedParams["company"] = merchantId
        eventParams["company"] = merchantId
        val provider = getProvider().toString()
        detailedParams["provider"] = provider
        eventParams["provider"] = provider
        detailedParams["messageId"] = getMessageId().toString()
        detailedParams["account"] = getAccount().toString()
        val from = oldStatus.toString()
        detailedParams["from"] = from
        eventParams["from"] = from
        val to = newStatus.toString()
        detailedParams["to"] = to
        eventParams["to"] = to
        if (context !is DummyContext) {
            val logger: EventLogger = AnalyticsLogger.getLogger(context)
            logger.logEvent("MonetaView_status_changed_Action", eventParams)
            logger.logDetailedEvent("MonetaView_status_changed_Action", detailedParams)
        }
    }

    /**
     * Skin string taken from the MONETA plate type.
     */
    override fun getSkin(): String = PayFromLetterPlate.MONETA.skin

    override fun refreshStub() {
        //nothing
    }

    override fun onStart() {
        //nothing
    }

    override fun onStop() {
        //nothing
    }

    /**
     * Null when no metadata has been stored.
     */
    override fun getMerchantIdentifier(): String? = paymentsMeta?.merchantId

    /**
     * By default the URL is only handed to the view; being open, a subclass can route it
     * differently.
     */
    protected open fun openPaymentUrl(url: String) {
        view.showPaymentUrl(url)
    }

    /**
     * Uses the category's transaction info when there is one, otherwise the FINANCE category's,
     * which the !! requires to be non-null.
     */
    private fun resolveTransactionInfo() : MailItemTransactionCategory.TransactionInfo =
        categoryProvider.getCategory()?.transactionInfo
            ?: MailItemTransactionCategory.FINANCE.transactionInfo!!

    /**
     * UNDEFINED only while plateState lacks the key, that is, before any saveState with a shown
     * view and before any restoreState.
     */
    private fun resolveExpandState(): ExpandState = when {
        plateState.containsKey(EXTRA_IS_MONETA_VIEW_CONTENT_EXPANDED) ->
            if(plateState.getBoolean(EXTRA_IS_MONETA_VIEW_CONTENT_EXPANDED, false)) ExpandState.EXPANDED else ExpandState.COLLAPSED
        else -> ExpandState.UNDEFINED
    }

    /**
     * Analytics fallbacks use lowercase "unknown" for merchant and provider. getPaymentStatus uses
     * "UNKNOWN" instead and returns Any, so it can carry either the enum or that string.
     */
    @Keep
    private fun getMerchantId(): String = paymentsMeta?.merchantId ?: "unknown"

    @Keep
    private fun getProvider(): String = paymentsMeta?.provider ?: "unknown"

    @Keep
    private fun getMessageId(): String = infoProvider.messageId

    @Keep
    private fun  getPaymentStatus(): Any = paymentsMeta?.status ?: "UNKNOWN"

    /**
     * Read from the mailbox profile at each event instead of being cached in the presenter.
     */
    @Keep
    private fun getAccount(): String? = CommonDataManager.from(context).mailboxContext.profile.login

    companion object {
        /**
         * The same key names the value in plateState and in the saved Bundle, so saveState,
         * restoreState and resolveExpandState all depend on it matching.
         */
        const val EXTRA_IS_MONETA_VIEW_CONTENT_EXPANDED = "extra_is_moneta_view_content_expanded"
    }
}
