/*
 * bind hides the plate and returns false unless the mail has payments meta the presenter accepts.
 * Otherwise it fills the text, icon and button from the presenter's view model and transaction
 * info and returns true. The presenter opens the payment through openUrl.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.payments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.my.mail.R
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.logic.content.MailPaymentsMeta

/**
 * The payment plate of a mail in the mails list (PaymentsPlatePresenterImpl): the payment's text,
 * its category icon and the pay button, which opens the payment URL.
 */
internal class PaymentsPlateView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), PaymentsPlatePresenter.View {
    /**
     * Built with the view, which acts as its View.
     */
    private val presenter: PaymentsPlatePresenter = PaymentsPlatePresenterImpl(this, context)

    /**
     * Shows the plate when the mail's payment meta can be paid from the list; false when hidden.
     */
    fun bind(message: MailMessage): Boolean {
        val meta = message.paymentsMeta
        // No meta and unavailable meta both hide the plate.
        if (meta == null || !presenter.isAvailable(meta)) {
            visibility = GONE
            return false
        }
        val model = presenter.toViewModel(meta)
        findViewById<TextView>(R.id.payments_plate_text).apply {
            text = model.primaryText
            // A null primary text hides the text view.
            visibility = if (model.primaryText == null) GONE else VISIBLE
            // END truncates the end; any other value truncates the middle.
            ellipsize = if (model.primaryTextEllipsize == PaymentsViewModel.Ellipsize.END) TextUtils.TruncateAt.END else TextUtils.TruncateAt.MIDDLE
        }
        findViewById<ImageView>(R.id.payments_plate_icon).apply {
            val info = presenter.getTransactionInfo()
            // With no transaction info the icon is hidden; otherwise it takes the info's image,
            // tinted with its color.
            visibility = if (info == null) GONE else VISIBLE
            info?.let {
                setImageResource(it.iconRes)
                setColorFilter(ContextCompat.getColor(context, it.colorRes))
            }
        }
        findViewById<Button>(R.id.payments_plate_button).apply {
            text = model.buttonText
            // The button is disabled once the status is SUCCESS.
            isEnabled = model.paymentStatus != MailPaymentsMeta.Status.SUCCESS
            // Each bind replaces the listener, so a tap uses the meta of the last bound mail.
            setOnClickListener { presenter.onPaymentClick(message.id, meta.skin, meta.merchantId, meta.status.name, meta.paymentUrl) }
        }
        visibility = VISIBLE
        return true
    }

    override fun openUrl(url: String) {
        // The URL opens with ACTION_VIEW, so any app that handles it can take it.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun getString(resId: Int, vararg formatArgs: Any?): String = context.getString(resId, *formatArgs)
}
