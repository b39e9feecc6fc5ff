package ru.pelraro.logic.content

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.my.mail.R

/**
 * The category of a mail about a transaction, with the icon and colour that show it.
 */
enum class MailItemTransactionCategory(val transactionInfo: TransactionInfo?) {
    FINANCE(TransactionInfo(R.drawable.ic_category_finance, R.color.category_finance)),
    ORDER(TransactionInfo(R.drawable.ic_category_order, R.color.category_order));

    class TransactionInfo(@DrawableRes val iconRes: Int, @ColorRes val colorRes: Int)
}
