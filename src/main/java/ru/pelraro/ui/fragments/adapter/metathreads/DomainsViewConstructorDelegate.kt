/*
 * Base for delegates that fill a meta-thread row's summary line. Subclasses implement bind and may
 * call bindDomains. That call hides the subjects container, shows the domains text view and fills
 * it with a comma-separated list. In the to-myself folder the list holds the last senders'
 * subjects with a configured line limit. Elsewhere it holds the last domains with a limit of
 * three. Entries tied to unread mail are set bold and tinted with the color passed in.
 */
package ru.pelraro.ui.fragments.adapter.metathreads

import android.content.Context
import android.graphics.Typeface.BOLD
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.data.entities.MetaThread.LastSender

internal abstract class DomainsViewConstructorDelegate {
    abstract fun bind(
        holder: CommonHolderComponent,
        context: Context,
        metaThread: MetaThread,
        configuration: Configuration
    )

    open fun bindDomains(
        holder: CommonHolderComponent,
        configuration: Configuration,
        metaThread: MetaThread,
        color: Int
    ) {
        // Setting both visibilities here undoes a previous bind that showed the subjects container
        // instead.
        holder.subjectsContainer.visibility = View.GONE
        holder.domains.visibility = View.VISIBLE
        holder.domains.text = buildText(
            configuration, metaThread, color
        )
        // The line limit uses the same folder test as buildText, so the subject list and the
        // domain list each get their own limit.
        holder.domains.maxLines = getMaxLines(configuration, metaThread)
    }

    private fun buildText(
        configuration: Configuration, metaThread: MetaThread, color: Int
    ): SpannableStringBuilder {
        return if (MailBoxFolder.isToMyself(metaThread.folderId)) {
            buildSubjectsText(configuration, metaThread, color)
        } else {
            buildDomainsText(configuration, metaThread, color)
        }
    }

    private fun getMaxLines(
        configuration: Configuration,
        metaThread: MetaThread
    ): Int {
        return if (MailBoxFolder.isToMyself(metaThread.folderId)) {
            configuration.toMyselfMetaThreadConfig.maxLines
        } else {
            defaultMaxLines
        }
    }

    private fun buildSubjectsText(
        configuration: Configuration, metaThread: MetaThread, color: Int
    ): SpannableStringBuilder {
        val domainsBuilder = SpannableStringBuilder()
        val subjects: List<SnippetSubject> = collectSubjects(metaThread.lastSenders)
        val maxLengthSubject = configuration.toMyselfMetaThreadConfig.maxSubjectLength
        subjects.forEachIndexed { index, subject ->
            val subjectStart = domainsBuilder.length
            // A subject longer than the limit is cut to that many characters plus an ellipsis. For
            // example, a limit of 5 turns "Meeting notes" into "Meeti…".
            if (maxLengthSubject < subject.subject.length) {
                domainsBuilder.append(subject.subject.substring(0, maxLengthSubject))
                domainsBuilder.append('…')
            } else {
                domainsBuilder.append(subject.subject)
            }
            if (subject.isUnread) {
                // The span covers the subject and its ellipsis but not the separator that follows.
                domainsBuilder.applySpan(subjectStart, domainsBuilder.length, color)
            }
            // The separator goes only between entries, so the text never ends with a comma.
            if (index < subjects.size - 1) {
                domainsBuilder.append(", ")
            }
        }
        return domainsBuilder
    }

    private fun buildDomainsText(
        configuration: Configuration, metaThread: MetaThread, color: Int
    ): SpannableStringBuilder {
        val domainsBuilder = SpannableStringBuilder()

        val domains = metaThread.lastDomains.iterator()
        // With the flag off the set is empty, so no domain is highlighted.
        val unreadSenders = if (configuration.isBoldUnreadDomainsEnabled) collectUnreadSenders(metaThread.lastSenders) else emptySet()
        // An empty domain list leaves the builder empty.
        if (domains.hasNext()) {
            appendDomain(domains.next(), domainsBuilder, unreadSenders, color)
            while (domains.hasNext()) {
                domainsBuilder.append(", ")
                appendDomain(domains.next(), domainsBuilder, unreadSenders, color)
            }
        }
        return domainsBuilder
    }

    private fun appendDomain(
        domain: String,
        builder: SpannableStringBuilder,
        unreadSenders: Set<String>,
        color: Int
    ) {
        val boldStart = builder.length

        builder.append(domain)

        // A domain is highlighted only when it equals, exactly, the name of some unread sender.
        val isBold = unreadSenders.contains(domain)
        if (isBold) {
            builder.applySpan(boldStart, builder.length, color)
        }
    }

    /**
     * Both spans share one range. Inclusive-exclusive means text inserted at the start takes on
     * the style but text inserted at the end does not.
     */
    private fun SpannableStringBuilder.applySpan(start: Int, end: Int, color: Int) {
        setSpan(
            StyleSpan(BOLD),
            start,
            end,
            SPAN_INCLUSIVE_EXCLUSIVE
        )
        setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    private fun collectUnreadSenders(senders: List<LastSender>): HashSet<String> {
        val unreadSenders = HashSet<String>()
        for (sender in senders) {
            if (sender.isUnread) {
                unreadSenders.add(sender.name)
            }
        }
        return unreadSenders
    }

    // Merges consecutive senders with the same subject; the subject is unread if any of them is unread
    private fun collectSubjects(senders: List<LastSender>): List<SnippetSubject> {
        val subjectWithUnreadList = ArrayList<SnippetSubject>()
        // Starting from an empty string means the first non-blank subject never matches it, and
        // the blank checks keep that placeholder out of the result.
        var currentSubject = ""
        var unread = false
        // Subjects A read, A unread, blank, B read, A read give A unread, B read, A read. Blanks
        // are skipped without breaking a run, and a repeat after a different subject starts a new
        // entry.
        for (sender in senders) {
            val subject = sender.subject
            if (subject == null || subject.isBlank()) {
                continue
            }

            if (subject == currentSubject) {
                unread = unread or sender.isUnread
            } else {
                if (currentSubject.isNotBlank()) {
                    subjectWithUnreadList.add(SnippetSubject(currentSubject, unread))
                }
                currentSubject = subject
                unread = sender.isUnread
            }
        }

        if (currentSubject.isNotBlank()) {
            subjectWithUnreadList.add(SnippetSubject(currentSubject, unread))
        }

        return subjectWithUnreadList
    }

    private data class SnippetSubject(
        val subject: String,
        val isUnread: Boolean
    )

    companion object {
        /**
         * Line limit for domain lists; SnippetConstructorDelegate also uses it as the most domains
         * for which snippets are shown.
         */
        protected const val defaultMaxLines = 3
    }
}
