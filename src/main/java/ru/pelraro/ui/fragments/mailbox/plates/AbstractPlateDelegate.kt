package ru.pelraro.ui.fragments.mailbox.plates

import android.widget.Toast
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.webview.PaymentActivity

/**
 * Joins a plate and its presenter to the mail view: the plate goes into the fragment's plates
 * container, the presenter reads the fragment's mail, and a tap on the plate expands or collapses
 * it.
 */
abstract class AbstractPlateDelegate(protected val fragment: MailViewFragment) : PlatePresenter.View, PlatePresenter.InfoProvider {

    abstract val platePresenter: PlatePresenter

    abstract val plate: AbstractPlate?

    override val paymentsMeta: MailPaymentsMeta?
        get() = fragment.message?.paymentsMeta

    override val messageId: String
        get() = fragment.messageId

    override fun requestStatusUpdate() {
        fragment.requestStatusUpdate()
    }

    /**
     * Shows the mail's payment data in a new plate, when the presenter takes it.
     */
    fun refresh() {
        platePresenter.refresh()
        plate?.setOnClickListener { platePresenter.toggleExpand() }
    }

    override fun isShown(): Boolean = plate?.isShown == true

    override fun isExpanded(): Boolean = (plate as? DropDownPlate)?.isExpanded() == true

    override fun expand() {
        (plate as? DropDownPlate)?.expand()
    }

    override fun collapse() {
        (plate as? DropDownPlate)?.collapse()
    }

    override fun showReceipt(url: String) {
        fragment.startActivity(PaymentActivity.createIntent(fragment.requireContext(), url))
    }

    override fun showMessage(message: Int) {
        Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
    }

    override fun removePlate() {
        plate?.let { fragment.platesContainer.removeView(it) }
    }
}
