/*
 * Renders a payment plate from a MonetaViewModel, showing the category icon, the amount or
 * provider, label/value receipt lines, an optional one-line summary and a footer whose controls
 * follow the payment status. setModel stores the model and passes it to bindModel. bindModel
 * rebuilds the receipt lines, decides on the summary, picks the collapsed or expanded layout and
 * then applies the status state, and that order matters because the footer divider reads the
 * status button's visibility. The show*State methods record paymentStatus, which the shared footer
 * button reads on click. All clicks go to the presenter, and the overrides give the base class the
 * heights, views and animation it uses to expand and collapse.
 */
package ru.pelraro.ui.fragments.mailbox.plates.moneta

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.my.mail.R

import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlate
import ru.pelraro.ui.fragments.mailbox.plates.DropDownPlate

class MonetaView : DropDownPlate {

    /**
     * Must be assigned before any click listener fires, or reading this lateinit property throws.
     */
    lateinit var presenter: MonetaViewPresenter

    private var model: MonetaViewModel? = null
    /**
     * Set in bindModel; it picks the collapsed height both in setCollapsedLayout and in
     * createExpandAnimation.
     */
    private var hasSummary = false
    private val mainContentHeight = resources.getDimensionPixelSize(R.dimen.moneta_view_main_content_height)
    private val mainContentHeightWithSummary = resources.getDimensionPixelSize(R.dimen.moneta_view_main_content_height_with_summary)

    /**
     * Written only by showDefaultState, showAwaitingState and showSuccessState; the footer
     * button's click handler reads it to decide what a tap means.
     */
    private var paymentStatus: AbstractPlate.PlatePaymentStatus =
        AbstractPlate.PlatePaymentStatus.DEFAULT
    /**
     * Tracks only the lines created at runtime inside receipt_content, so a rebind removes them
     * and leaves the views from the layout in place.
     */
    private val receiptViews: MutableList<TextView> = ArrayList()

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {

        // Every findViewById call in this class depends on this inflated layout being attached
        // first.
        addView(inflate(context, R.layout.mailview_moneta_view, null))

        // Tints the first compound drawable of the paid label with the success color.
        findViewById<TextView>(R.id.paid).compoundDrawables[0].colorFilter =
            PorterDuffColorFilter(ContextCompat.getColor(context, R.color.success), PorterDuff.Mode.SRC_IN)

        findViewById<View>(R.id.clear_btn).setOnClickListener { presenter.onClearClicked() }
        findViewById<TextView>(R.id.moneta_pay_button).setOnClickListener {
            presenter.onPayClicked()
        }
        // One button serves two roles. In AWAITING it means "update status", in SUCCESS it means
        // "show receipt", and in DEFAULT a tap does nothing.
        findViewById<TextView>(R.id.show_receipt_or_update_status).setOnClickListener {
            when (paymentStatus) {
                AbstractPlate.PlatePaymentStatus.AWAITING -> {
                    // The progress state disables this button, so further taps are ignored until a
                    // show*State call re-enables it through resetProgressState.
                    setProgressState()
                    presenter.onUpdateStatusClicked()
                }
                AbstractPlate.PlatePaymentStatus.SUCCESS -> {
                    presenter.onShowReceiptClicked()
                }
                else -> {

                }
            }
        }

        findViewById<TextView>(R.id.answer_btn).setOnClickListener {
            presenter.openPaymentCenter()
        }
    }

    override fun getCollapsedHeight(): Int = mainContentHeight

    /**
     * Builds a fresh list on each call: the dynamic receipt lines plus the payment center label
     * and the footer button. The layout methods fade these views in and out by alpha.
     */
    override fun getExpandableViews(): Array<View> {
        val expandableViews: MutableList<View> = ArrayList(receiptViews)
        expandableViews.add(findViewById<TextView>(R.id.payment_center_label))
        expandableViews.add(findViewById<TextView>(R.id.show_receipt_or_update_status))
        return expandableViews.toTypedArray()
    }

    override fun isContentExpanded(): Boolean {
        // The plate only counts as expanded when it is taller than the collapsed-with-summary
        // height, so a collapsed plate that shows its summary still counts as collapsed.
        return (findViewById<ConstraintLayout>(R.id.main_content)).height > mainContentHeightWithSummary
    }

    override fun getMainContent(): ViewGroup =
        findViewById<ConstraintLayout>(R.id.main_content)

    override fun getExpandArrow(): View =
        findViewById<ImageView>(R.id.arrow_expand_content)

    override fun getHiddenContentDivider(): View = findViewById<View>(R.id.hidden_content_divider)

    override fun resetSummary() {
        super.resetSummary()
        // INVISIBLE hides the summary but keeps its space in the layout.
        findViewById<TextView>(R.id.moneta_summary).visibility = INVISIBLE
    }

    override fun restoreSummary() {
        super.restoreSummary()
        // The summary text is empty whenever bindModel decided on no summary, so this check keeps
        // that case hidden.
        if (findViewById<TextView>(R.id.moneta_summary).text.isNotEmpty()) {
            findViewById<TextView>(R.id.moneta_summary).visibility = VISIBLE
        }
    }

    /**
     * Passing null clears the stored model but leaves the current views as they are.
     */
    fun setModel(model: MonetaViewModel?) {
        this.model = model
        this.model?.let {
            bindModel(it)
        }
    }

    private fun bindModel(model: MonetaViewModel) {
        applyCategoryIcon(model.transactionInfo)
        // Without an amount the provider fills the amount slot, so no separate company line is
        // added.
        val hasNoAmount = model.amount.isNullOrBlank()
        // With an amount, the line shows the formatted bill text. Without one it shows the
        // provider, or an empty line if the provider is null.
        when {
            !model.amount.isNullOrBlank() ->
                findViewById<TextView>(R.id.amount).text = context.getString(
                    R.string.moneta_bill_text, model.amount
                )
            else ->
                findViewById<TextView>(R.id.amount).text = model.provider
        }

        clearReceiptViews()
        // The company line is allowed only when an amount is shown. The return value counts every
        // line added, including that company line.
        val receiptsCount = addReceiptViews(model, !hasNoAmount)

        // Starts hidden; only setCollapsedLayout makes it visible, so an expanded plate never
        // shows the summary.
        findViewById<TextView>(R.id.moneta_summary).visibility = GONE
        hasSummary = if (shouldShowSummary(model, hasNoAmount)) {
            findViewById<TextView>(R.id.moneta_summary).text = buildSummaryText(model, !hasNoAmount)
            true
        } else {
            findViewById<TextView>(R.id.moneta_summary).text = ""
            false
        }

        // Starts hidden; setExpandedLayout shows it again.
        findViewById<View>(R.id.hidden_content_divider).visibility = GONE
        // EXPANDED always expands and COLLAPSED always collapses. Otherwise the plate collapses
        // only when more than one line was added. For example, an amount plus a provider plus one
        // entry gives 2 lines and collapses, while a single entry and no provider gives 1 line and
        // expands.
        if (model.expandState != ExpandState.EXPANDED && (receiptsCount > 1 || model.expandState == ExpandState.COLLAPSED)) {
            setCollapsedLayout()
        } else {
            setExpandedLayout()
        }

        // Runs before the footer divider check below, because these calls set the footer button's
        // visibility that the check reads.
        when(model.paymentStatus) {
            MailPaymentsMeta.Status.AWAITING -> showAwaitingState()
            MailPaymentsMeta.Status.SUCCESS -> showSuccessState(model.hasPaymentReceipt)
            else -> showDefaultState()
        }

        // The divider shows when there is at least one receipt line or the footer button is
        // visible.
        findViewById<View>(R.id.footer_divider).visibility = if (receiptsCount > 0 || findViewById<TextView>(R.id.show_receipt_or_update_status).visibility == VISIBLE) {
            VISIBLE
        } else {
            GONE
        }
    }

    private fun setExpandedLayout() {
        // WRAP_CONTENT lets the content take its full height, and the arrow is turned 180 degrees.
        findViewById<ConstraintLayout>(R.id.main_content).layoutParams.height =
            ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<ImageView>(R.id.arrow_expand_content).rotation = -180f
        for (view in getExpandableViews()) {
            view.alpha = 1f
        }

        findViewById<View>(R.id.hidden_content_divider).visibility = VISIBLE
    }

    /**
     * Uses a fixed height, the taller with-summary one when a summary exists, and hides the
     * expandable views by alpha only, so they still take up layout space.
     */
    private fun setCollapsedLayout() {
        if (hasSummary) {
            findViewById<TextView>(R.id.moneta_summary).visibility = VISIBLE
            findViewById<ConstraintLayout>(R.id.main_content).layoutParams.height =
              mainContentHeightWithSummary
        } else {
            findViewById<ConstraintLayout>(R.id.main_content).layoutParams.height =
                getCollapsedHeight()
        }

        for (view in getExpandableViews()) {
            view.alpha = 0f
        }
    }

    private fun shouldShowSummary(
        model: MonetaViewModel,
        hasNoAmount: Boolean
    ): Boolean {
        // For example, an amount with one entry gives true, no amount with one entry gives false,
        // and any two entries give true.
        return model.receiptData.size > 1 ||
                (model.receiptData.isNotEmpty() && !hasNoAmount)
    }

    private fun applyCategoryIcon(info: MailItemTransactionCategory.TransactionInfo) =
        context.getDrawable(info.iconRes)?.let {
            it.setTint(ContextCompat.getColor(context, info.colorRes))
            findViewById<ImageView>(R.id.category_icon).setImageDrawable(it)
        }

    private fun clearReceiptViews() {
        receiptViews.forEach { findViewById<LinearLayout>(R.id.receipt_content).removeView(it) }
        receiptViews.clear()
    }

    /**
     * Joins the provider (when allowed and not blank) and every receipt value with ", ", ignoring
     * maxLines. receiptNumber only marks whether an item has already been written. For example,
     * provider "X" with values a and b gives "X, a, b"; without the provider it gives "a, b".
     */
    private fun buildSummaryText(model: MonetaViewModel, needToShowCompanyName: Boolean): String {
        val sb = StringBuilder()
        var receiptNumber = 1
        val provider = model.provider
        if (needToShowCompanyName && provider != null && provider.isNotBlank()) {
            sb.append(provider)
            receiptNumber++
        }
        model.receiptData.values.forEach { sb.append(if (receiptNumber++ > 1) ", " else "").append(it) }
        return sb.toString()
    }

    /**
     * The company line counts toward maxLines. For example, with maxLines 3 and a company line,
     * the plate shows the company line and the first two entries.
     */
    private fun addReceiptViews(model: MonetaViewModel, needToShowCompanyName: Boolean): Int {
        var receiptNumber = 1
        val provider = model.provider
        if (needToShowCompanyName && provider != null && provider.isNotBlank()) {
            val companyTitle = context.getString(R.string.mailview_plate_company_label)
            createReceiptLine(companyTitle, provider)
                .apply {
                    receiptViews.add(this)
                    this@MonetaView.findViewById<LinearLayout>(R.id.receipt_content).addView(this)
                }
            receiptNumber++
        }

        model.receiptData.entries.forEach { receiptEntry ->
            if (receiptNumber > model.maxLines) return@forEach
            createReceiptLine(receiptEntry.key, receiptEntry.value)
                .apply {
                    receiptViews.add(this)
                    this@MonetaView.findViewById<LinearLayout>(R.id.receipt_content).addView(this)
                }
            receiptNumber++
        }

        // receiptNumber starts at 1, so subtracting 1 gives the number of lines added.
        return receiptNumber - 1
    }

    private fun createReceiptLine(label: String, value: String): TextView {
        val textSize = resources.getDimension(R.dimen.mail_view_plate_main_text_size)

        // The span colors the first label.length + 1 characters of the formatted text with the
        // secondary color; the rest keeps the default text color.
        val spannable = SpannableString(context.getString(R.string.moneta_receipt_data_template, label, value)).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_secondary)), 0, label.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return TextView(context).apply {
            setText(spannable, TextView.BufferType.SPANNABLE)
            // getDimension already returns pixels, so the size is applied in px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            setLineSpacing(0f, 1.2f)
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The top margin separates consecutive receipt lines.
                setMargins(0, resources.getDimensionPixelSize(R.dimen.mail_view_plate_space_between_labels), 0, 0)
            }
        }
    }

    /**
     * Captures the heights once, when the animation is built, and shrinks from the current
     * measured height to the collapsed target. For example, from 300 to 120 at interpolatedTime
     * 0.5 gives 300 - 90 = 210.
     */
    override fun createExpandAnimation(): Animation {
        val fromHeight = getMainContent().measuredHeight
        val toHeight = if (hasSummary) {
            mainContentHeightWithSummary
        } else {
            getCollapsedHeight()
        }
        return object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                getMainContent().layoutParams.height =
                    fromHeight - (interpolatedTime * (fromHeight - toHeight)).toInt()
                getMainContent().requestLayout()
            }
        }
    }

    /**
     * Each show*State method follows the same steps: record the status, clear any progress state,
     * set the footer visibility, then call onPaymentStatusChanged.
     */
    fun showDefaultState() {
        this.paymentStatus = AbstractPlate.PlatePaymentStatus.DEFAULT

        resetProgressState()

        findViewById<TextView>(R.id.moneta_pay_button).visibility = VISIBLE
        findViewById<TextView>(R.id.payment_in_progress).visibility = GONE
        findViewById<TextView>(R.id.paid).visibility = GONE
        findViewById<TextView>(R.id.show_receipt_or_update_status).visibility = GONE

        onPaymentStatusChanged()
    }

    fun showAwaitingState() {
        this.paymentStatus = AbstractPlate.PlatePaymentStatus.AWAITING

        resetProgressState()

        findViewById<TextView>(R.id.moneta_pay_button).visibility = GONE
        findViewById<TextView>(R.id.payment_in_progress).visibility = VISIBLE
        findViewById<TextView>(R.id.paid).visibility = GONE
        findViewById<TextView>(R.id.show_receipt_or_update_status).visibility = VISIBLE
        findViewById<TextView>(R.id.show_receipt_or_update_status).setText(R.string.mailview_plate_update_payment_status)

        onPaymentStatusChanged()
    }

    /**
     * The receipt button appears only when hasReceipt is true; otherwise the footer button stays
     * hidden.
     */
    fun showSuccessState(hasReceipt: Boolean) {
        this.paymentStatus = AbstractPlate.PlatePaymentStatus.SUCCESS

        resetProgressState()

        findViewById<TextView>(R.id.moneta_pay_button).visibility = GONE
        findViewById<TextView>(R.id.payment_in_progress).visibility = GONE
        findViewById<TextView>(R.id.paid).visibility = VISIBLE
        if (hasReceipt) {
            findViewById<TextView>(R.id.show_receipt_or_update_status).visibility = VISIBLE
            findViewById<TextView>(R.id.show_receipt_or_update_status).setText(R.string.mailview_plate_show_receipt)
        } else {
            findViewById<TextView>(R.id.show_receipt_or_update_status).visibility = GONE
        }

        
        onPaymentStatusChanged()
    }

    /**
     * A temporary loading look that stays until the next show*State call, which runs
     * resetProgressState.
     */
    private fun setProgressState() {
        findViewById<TextView>(R.id.moneta_pay_button).visibility = GONE
        findViewById<TextView>(R.id.payment_in_progress).visibility = GONE
        findViewById<TextView>(R.id.paid).visibility = GONE

        findViewById<ProgressBar>(R.id.progress_bar).visibility = VISIBLE
        findViewById<TextView>(R.id.show_receipt_or_update_status).isEnabled = false
        findViewById<TextView>(R.id.show_receipt_or_update_status)
            .setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
    }

    /**
     * Undoes only the spinner and the disabled look; the calling show*State method sets the label
     * visibility itself.
     */
    private fun resetProgressState() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = GONE
        findViewById<TextView>(R.id.show_receipt_or_update_status).isEnabled = true
        findViewById<TextView>(R.id.show_receipt_or_update_status)
            .setTextColor(ContextCompat.getColor(context, R.color.contrast_primary))
    }
}
