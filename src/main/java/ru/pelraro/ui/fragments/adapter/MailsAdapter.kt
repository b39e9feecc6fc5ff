/*
 * Builds the rows of a list that setItems replaces as a whole. Meta-threads use their own layout,
 * bound through a CommonHolderComponent tag by the delegate chosen at construction. Threads and
 * single mails share one layout and one ThreadMailItemViewHolderViews tag. A bind pass sets or
 * hides every part of that row, because a recycled row may carry either kind's state. The visitor
 * gives each item its view type, so the recycled row passed in has the layout that getView
 * expects.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.my.mail.R
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.MailListItemVisitor
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.ThreadMailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.SnippetBinder
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.OrderBinder
import ru.pelraro.ui.fragments.adapter.metathreads.CommonHolderComponent
import ru.pelraro.ui.fragments.adapter.metathreads.NoSnippetConstructorDelegate
import ru.pelraro.ui.fragments.adapter.metathreads.SnippetConstructorDelegate

/**
 * The rows of a folder's mail list. A thread row: its subject, its snippet in the lines that
 * SnippetBinder gives (one line less under an order status), its order status (OrderBinder) and the
 * other folders it is in. A mail row: its sender, subject and snippet, and its payment plate (the
 * snippet takes one line beside it). A meta-thread row: its domains or subjects, by the snippet
 * delegate in the new design, else by the no-snippet one. Mail rows show the quick-action icons of
 * QuickActionResFactory.
 */
internal class MailsAdapter(private val context: Context) : BaseAdapter() {
    private val dataManager = CommonDataManager.from(context)
    private val configuration = ConfigurationRepository.from(context).configuration
    /**
     * The snippet line limit is read from resources once.
     */
    private val snippetBinder = SnippetBinder(context.resources.getInteger(R.integer.mails_list_snippet_max_lines))
    private val orderBinder = OrderBinder(context, configuration.isOrderStatusEnabled)
    private val quickActionResFactory = QuickActionResFactory(context.applicationContext)
    /**
     * The feature flag and the configuration are read once, so a change takes effect only in a new
     * adapter.
     */
    private val metaThreadDelegate = if (dataManager.isFeatureEnabled(MailFeature.NEW_DESIGN, context)) {
        SnippetConstructorDelegate()
    } else {
        NoSnippetConstructorDelegate()
    }
    private var items: List<MailListItem<*>> = emptyList()

    fun setItems(items: List<MailListItem<*>>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    /**
     * The id is the position, so ids do not follow an item across setItems.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Must match the visitor's values, 0 and 1, since an adapter's view types must lie below this
     * count.
     */
    override fun getViewTypeCount() = 2

    override fun getItemViewType(position: Int) = items[position].acceptVisitor(viewTypes)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = items[position]
        // Must agree with the visitor: only meta-threads get type 1, so the recycled row here has
        // the meta-thread layout.
        if (item is MetaThread) {
            // The holder is made only when a row is inflated; recycled rows keep the tag set then.
            val view = convertView ?: inflate(R.layout.mails_list_meta_thread_item, parent).apply { tag = CommonHolderComponent(this) }
            metaThreadDelegate.bind(view.tag as CommonHolderComponent, context, item, configuration)
            return view
        }
        val view = convertView ?: inflate(R.layout.mails_list_item, parent).apply { tag = ThreadMailItemViewHolderViews(this) }
        val views = view.tag as ThreadMailItemViewHolderViews
        // Icons are asked from the factory for every row bound.
        bindQuickActions(views)
        // Anything other than a thread representation is cast to a mail message.
        if (item is MailThreadRepresentation) bindThread(views, item) else bindMessage(views, item as MailMessage)
        return view
    }

    private fun bindThread(views: ThreadMailItemViewHolderViews, thread: MailThreadRepresentation) {
        // INVISIBLE keeps the sender's space in the layout, where GONE would drop it.
        views.senderView.visibility = View.INVISIBLE
        bindSubject(views, thread.subject, thread.messagesCount, thread.isUnread)
        // Hidden explicitly, since a recycled row may have shown a mail's plate.
        views.paymentsPlate.visibility = View.GONE
        orderBinder.bind(views.orderStatusView, thread)
        snippetBinder.bind(views.snippetView, thread.snippet, orderBinder.shouldShow(thread), false, false)
        // Other folders are the thread's representations outside this folder, named by the known
        // folders; ids with no known folder are dropped. A thread in Inbox also in Archive and
        // Inbox lists only Archive.
        val otherFolders = thread.mailThread?.mailThreadRepresentations.orEmpty()
            .filter { it.folderId != thread.folderId }
            .mapNotNull { representation -> dataManager.folders.find { it.id == representation.folderId }?.name }
        views.folderView.visibility = if (otherFolders.isEmpty()) View.GONE else View.VISIBLE
        // Text is set even when the row is hidden; an empty list gives an empty join.
        views.folderView.text = context.getString(R.string.mails_list_also_in, otherFolders.joinToString(", "))
    }

    private fun bindMessage(views: ThreadMailItemViewHolderViews, message: MailMessage) {
        views.senderView.visibility = View.VISIBLE
        views.senderView.text = message.from
        bindSubject(views, message.subject, 1, message.isUnread)
        views.orderStatusView.visibility = View.GONE
        views.folderView.visibility = View.GONE
        // bind reports whether the plate is shown; that flag is passed on so the snippet fits
        // beside it.
        val plateShown = views.paymentsPlate.bind(message)
        snippetBinder.bind(views.snippetView, message.snippet, false, false, plateShown)
    }

    private fun bindSubject(views: MailItemViewHolderViews, subject: String?, count: Int, unread: Boolean) {
        // A count of 3 formats the subject with 3; a count of 1 or less shows the subject as is,
        // possibly null.
        views.subjectView.text = if (count > 1) context.getString(R.string.mails_list_thread_subject, subject, count) else subject
        // Read rows are reset to NORMAL, since a recycled row may still be bold.
        views.subjectView.setTypeface(null, if (unread) Typeface.BOLD else Typeface.NORMAL)
    }

    private fun bindQuickActions(views: MailItemViewHolderViews) {
        val icons = quickActionResFactory.createIcons()
        views.quickActionReadView.setImageResource(icons.readIcon)
        views.quickActionDeleteView.setImageResource(icons.deleteIcon)
    }

    /**
     * Not attached to the parent; the list adds the returned row itself.
     */
    private fun inflate(layout: Int, parent: ViewGroup?) = LayoutInflater.from(context).inflate(layout, parent, false)

    private companion object {
        const val MAIL_ROW = 0
        const val META_THREAD_ROW = 1

        val viewTypes = object : MailListItemVisitor<Int> {
            // The thread type parameter is nullable, and a null thread still maps to the mail row.
            override fun visitThread(thread: MailThread?) = MAIL_ROW

            override fun visitMessage(message: MailMessage) = MAIL_ROW

            override fun visitMetaThread(metaThread: MetaThread) = META_THREAD_ROW
        }
    }
}
