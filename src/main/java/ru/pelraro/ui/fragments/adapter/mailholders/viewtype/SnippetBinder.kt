/*
 * Sets a snippet text view's line limit and text, taking a line off the configured count for each
 * extra row shown.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype

import android.widget.TextView

internal class SnippetBinder(private val maxLines: Int) {

    fun bind(
        textView: TextView,
        snippet: String?,
        showMore: Boolean,
        showFeedbacks: Boolean,
        useSingleLine: Boolean,
    ) {
        if (useSingleLine) {
            applyLineLimit(textView, 1)
        } else {
            // With maxLines 3, showMore and showFeedbacks both true leave 1 line; the floor of 1
            // keeps the count from reaching 0 or below.
            var targetMaxLines = maxLines
            if (showMore) targetMaxLines--
            if (showFeedbacks) targetMaxLines--
            targetMaxLines = maxOf(targetMaxLines, 1)
            applyLineLimit(textView, targetMaxLines)
        }
        setTextIfChanged(textView, snippet ?: "")
    }

    private fun applyLineLimit(view: TextView, maxLines: Int) {
        if (maxLines == 1) {
            view.setSingleLine(true)
        } else {
            view.setSingleLine(false)
            view.setLines(maxLines)
        }
    }

    private fun setTextIfChanged(view: TextView, text: String) {
        // An equal text is not assigned again when the row is rebound.
        if (view.text != text) view.text = text
    }
}
