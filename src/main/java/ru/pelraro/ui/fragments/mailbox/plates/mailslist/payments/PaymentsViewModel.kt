/*
 * Display state for one payment plate; primaryTextEllipsize tells the view where to cut primary
 * text that does not fit.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.payments

import ru.pelraro.logic.content.MailPaymentsMeta

internal data class PaymentsViewModel(
    val primaryText: String?,
    val primaryTextEllipsize: Ellipsize,
    val buttonText: String,
    val paymentStatus: MailPaymentsMeta.Status,
    val previewImageUrl: String?
) {
    enum class Ellipsize {
        MIDDLE,
        END
    }
}
