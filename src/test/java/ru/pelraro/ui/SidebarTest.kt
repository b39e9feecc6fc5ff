/*
 * Exercises the mailbox's sidebar as opened by the Mailbox rule. A test opens the sidebar by
 * clicking its button and idling the main looper, finds rows by their text and compares icons by
 * the resource id that Robolectric records for each drawable. row searches only a ListView's child
 * views, which exist only for rows on screen, and the h2000dp qualifier gives a screen tall enough
 * for them. The bonus-offline configuration decides the bonus row's badge, its icon size and the
 * highlighted flag in its view event.
 */
package ru.pelraro.ui

import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.my.mail.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.pelraro.ui.Mailbox.Companion.events
import ru.pelraro.ui.Mailbox.Companion.row

/**
 * The mailbox's sidebar: the folder list and the bonus option.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SidebarTest {

    @get:Rule
    val mailbox = Mailbox()

    /**
     * Idling the main looper lets the click's posted work finish before views are looked up.
     */
    private fun openSidebar(activity: SlideStackActivity) {
        activity.findViewById<TextView>(R.id.sidebar_button).performClick()
        shadowOf(activity.mainLooper).idle()
    }

    private fun SlideStackActivity.bonusRow() = row(findViewById<ListView>(R.id.sidebar_options), "Bonus cards")

    /**
     * The read quick-action icon on the inbox row that shows "Saturday".
     */
    private fun SlideStackActivity.quickActionIcon() =
        shadowOf(row(findViewById(R.id.mails_list), "Saturday").findViewById<ImageView>(R.id.quick_action_read).drawable).createdFromResId

    @Test
    fun theSidebarListsTheFoldersWithTheirIconsAndTheHighlightedBonusOption() {
        val activity = mailbox.open()
        openSidebar(activity)
        val folders = activity.findViewById<ListView>(R.id.folders_list)
        // Local helper: the resource id that a folder row's icon was created from.
        fun icon(name: String) = shadowOf(row(folders, name).findViewById<ImageView>(R.id.folder_icon).drawable).createdFromResId

        assertEquals(R.drawable.leeloo_ic_folder_inbox, icon("Inbox"))
        assertEquals(R.drawable.leeloo_ic_folder_sent, icon("Sent"))
        assertEquals(R.drawable.leeloo_ic_folder_spam, icon("Spam"))
        assertEquals(R.drawable.leeloo_ic_folder_trash, icon("Trash"))
        // The folder named "Private" is expected to show the lock icon.
        assertEquals(R.drawable.leeloo_ic_folder_lock, icon("Private"))
        val bonus = activity.bonusRow()
        // compoundDrawables lists left, top, right and bottom, so index 2 is the badge at the end
        // of the text.
        assertNotNull(bonus.findViewById<TextView>(R.id.text).compoundDrawables[2])
        // With the highlighted option, the left icon takes the bonus-specific size.
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.bonus_offline_sidebar_left_icon_size),
            bonus.findViewById<ImageView>(R.id.left_icon).layoutParams.height)
        // The view event comes last, after the sidebar has opened.
        assertEquals("Bonus_Offline_Sidebar_View {highlighted=true}", events().last())
    }

    @Test
    fun aLockedInboxShowsTheLock() {
        // The stub's first inbox folder is marked access_restricted before the mailbox opens, so
        // the first sync already carries it.
        mailbox.change("folder/0.json") { getJSONArray("folders").getJSONObject(0).put("access_restricted", true) }
        val activity = mailbox.open()
        openSidebar(activity)
        val inbox = row(activity.findViewById(R.id.folders_list), "Inbox")

        assertEquals(R.drawable.leeloo_ic_folder_lock, shadowOf(inbox.findViewById<ImageView>(R.id.folder_icon).drawable).createdFromResId)
    }

    @Test
    fun withBonusOfflineOnAndNoPromoStarTheOptionHasNoBadgeAndTheListLeelooIcons() {
        // Turns bonus_offline on and the promo star off in the configuration that the stub server
        // serves.
        val activity = mailbox.open {
            put("bonus_offline", JSONObject().put("enabled", true).put("promo_star_in_sidebar_enabled", false))
        }
        openSidebar(activity)
        val bonus = activity.bonusRow()

        // No right-hand drawable means no badge.
        assertNull(bonus.findViewById<TextView>(R.id.text).compoundDrawables[2])
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.sidebar_option_icon_size),
            bonus.findViewById<ImageView>(R.id.left_icon).layoutParams.height)
        assertEquals("Bonus_Offline_Sidebar_View {highlighted=false}", events().last())
        // The same configuration changes the inbox rows' quick-action icon too.
        assertEquals(R.drawable.leeloo_ic_quick_action_read, activity.quickActionIcon())
    }
}
