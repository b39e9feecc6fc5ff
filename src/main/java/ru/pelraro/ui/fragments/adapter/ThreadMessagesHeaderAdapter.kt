/*
 * Drives a one-row RecyclerView header for a message thread: the subject, the unread, flag and
 * overflow toggles, and an optional order plate. State lives in the adapter (thread model, click
 * listeners, actionsEnabled, the order binder), and onBindViewHolder copies it into the single
 * view holder each time the row is rebound. The action mode decides whether the flag and overflow
 * controls appear here or are left to the toolbar. Order plate clicks open URLs through the
 * Navigator and are reported through OrderAnalyticImpl.
 */
package ru.pelraro.ui.fragments.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.my.mail.R
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.ThreadModel
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.ui.SlideStackActivity
import ru.pelraro.ui.fragments.adapter.order.OrderAnalytic
import ru.pelraro.ui.fragments.adapter.order.OrderBinder
import ru.pelraro.ui.fragments.adapter.order.OrderHolder
import ru.pelraro.ui.fragments.adapter.order.OrderItem
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.uikit.view.CheckableImageView
import ru.pelraro.utils.Locator

internal class ThreadMessagesHeaderAdapter(private val context: Context,
                                           initialThreadModel: ThreadModel) : RecyclerView.Adapter<ThreadMessagesHeaderAdapter.ViewHolder>() {
    private val inflater: LayoutInflater
    /**
     * Only assignment through the setter builds the order binder; the value passed to the
     * constructor is stored directly, so orderBinder stays null and no order plate is bound until
     * threadModel is set again.
     */
    var threadModel: ThreadModel = initialThreadModel
        set(value) {
            field = value
            notifyDataSetChanged()
            orderBinder = createOrderBinder(field)
        }

    /**
     * Click listeners are read only when a view holder is created, so they must be set before the
     * first onCreateViewHolder to reach the views.
     */
    private var unreadClickListener: View.OnClickListener? = null
    private var flagClickListener: View.OnClickListener? = null
    private var overflowClickListener: View.OnClickListener? = null
    private var orderBinder: OrderBinder? = null

    private val orderAnalytic: OrderAnalytic = OrderAnalyticImpl()
    private var actionsEnabled = true

    /**
     * Tablets always use NOTHING; on other devices the mode comes from the stored configuration,
     * read once when the adapter is built.
     */
    private val actionMode: Configuration.ThreadViewActionMode = if (SlideStackActivity.isTablet(context.resources))
        Configuration.ThreadViewActionMode.NOTHING
    else
        ConfigurationRepository.from(context).configuration.threadViewActionsMode

    /**
     * Rebinds the row so the unread, flag and overflow controls pick up the new enabled state.
     */
    fun setActionsEnabled(actionsEnabled: Boolean) {
        this.actionsEnabled = actionsEnabled
        notifyDataSetChanged()
    }

    init {
        inflater = LayoutInflater.from(context)
    }

    fun setUnreadClickListener(unreadClickListener: View.OnClickListener) {
        this.unreadClickListener = unreadClickListener
    }

    fun setFlagClickListener(flagClickListener: View.OnClickListener) {
        this.flagClickListener = flagClickListener
    }

    fun setOverflowClickListener(overflowClickListener: View.OnClickListener) {
        this.overflowClickListener = overflowClickListener
    }

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        // A null or empty subject is replaced with a placeholder string.
        val subjectText = if (TextUtils.isEmpty(threadModel.subject))
            context.getString(R.string.mailbox_mailmessage_empty_subject)
        else
            threadModel.subject
        vh.subjectView.text = subjectText

        // When the toolbar shows the flag, the header hides its own flag and narrows the subject's
        // end margin to the without-flag value.
        if (actionMode.needShowFlagOnToolbar()) {
            vh.flagView.visibility = View.GONE
            applyEndMargin(vh.subjectView, R.dimen.thread_header_subject_margin_right_without_flag)
        } else {
            vh.flagView.visibility = View.VISIBLE
            vh.flagView.isChecked = threadModel.isFlagged
            vh.flagView.isEnabled = actionsEnabled
            applyEndMargin(vh.subjectView, R.dimen.thread_header_subject_margin_right_with_flag)
        }

        vh.unreadView.isChecked = threadModel.isUnread
        vh.unreadView.isEnabled = actionsEnabled

        if (actionMode.needShowFunctionOnToolbar()) {
            vh.overflowView.visibility = View.GONE
        } else {
            vh.overflowView.visibility = View.VISIBLE
            vh.overflowView.isEnabled = actionsEnabled
        }

        // The plate view event is logged only when bindPlate reports true; a null binder skips
        // both binding and logging, and the event repeats on every rebind that shows the plate.
        if (orderBinder?.bindPlate(vh.orderHolder) == true) {
            orderAnalytic.showOrderPlate(context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewGroup = inflater.inflate(R.layout.thread_mail_list_header, parent, false)
        return ViewHolder(viewGroup as ViewGroup)
    }

    override fun getItemCount(): Int {
        return 1
    }

    private fun createOrderBinder(threadModel: ThreadModel): OrderBinder {
        val repository = Locator.from(context).locate(ImageLoaderRepository::class.java)
        val navigator = Locator.from(context).locate(Navigator::class.java)
        // The adapter's context must be an Activity here, otherwise this cast throws.
        val pendingActionObserver = PendingActionObserver(ActivityContextExecutor(context as Activity))
        val listener = createShowOrderListener(navigator, pendingActionObserver, threadModel)
        // The binder gets a snapshot of the order fields from the given model, so a later model
        // needs a new binder, which the threadModel setter provides.
        return OrderBinder(
                Locator.locate(context, ConfigurationRepository::class.java)
                        .configuration
                        .isOrderDetailsEnabled,
                repository.getImageLoader(threadModel.accountName),
                threadModel.orderDeliveryDate,
                threadModel.orderShopUrl,
                threadModel.orderUrl,
                threadModel.orderItems,
                listener)
    }

    private fun createShowOrderListener(navigator: Navigator,
                                        pendingActionObserver: PendingActionObserver,
                                        threadModel: ThreadModel): OrderBinder.OnShowDetailsListener {
        return object : OrderBinder.OnShowDetailsListener {
            override fun onItemClick(orderItem: OrderItem) {
                // The item event records whether a non-empty item URL exists, and the URL is
                // opened only in that case; items without one are logged but do nothing.
                orderAnalytic.showItemDetails(context, !orderItem.itemUrl.isNullOrEmpty())
                orderItem.itemUrl?.let {
                    if (it.isNotEmpty()) {
                        navigator.openUrl(it)
                                .observe(Schedulers.mainThread(), pendingActionObserver)
                    }
                }
            }

            override fun onOpenOrderClick() {
                // onlyShopInfo is false for the order link and true for the shop link below, which
                // is how the two clicks are told apart in analytics.
                orderAnalytic.showOrderDetails(context, false)
                navigator.openUrl(threadModel.orderUrl!!)
                        .observe(Schedulers.mainThread(), pendingActionObserver)
            }

            override fun onOpenShopClick() {
                orderAnalytic.showOrderDetails(context, true)
                navigator.openUrl(threadModel.orderShopUrl!!)
                        .observe(Schedulers.mainThread(), pendingActionObserver)
            }
        }
    }

    private fun applyEndMargin(v: View, @DimenRes dimenRes: Int) {
        val dimen = v.context.resources.getDimensionPixelSize(dimenRes)
        // If the view's layout params are not LinearLayout.LayoutParams, the margin is left
        // unchanged.
        val layoutParams = v.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.marginEnd = dimen
    }

    /**
     * Looks up the header views once at creation and wires the click listeners and the unread and
     * flag drawables; relative position and offset are only stored.
     */
    internal inner class ViewHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(itemView), RelativePositionViewHolder {

        val unreadView: CheckableImageView
        val flagView: CheckableImageView
        val overflowView: CheckableImageView
        val subjectView: TextView
        val orderHolder: OrderHolder
        private var mRelativePosition: Int = 0
        private var relativeOffset: Int = 0

        init {
            val unreadView = itemView.findViewById(R.id.thread_header_unread) as CheckableImageView
            unreadView.setImageDrawable(MailViewFragment.createUnreadDrawable(unreadView.context))
            unreadView.setOnClickListener(unreadClickListener)
            this.unreadView = unreadView

            this.flagView = itemView.findViewById(R.id.thread_header_flag) as CheckableImageView
            flagView.setOnClickListener(flagClickListener)
            flagView.setImageDrawable(MailViewFragment.createFlagDrawable(flagView.context))
            this.overflowView = itemView.findViewById(R.id.thread_header_overflow) as CheckableImageView
            overflowView.setOnClickListener(overflowClickListener)

            this.subjectView = itemView.findViewById(R.id.thread_header_subject) as TextView
            this.orderHolder = OrderHolder(itemView.findViewById(R.id.order_container))
        }

        override fun setRelativePosition(position: Int) {
            this.mRelativePosition = position
        }

        override fun setRelativeOffset(offset: Int) {
            this.relativeOffset = offset
        }
    }

}
