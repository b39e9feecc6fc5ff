/*
 * Mailbox screen that keeps the folder list, the title and the mail list in step with the stored
 * folders. Picking a folder passes its id to MailsListFragment, hides the sidebar and redraws
 * through showFolders. showFolders also runs on start and whenever CommonDataManager reports a
 * folder change. Threads and mails replace each other in mail_content_container on the fragment
 * back stack. Back closes the popup, then the sidebar, and only then pops that stack.
 */
package ru.pelraro.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.my.mail.R
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.dao.ContentObserver
import ru.pelraro.logic.content.MailBoxFolderEntry
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.emailpopup.NewEmailPopup
import ru.pelraro.ui.fragments.adapter.BonusOptionSection
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.fragments.adapter.folders.FoldersAdapter
import ru.pelraro.ui.fragments.adapter.folders.LeelooFoldersAdapter
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.fragments.mailbox.MailsListFragment
import ru.pelraro.ui.fragments.mailbox.ThreadMessagesFragment
import ru.pelraro.util.UserEntranceCounter

/**
 * The mailbox screen: the mail list of the current folder (MailsListFragment), the sidebar with the
 * folder list (LeelooFoldersAdapter) and the bonus option (BonusOptionSection, highlighted when the
 * configuration puts a promo star in the sidebar), and the button that opens the new e-mail popup
 * (NewEmailPopup), which survives a restart. A thread (ThreadMessagesFragment) or a mail
 * (MailViewFragment) opens over the list, until back is pressed.
 */
class SlideStackActivity : BaseMailActivity() {
    private lateinit var newEmailPopup: NewEmailPopup
    private lateinit var foldersAdapter: LeelooFoldersAdapter
    private lateinit var sidebar: View
    private lateinit var title: TextView
    /**
     * This is a getter, not a stored reference, because after a restart the fragment manager
     * restores its own instance. The current fragment is looked up each time, and the cast throws
     * if the container holds anything else.
     */
    private val mailsList get() = supportFragmentManager.findFragmentById(R.id.mails_list_container) as MailsListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.slide_stack_activity)
        // The fragment and the entrance count are added only on a fresh start. After a restart the
        // fragment is already restored, and counting again would count the same entrance twice.
        if (savedInstanceState == null) {
            // commitNow rather than commit makes the fragment findable before showFolders reads
            // mailsList.folderId further down in onCreate.
            supportFragmentManager.beginTransaction().add(R.id.mails_list_container, MailsListFragment()).commitNow()
            // No entrance is counted when there is no active login.
            CommonDataManager.from(this).activeLogin?.let { UserEntranceCounter.from(this).countEntrance(it) }
        }
        title = findViewById(R.id.folder_title)
        sidebar = findViewById(R.id.sidebar)
        // The button toggles the sidebar, hiding a visible one and showing one that is gone.
        findViewById<View>(R.id.sidebar_button).setOnClickListener { showSidebar(sidebar.visibility != View.VISIBLE) }
        foldersAdapter = LeelooFoldersAdapter(this, object : FoldersAdapter.FolderCleanButtonPressedListener<MailBoxFolderEntry> {})
        findViewById<ListView>(R.id.folders_list).apply {
            adapter = foldersAdapter
            setOnItemClickListener { _, _, position, _ -> openFolder(foldersAdapter.getItem(position)) }
        }
        val bonusOption = BonusOptionSection(this, OptionsAdapter.OptionItemInfo(R.drawable.ic_sidebar_bonus, R.string.sidebar_bonus))
        bonusOption.highlighted = ConfigurationRepository.from(this).configuration.isPromoStarInSidebarEnabled
        findViewById<ListView>(R.id.sidebar_options).adapter = bonusOption

        val newEmailButton = findViewById<View>(R.id.new_email_button)
        newEmailPopup = NewEmailPopup(this, { newEmailButton.isActivated = true }, { newEmailButton.isActivated = false }, this, this, null)
        // savedInstanceState carries what saveState wrote in onSaveInstanceState, which lets the
        // popup come back after a restart.
        newEmailPopup.setup(newEmailButton, resources.getDimensionPixelSize(R.dimen.new_email_popup_offset), findViewById(R.id.bottom_bar),
            savedInstanceState)
        newEmailButton.setOnClickListener { newEmailPopup.reload() }

        // Paired with the release in onDestroy, so a recreated activity doesn't leave its old
        // observer registered.
        CommonDataManager.from(this).observe(foldersObserver)
        showFolders()
    }

    private fun openFolder(folder: MailBoxFolderEntry) {
        mailsList.openFolder(folder.id)
        showSidebar(false)
        showFolders()
    }

    fun openThread(folderId: Long, threadId: String) = show(ThreadMessagesFragment.create(folderId, threadId))

    fun openMail(messageId: String) = show(MailViewFragment.create(messageId))

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.mail_content_container, fragment).addToBackStack(null).commit()
    }

    private fun showSidebar(shown: Boolean) {
        sidebar.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /**
     * The folder list and the title, as the folders are.
     */
    private fun showFolders() {
        val folders = CommonDataManager.from(this).folders
        foldersAdapter.setFolders(folders)
        // Falls back to the app name when no folder has the list's folderId, for example when
        // folders is empty.
        title.text = folders.find { it.id == mailsList.folderId }?.name ?: getString(R.string.app_name)
    }

    /**
     * Property initializers run during construction, so this observer already exists when onCreate
     * registers it, even though it is declared further down.
     */
    private val foldersObserver = object : ContentObserver {
        // Only changes of this one content type reach onContentChanged.
        override fun getContentTypes() = arrayOf(FOLDER_CONTENT_TYPE)

        override fun onContentChanged() = showFolders()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Order matters: an open popup takes back first, then a visible sidebar. Only with both
        // closed does the default pop the fragment back stack or finish the activity.
        when {
            newEmailPopup.isShowing() -> newEmailPopup.onBackPressed()
            sidebar.visibility == View.VISIBLE -> showSidebar(false)
            else -> super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved before super, so the popup's state is in the bundle that BaseMailActivity copies
        // and measures.
        newEmailPopup.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Stops folder callbacks before teardown, so showFolders isn't called on a destroyed
        // activity.
        CommonDataManager.from(this).release(foldersObserver)
        newEmailPopup.dismiss(false)
        super.onDestroy()
    }

    companion object {
        private const val FOLDER_CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.my.mailbox.content.folder"

        /**
         * A tablet's screen is at least 600dp wide, however it is turned.
         */
        @JvmStatic
        fun isTablet(resources: Resources) = resources.configuration.smallestScreenWidthDp >= 600
    }
}
