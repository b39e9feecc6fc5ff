/*
 * Loads one mail from the database by its id under the active login and fills the header views
 * with it. The fragment observes the folder and mail content types, and each change in them calls
 * load again. MonetaViewDelegate is built in onViewCreated and its presenter gets any saved state
 * before the first load; the presenter then follows onStart, onStop and onSaveInstanceState. show
 * creates the plate once, when payment is available, and after that only updates its status.
 * requestStatusUpdate runs a user-initiated sync of the mail's folder, and AbstractPlateDelegate
 * forwards its presenter's status requests to it.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.my.mail.R
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.database.LoadMessages
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.dao.ContentObserver
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.repository.local.SuccessObserverWrapper
import ru.pelraro.logic.repository.strategy.network.MessagesInFolderNetworkLoadStrategy
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate
import ru.pelraro.utils.Locator

/**
 * The mail view: a mail's subject and sender, its plates (the payment plate of MonetaViewDelegate,
 * when the mail's payment data is payable) and its text. Each change of the mails in the database
 * reloads the mail, which moves the plate's payment status; the plate's expansion survives a
 * restart.
 */
class MailViewFragment : Fragment(R.layout.mail_view_fragment), ContentObserver {
    /**
     * Set in onViewCreated before the delegate is built; plate delegates remove their plate from
     * this container.
     */
    lateinit var platesContainer: ViewGroup
        private set

    /**
     * Stays null until the first load's response arrives, so the plate's paymentsMeta and
     * requestStatusUpdate see nothing before then.
     */
    var message: MailMessage? = null
        private set

    /**
     * Rebuilt on each show, so it always follows the last loaded mail.
     */
    var headerInfo: HeaderInfo? = null
        private set

    private lateinit var monetaViewDelegate: MonetaViewDelegate

    /**
     * Throws when the fragment was made without the arguments that create puts in.
     */
    val messageId: String
        get() = requireArguments().getString(MESSAGE_ID_KEY)!!

    /**
     * True only while the fragment is both resumed and visible.
     */
    val isShownToUser: Boolean
        get() = isResumed && isVisible

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        platesContainer = view.findViewById(R.id.plates_container)
        monetaViewDelegate = MonetaViewDelegate(this)
        // The presenter's saved state is restored before observing and loading, so it is in place
        // before the first show can build a plate.
        savedInstanceState?.let { monetaViewDelegate.platePresenter.restoreState(it) }
        // Registers this observer for the content types of getContentTypes; onDestroyView releases
        // it.
        CommonDataManager.from(requireContext()).observe(this)
        load()
    }

    override fun onStart() {
        super.onStart()
        // The presenter starts after the fragment starts and, in onStop, stops before it,
        // mirroring the order.
        monetaViewDelegate.platePresenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the payment screen.
        monetaViewDelegate.refreshPlate()
    }

    override fun onStop() {
        monetaViewDelegate.platePresenter.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        monetaViewDelegate.platePresenter.saveState(outState)
    }

    override fun onDestroyView() {
        // Released with the view, so later content changes no longer call load on a fragment
        // without a view.
        CommonDataManager.from(requireContext()).release(this)
        super.onDestroyView()
    }

    override fun getContentTypes() = arrayOf(FOLDER_CONTENT_TYPE, MESSAGES_CONTENT_TYPE)

    /**
     * Every change of either content type reloads the mail from the database.
     */
    override fun onContentChanged() = load()

    /**
     * Syncs the mail's folder with the mail server; the mail reloads once it is synced.
     */
    fun requestStatusUpdate() {
        // Returns quietly until a mail has loaded and has a folder id.
        val folderId = message?.folderId ?: return
        val dataManager = CommonDataManager.from(requireContext())
        val strategy = MessagesInFolderNetworkLoadStrategy(requireContext(), dataManager)
        val params = LoadMailsParams(dataManager.mailboxContext, folderId)
        val command = strategy.createSyncCommand(params, RequestInitiator.USER, true)
        // Only a successful result, observed on the main thread, lets the strategy complete the
        // sync.
        command.execute(Locator.locate(requireContext(), RequestArbiter::class.java))
            .observe(Schedulers.mainThread(), SuccessObserverWrapper { strategy.onCommandComplete(params, command, true) })
    }

    private fun load() {
        // Queries the mail column by messageId for the active login and shows only the first row.
        // The response is dropped when the view is gone, because show calls requireView.
        LoadMessages(requireContext(), LoadMessages.Params(CommonDataManager.from(requireContext()).activeLogin, MailMessage.COL_NAME_ID, messageId))
            .execute(Locator.locate(requireContext(), RequestArbiter::class.java))
            .observe(Schedulers.mainThread(), SuccessObserverWrapper { response ->
                response.items?.firstOrNull()?.takeIf { view != null }?.let { show(it) }
            })
    }

    private fun show(message: MailMessage) {
        this.message = message
        // A mail with any payments meta gets the FINANCE category; a mail without one gets a null
        // category.
        headerInfo = HeaderInfo(message.paymentsMeta?.let { MailItemTransactionCategory.FINANCE })
        requireView().findViewById<TextView>(R.id.mail_view_subject).text = message.subject
        requireView().findViewById<TextView>(R.id.mail_view_from).text = message.from
        requireView().findViewById<TextView>(R.id.mail_view_text).text = message.snippet
        // First load of a payable mail: no plate yet, so refresh builds one. Later reloads find
        // the plate and only update its status. A mail that is not payable gets neither.
        when {
            monetaViewDelegate.plate != null -> monetaViewDelegate.platePresenter.updateStatus()
            monetaViewDelegate.isPaymentAvailable -> monetaViewDelegate.refresh()
        }
    }

    /**
     * What the mail's header tells of it: its category (a mail with a bill is about finance).
     */
    class HeaderInfo(val mailCategory: MailItemTransactionCategory?)

    companion object {
        private const val MESSAGE_ID_KEY = "message_id"
        private const val FOLDER_CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.my.mailbox.content.folder"
        private const val MESSAGES_CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.my.mailbox.content.mail_message"

        /**
         * The only way this fragment gets its message id argument.
         */
        fun create(messageId: String) = MailViewFragment().apply { arguments = Bundle().apply { putString(MESSAGE_ID_KEY, messageId) } }

        /**
         * The unread button's icon: marked while checked.
         */
        @JvmStatic
        fun createUnreadDrawable(context: Context): Drawable = ContextCompat.getDrawable(context, R.drawable.thread_header_unread)!!

        /**
         * The flag button's icon: marked while checked.
         */
        @JvmStatic
        fun createFlagDrawable(context: Context): Drawable = ContextCompat.getDrawable(context, R.drawable.thread_header_flag)!!
    }
}
