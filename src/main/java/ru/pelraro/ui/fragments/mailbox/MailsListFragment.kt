/*
 * Shows one folder's mails through MailsAdapter and a status line, with MailsListRepository as the
 * source. onCreate restores the folder id, and onViewCreated wires the views and builds the
 * repository with this fragment as its listener. It then opens the folder with a background
 * initiator; later openFolder calls default to a user initiator. The repository reports back
 * through onMailsLoaded and onSyncFailed, and both refresh the status line. The repository is
 * released with the view.
 */
package ru.pelraro.ui.fragments.mailbox

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.my.mail.R
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.repository.MailsListRepository
import ru.pelraro.ui.SlideStackActivity
import ru.pelraro.ui.fragments.adapter.MailsAdapter
import ru.pelraro.utils.Locator
import ru.pelraro.utils.analytics.SessionTracker

/**
 * The mail list of a folder (MailsListRepository, MailsAdapter), a line that tells the list's state
 * (loading, empty, no connection to the mail server) and a button that loads one page more. Tapping
 * a thread opens it and syncs its mails; tapping a mail opens it. The folder survives a restart.
 */
class MailsListFragment : Fragment(R.layout.mails_list_fragment), MailsListRepository.Listener {
    private lateinit var repository: MailsListRepository
    private lateinit var adapter: MailsAdapter
    private lateinit var status: TextView
    private lateinit var loadMore: View
    /**
     * Stays true from a failed sync until the next openFolder resets it.
     */
    private var syncFailed = false

    var folderId = MailBoxFolder.ID_INBOX
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved state always holds the key, since onSaveInstanceState writes it; the inbox
        // default applies only on a fresh start.
        folderId = savedInstanceState?.getLong(FOLDER_KEY) ?: folderId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = MailsAdapter(requireContext())
        status = view.findViewById(R.id.mails_list_status)
        loadMore = view.findViewById(R.id.load_more)
        // The repository is assigned further down, before any tap can reach this listener.
        loadMore.setOnClickListener { repository.loadMore() }
        view.findViewById<ListView>(R.id.mails_list).apply {
            adapter = this@MailsListFragment.adapter
            // A thread is synced first and then opened; a mail is opened by its id; any other item
            // type is ignored.
            setOnItemClickListener { _, _, position, _ ->
                when (val item = this@MailsListFragment.adapter.getItem(position)) {
                    is MailThreadRepresentation -> {
                        repository.syncThread(item.mailThreadId)
                        (requireActivity() as SlideStackActivity).openThread(item.folderId, item.mailThreadId)
                    }
                    is MailMessage -> (requireActivity() as SlideStackActivity).openMail(item.id)
                }
            }
        }
        // Built after the adapter and views, because openFolder touches all of them.
        repository = MailsListRepository(requireContext(), CommonDataManager.from(requireContext()), this)
        openFolder(folderId, RequestInitiator.BACKGROUND)
    }

    /**
     * Clears the previous folder's items, hides load-more and the old failure, and then shows
     * loading or empty before the repository delivers.
     */
    fun openFolder(folderId: Long, initiator: RequestInitiator = RequestInitiator.USER) {
        this.folderId = folderId
        syncFailed = false
        adapter.setItems(emptyList())
        loadMore.visibility = View.GONE
        showStatus()
        repository.open(folderId, initiator)
    }

    override fun onMailsLoaded(items: List<MailListItem<*>>, hasMore: Boolean) {
        // Callbacks that arrive without a view are dropped.
        if (view == null) return
        adapter.setItems(items)
        loadMore.visibility = if (hasMore) View.VISIBLE else View.GONE
        showStatus()
    }

    /**
     * The failure state sticks until openFolder, and the error is recorded as seen by the user.
     */
    override fun onSyncFailed() {
        if (view == null) return
        syncFailed = true
        showStatus()
        Locator.locate(requireContext(), SessionTracker::class.java).recordErrorSeenByUser()
    }

    private fun showStatus() {
        // Priority: failure first, then items, then synced, then loading. A synced folder with no
        // items shows empty, an unsynced one shows loading, and a failed sync shows no connection
        // even when items are listed.
        val text = when {
            syncFailed -> R.string.mails_list_no_connection
            adapter.count > 0 -> null
            CommonDataManager.from(requireContext()).isFolderSynced(folderId) -> R.string.mails_list_empty
            else -> R.string.mails_list_loading
        }
        status.visibility = if (text == null) View.GONE else View.VISIBLE
        text?.let { status.setText(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(FOLDER_KEY, folderId)
    }

    override fun onDestroyView() {
        repository.release()
        super.onDestroyView()
    }

    private companion object {
        const val FOLDER_KEY = "folder_id"
    }
}
