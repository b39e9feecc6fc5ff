/*
 * Extends the mail item view holder with the thread row's snippet, order status and folder text
 * views, each found once in the constructor from the row view.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewholders

import android.view.View
import android.widget.TextView
import com.my.mail.R

internal class ThreadMailItemViewHolderViews : MailItemViewHolderViews {
    val snippetView: TextView

    val orderStatusView: TextView

    val folderView: TextView

    constructor(convertView: View) : super(convertView) {
        snippetView = convertView.findViewById(R.id.snippet) as TextView
        orderStatusView = convertView.findViewById(R.id.order_status) as TextView
        folderView = convertView.findViewById(R.id.folder) as TextView
    }
}
