package ru.pelraro.ui.fragments.adapter.mailholders.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.my.mail.R
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.payments.PaymentsPlateView

/**
 * The views of a mail row, looked up once per inflated row: the sender, the subject, the
 * quick-action icons and the payment plate.
 */
internal open class MailItemViewHolderViews(convertView: View) {
    val senderView = convertView.findViewById(R.id.sender) as TextView
    val subjectView = convertView.findViewById(R.id.subject) as TextView
    val quickActionReadView = convertView.findViewById(R.id.quick_action_read) as ImageView
    val quickActionDeleteView = convertView.findViewById(R.id.quick_action_delete) as ImageView
    val paymentsPlate = convertView.findViewById(R.id.payments_plate) as PaymentsPlateView
}
