/*
 * Turns a mail's payment metadata into the plate shown in the mail list, and handles taps on that
 * plate. isAvailable decides whether a plate may be shown at all. toViewModel builds the text,
 * button and ellipsis for one of four supported skins and also stores the meta. getTransactionInfo
 * and getMobilesPaymentAction read that stored meta, so they return null until toViewModel has
 * run. A tap opens the payment URL tagged as coming from the list and reports the click to
 * analytics with the current account login.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.payments

import android.content.Context
import android.net.Uri
import androidx.annotation.Keep
import com.my.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.utils.UriUtils

internal open class PaymentsPlatePresenterImpl(private val view: PaymentsPlatePresenter.View, @get:Keep private val context: Context) : PaymentsPlatePresenter {
    /**
     * Last meta passed to toViewModel; a later call overwrites it.
     */
    private var meta: MailPaymentsMeta? = null
    private val platesConfig: Configuration.MailsListPaymentPlatesConfig
    private val dataManager: CommonDataManager

    /**
     * Plate config and data manager are captured once, when the presenter is constructed.
     */
    init {
        platesConfig = ConfigurationRepository.from(context).configuration.mailsListPaymentPlatesConfig
        dataManager = CommonDataManager.from(context)
    }

    override fun toViewModel(meta: MailPaymentsMeta): PaymentsViewModel {
        this.meta = meta
        val primaryText = buildPrimaryText(meta)
        val ellipsize = getEllipsize(meta)
        val buttonText = buildButtonText(meta)
        val paymentStatus = meta.status
        return PaymentsViewModel(
            primaryText,
            ellipsize,
            buttonText,
            paymentStatus,
            if (platesConfig.isPreviewImageEnabled) meta.previewImageUrl else null)
    }

    /**
     * Amount may be absent only for skins where hasPaymentText holds, because the plate still
     * needs some text to show.
     */
    override fun isAvailable(meta: MailPaymentsMeta): Boolean {
        return (isSupportedSkin(meta.skin)
                && isValidForPlate(meta)
                && meta.isValid
                && meta.merchantId.isNotBlank()
                && (!meta.amount.isNullOrBlank() || hasPaymentText(meta))
                && meta.paymentUrl.isNotBlank())
    }

    override fun onPaymentClick(messageId: String, skin: String, merchant: String, status: String, paymentUrl: String) {
        val initialUrl: Uri = Uri.parse(paymentUrl)
        // Any existing "from" value is replaced rather than duplicated, so the opened URL carries
        // exactly one "from=payment-list".
        view.openUrl(UriUtils.replaceQueryParameter(initialUrl, "from", "payment-list").toString())
        MailAppDependencies.getAnalytics(context).onPaymentPlateClicked(this.account, messageId, skin, merchant, status)
    }

    override fun getTransactionInfo(): MailItemTransactionCategory.TransactionInfo? {
        // A null meta (toViewModel not yet called) falls through to null.
        return when (meta?.skin) {
            PayFromLetterPlate.RECEIPT_VIEW.skin, PayFromLetterPlate.MOBILES_PAYMENT_VIEW.skin, PayFromLetterPlate.MONETA.skin -> MailItemTransactionCategory.FINANCE.transactionInfo
            PayFromLetterPlate.ABANDONED_CART_VIEW.skin -> MailItemTransactionCategory.ORDER.transactionInfo
            else -> null
        }
    }

    override fun getMobilesPaymentAction(): String? {
        return if (meta?.skin == PayFromLetterPlate.MOBILES_PAYMENT_VIEW.skin) {
            meta?.paymentAction
        } else null
    }

    private fun buildPrimaryText(meta: MailPaymentsMeta): String? {
        return when (meta.skin) {
            PayFromLetterPlate.ABANDONED_CART_VIEW.skin -> {
                buildAbandonedCartText(meta)
            }
            PayFromLetterPlate.RECEIPT_VIEW.skin -> {
                buildReceiptText(meta)
            }
            PayFromLetterPlate.MOBILES_PAYMENT_VIEW.skin -> {
                buildMobilesPaymentText(meta)
            }
            PayFromLetterPlate.MONETA.skin -> {
                buildMonetaText(meta)
            }
            else -> null
        }
    }

    /**
     * Picks the first non-blank field in priority order: purpose, then period, then payer, then
     * description as the fallback even if blank.
     */
    private fun buildReceiptText(meta: MailPaymentsMeta): String? {
        return when {
            !meta.purpose.isNullOrBlank() -> {
                meta.purpose
            }
            !meta.period.isNullOrBlank() -> {
                view.getString(R.string.receipt_view_period_with_template, meta.period)
            }
            !meta.payer.isNullOrBlank() -> {
                view.getString(R.string.receipt_view_payer_with_template, meta.payer)
            }
            else -> {
                meta.description
            }
        }
    }

    private fun buildAbandonedCartText(meta: MailPaymentsMeta): String? {
        return when {
            !meta.description.isNullOrBlank() -> {
                meta.description
            }
            !meta.orderNumber.isNullOrBlank() -> {
                view.getString(R.string.abandoned_cart_view_order_number_template, meta.orderNumber)
            }
            else -> null
        }
    }

    private fun buildMobilesPaymentText(meta: MailPaymentsMeta): String? {
        return when {
            // All three conditions must pass: an operator like "X" with phone "+7 900" gives the
            // template text, while phone "+-" has no digit and yields null.
            meta.operator.isNullOrBlank() || meta.phoneNumber.isNullOrBlank() || meta.phoneNumber?.containsDigits() != true -> null
            else -> view.getString(R.string.mobiles_payment_plate_message_template, meta.operator, meta.phoneNumber)
        }
    }

    /**
     * Joins serviceName and every receiptData value with ", ", for example "Water" plus values
     * "12" and "34" gives "Water, 12, 34"; with nothing present it returns an empty string, not
     * null.
     */
    private fun buildMonetaText(meta: MailPaymentsMeta): String {
        val builder = StringBuilder()
        // Counts pieces already written, so a separator is only added before the second and later
        // pieces.
        var appended = 0
        if (!meta.serviceName.isNullOrBlank()) {
            builder.append(meta.serviceName)
            appended++
        }
        meta.receiptData.values.forEach {
            if (appended > 0) {
                builder.append(", ")
            }
            builder.append(it)
            appended++
        }
        return builder.toString()
    }

    /**
     * Moneta text is a comma list, so it is cut at the end; other skins are cut in the middle.
     */
    private fun getEllipsize(meta: MailPaymentsMeta): PaymentsViewModel.Ellipsize {
        return if (meta.skin == PayFromLetterPlate.MONETA.skin) {
            PaymentsViewModel.Ellipsize.END
        } else {
            PaymentsViewModel.Ellipsize.MIDDLE
        }
    }

    private fun String.containsDigits(): Boolean {
        return any { it.isDigit() }
    }

    /**
     * Mobile top-ups always use the refill label; other skins show the amount in the label when
     * one is present, otherwise a plain pay label.
     */
    private fun buildButtonText(meta: MailPaymentsMeta): String {
        return if (meta.skin == PayFromLetterPlate.MOBILES_PAYMENT_VIEW.skin) {
            view.getString(R.string.mobiles_payment_view_refill)
        } else {
            if (meta.amount.isNullOrBlank()) {
                view.getString(R.string.pay_action)
            } else {
                view.getString(R.string.mails_list_payment_plate_pay_text, meta.amount)
            }
        }

    }

    private fun isSupportedSkin(skin: String?): Boolean {
        return ((PayFromLetterPlate.RECEIPT_VIEW.skin == skin) || (PayFromLetterPlate.ABANDONED_CART_VIEW.skin == skin) || (PayFromLetterPlate.MOBILES_PAYMENT_VIEW.skin == skin) || (PayFromLetterPlate.MONETA.skin == skin))
    }

    /**
     * Elvis binds tighter than &&, so an unknown skin or a disabled plate gives false, and the
     * sender must also be allowed and not blocked.
     */
    private fun isValidForPlate(meta: MailPaymentsMeta): Boolean {
        return PayFromLetterPlate
            .from(meta.skin)
            ?.let { platesConfig.isPlateEnabled(it) }
            ?: false && platesConfig.isSenderAllowed(meta.sender)
                && !platesConfig.isSenderBlocked(meta.sender)
    }

    /**
     * Stands in for a missing amount in isAvailable: mobile top-ups always qualify, Moneta only
     * with a service name.
     */
    private fun hasPaymentText(meta: MailPaymentsMeta): Boolean {
        return when {
            meta.skin == PayFromLetterPlate.MOBILES_PAYMENT_VIEW.skin -> true
            meta.skin == PayFromLetterPlate.MONETA.skin -> !meta.serviceName.isNullOrBlank()
            else -> false
        }
    }

    /**
     * Login of the current mailbox profile, read fresh on every access.
     */
    private val account: String
        @Keep
        get() = dataManager.mailboxContext.profile.login
}
