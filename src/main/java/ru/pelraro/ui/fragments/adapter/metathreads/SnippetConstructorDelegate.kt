/*
 * Chooses for each row between three subject views and the base class's domain list. When snippets
 * apply, the domains view is hidden and the three subject views are bound in order from one domain
 * iterator. Otherwise the row falls back to bindDomains, the same path as the no-snippet delegate.
 */
package ru.pelraro.ui.fragments.adapter.metathreads

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.my.mail.R
import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MetaThread

internal class SnippetConstructorDelegate: DomainsViewConstructorDelegate()  {
    override fun bind(holder: CommonHolderComponent,
                      context: Context,
                      metaThread: MetaThread,
                      configuration: Configuration) {
        // One iterator is passed to all three bindSubject calls rather than a fresh one per call.
        val domains = metaThread.lastDomains.iterator()
        if (shouldShowSnippets(metaThread, configuration)) {
            holder.domains.visibility = View.GONE
            holder.subjectsContainer.visibility = View.VISIBLE

            // A single domain gets up to three lines in the first subject view; otherwise every
            // subject view gets one line.
            holder.bindSubject(context,
                    R.id.first_metathread_subject,
                    domains,
                    metaThread,
                    if (metaThread.lastDomains.size == 1) defaultMaxLines else 1)
            holder.bindSubject(context,
                    R.id.second_metathread_subject,
                    domains,
                    metaThread,
                    1)
            holder.bindSubject(context,
                    R.id.third_metathread_subject,
                    domains,
                    metaThread,
                    1)
        } else {
            bindDomains(holder, configuration, metaThread,
                    ContextCompat.getColor(context, R.color.text))
        }
    }

    /**
     * Snippets need the feature flag, a folder other than to-myself, and at most three domains.
     * For example, four domains fall back to bindDomains.
     */
    private fun shouldShowSnippets(metaThread: MetaThread, configuration: Configuration) =
            MailBoxFolder.isToMyself(metaThread.folderId).not() && configuration.isMetaThreadSnippetsEnabled
                    && metaThread.lastDomains.size <= defaultMaxLines
}
