package ru.pelraro.ui.fragments.adapter.metathreads

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import com.my.mail.R
import ru.pelraro.data.entities.MetaThread

/**
 * The views of a meta-thread row: the domains line and the subject rows.
 */
internal class CommonHolderComponent(private val view: View) {
    val subjectsContainer: View = view.findViewById(R.id.subjects_container)
    val domains: TextView = view.findViewById(R.id.domains)

    /**
     * Shows the next domain in the subject row with the subject of its last sender (bold when
     * unread); hides the row when no domain is left.
     */
    fun bindSubject(context: Context, @IdRes viewId: Int, domains: Iterator<String>, metaThread: MetaThread, maxLines: Int) {
        val subjectView = view.findViewById<TextView>(viewId)
        if (!domains.hasNext()) {
            subjectView.visibility = View.GONE
            return
        }
        val domain = domains.next()
        val sender = metaThread.lastSenders.firstOrNull { it.name == domain }
        subjectView.visibility = View.VISIBLE
        subjectView.maxLines = maxLines
        subjectView.text = context.getString(R.string.metathread_subject, domain, sender?.subject.orEmpty())
        subjectView.setTypeface(null, if (sender?.isUnread == true) Typeface.BOLD else Typeface.NORMAL)
    }
}
