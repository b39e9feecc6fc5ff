/*
 * Shows a thread in one RecyclerView: ConcatAdapter puts the header adapter first and the messages
 * adapter below it. onViewCreated builds LoadRepresentationUseCase from the folder and thread ids
 * in the arguments and runs it through a callback that forwards only while a view exists. Each
 * thread model updates the header and starts a database load of the thread's messages, whose
 * result replaces the list. onCountLoaded fills the count line, and the use case is released with
 * the view.
 */
package ru.pelraro.ui.fragments.mailbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.my.mail.R
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.database.LoadMessages
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.ThreadModel
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.UseCaseAccessor
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.repository.local.SuccessObserverWrapper
import ru.pelraro.logic.usecase.LoadRepresentationUseCase
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.ui.SlideStackActivity
import ru.pelraro.ui.fragments.adapter.ThreadMessagesHeaderAdapter
import ru.pelraro.utils.Locator

/**
 * The thread view: the messages of a thread of a folder under the thread's header
 * (ThreadMessagesHeaderAdapter: its subject, unread and flag state, and its order), and their
 * count. LoadRepresentationUseCase gives the thread's model again on each change of the thread's
 * content; the messages are loaded from the database with each model. Tapping a message opens it.
 */
class ThreadMessagesFragment : Fragment(R.layout.thread_messages_fragment), UseCaseAccessor, LoadRepresentationUseCase.Listener {
    private lateinit var useCase: LoadRepresentationUseCase
    private lateinit var messagesList: RecyclerView
    /**
     * Built from the first thread model, since its constructor needs one.
     */
    private var headerAdapter: ThreadMessagesHeaderAdapter? = null
    /**
     * A field of the fragment, so its list lives as long as the fragment does.
     */
    private val messagesAdapter = MessagesAdapter()

    /**
     * Calls the fragment while it has its view.
     */
    private val callback = object : DataManager.Callback<LoadRepresentationUseCase.Listener> {
        override fun handle(call: DataManager.Call<LoadRepresentationUseCase.Listener>) {
            // Calls after the view is destroyed are dropped, because the handlers use requireView
            // and messagesList.
            if (view != null) call.call(this@ThreadMessagesFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        messagesList = view.findViewById(R.id.thread_messages)
        messagesList.layoutManager = LinearLayoutManager(requireContext())
        val dataManager = CommonDataManager.from(requireContext())
        // The thread id is unwrapped with !!, so a missing argument throws; create sets both ids.
        useCase = LoadRepresentationUseCase(dataManager, dataManager, this, requireArguments().getLong(FOLDER_ID_KEY),
            requireArguments().getString(THREAD_ID_KEY)!!)
        useCase.execute(callback)
    }

    override fun onDestroyView() {
        useCase.release()
        super.onDestroyView()
    }

    override fun onThreadModelLoaded(mailThreadModel: ThreadModel) {
        // The first model creates the header and attaches the joined adapter; later models reuse
        // the header and only swap its model.
        val header = headerAdapter ?: ThreadMessagesHeaderAdapter(requireActivity(), mailThreadModel).also {
            headerAdapter = it
            messagesList.adapter = ConcatAdapter(it, messagesAdapter)
        }
        header.threadModel = mailThreadModel
        // Loads the messages by the model's thread id under its account name; a response with null
        // items leaves the list unchanged.
        LoadMessages(requireContext(), LoadMessages.Params(mailThreadModel.accountName, MailMessage.COL_NAME_MAIL_THREAD_ID,
            mailThreadModel.mailThreadId))
            .execute(Locator.locate(requireContext(), RequestArbiter::class.java))
            .observe(Schedulers.mainThread(), SuccessObserverWrapper { response -> response.items?.let { messagesAdapter.messages = it } })
    }

    override fun onCountLoaded(count: Int) {
        // The count picks the plural form and is also the format argument, so 1 and 5 can read
        // differently.
        requireView().findViewById<TextView>(R.id.thread_messages_count).text =
            resources.getQuantityString(R.plurals.thread_messages_count, count, count)
    }

    private inner class MessagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var messages: List<MailMessage> = emptyList()
            set(value) {
                field = value
                // Every assignment rebinds all rows.
                notifyDataSetChanged()
            }

        override fun getItemCount() = messages.size

        /**
         * All rows share one view type, the platform's two-line item with text1 and text2.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // ConcatAdapter passes positions local to this adapter, so the header rows are not
            // counted here.
            val message = messages[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = message.from
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = message.snippet
            // Set on every bind, so a recycled row opens the message it shows now.
            holder.itemView.setOnClickListener { (requireActivity() as SlideStackActivity).openMail(message.id) }
        }
    }

    companion object {
        private const val FOLDER_ID_KEY = "folder_id"
        private const val THREAD_ID_KEY = "thread_id"

        /**
         * The only way the fragment gets the ids that onViewCreated requires.
         */
        fun create(folderId: Long, threadId: String) = ThreadMessagesFragment().apply {
            arguments = Bundle().apply {
                putLong(FOLDER_ID_KEY, folderId)
                putString(THREAD_ID_KEY, threadId)
            }
        }
    }
}
