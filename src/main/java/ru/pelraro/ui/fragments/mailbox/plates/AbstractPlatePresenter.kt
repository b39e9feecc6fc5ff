package ru.pelraro.ui.fragments.mailbox.plates

import android.os.Bundle
import ru.pelraro.analytics.AnalyticsLogger
import ru.pelraro.logic.content.MailPaymentsMeta

/**
 * The base of the plates' presenters: a plate takes the valid payment data of its skin that has a
 * payment URL, its close button removes it, and its first sight is reported with its skin and
 * merchant.
 */
abstract class AbstractPlatePresenter : PlatePresenter {
    protected var paymentsMeta: MailPaymentsMeta? = null

    /**
     * What the plate keeps over a restart of its screen.
     */
    protected val plateState = Bundle()

    override fun isPayable(meta: MailPaymentsMeta): Boolean =
        meta.isValid && meta.skin == getSkin() && meta.paymentUrl.isNotBlank()

    override fun onClearClicked() {
        getPlateView().removePlate()
    }

    override fun onPlateShown() {
        AnalyticsLogger.getLogger(null).logEvent("PayFromLetterPlate_View",
            linkedMapOf("skin" to getSkin(), "company" to (getMerchantIdentifier() ?: "unknown")))
    }

    /**
     * The amount of the payment data shown, or its provider when it has no amount.
     */
    override fun getSummary(): String? = paymentsMeta?.let { it.amount ?: it.provider }
}
