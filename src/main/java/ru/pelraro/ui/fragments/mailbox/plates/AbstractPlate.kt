package ru.pelraro.ui.fragments.mailbox.plates

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A plate of the mail view: the view of a mail's payment data in its payment status.
 */
abstract class AbstractPlate(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    enum class PlatePaymentStatus {
        DEFAULT,
        AWAITING,
        SUCCESS
    }

    /**
     * The plate shows another payment status, with other views: it is laid out again.
     */
    protected fun onPaymentStatusChanged() {
        requestLayout()
    }
}
