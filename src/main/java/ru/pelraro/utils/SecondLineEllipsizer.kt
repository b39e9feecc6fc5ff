package ru.pelraro.utils

/**
 * Shortens [text] so that it fits into two lines of the given width.
 *
 * The first line is filled with as many whole words as fit. If the rest of the text does not fit
 * into the second line, the second line is built from the beginning of the rest, an ellipsis and
 * the end of the text. The end is cut at a word boundary whose width from the end of the text lies
 * within the tail area; if no word boundary falls there, the end is cut by characters.
 *
 * @param firstLineFraction fraction of the line width kept for the text before the ellipsis.
 * @param lineWidthBias allowed deviation of the tail width, as a fraction of the line width.
 */
class SecondLineEllipsizer(
    private val firstLineFraction: Float,
    private val lineWidthBias: Float,
    private val measurer: TextMeasurer,
) {

    /**
     * Measures text in the same units as the width passed to [ellipsize].
     */
    fun interface TextMeasurer {

        /**
         * Width of a single-line [text].
         */
        fun measure(text: String): Float
    }

    /**
     * Measured once at construction, so the measurer must already work when this object is
     * created.
     */
    private val spaceWidth: Float = measure(" ")

    fun ellipsize(maxWidth: Int, text: String): String {
        // Text exactly as wide as maxWidth is not returned as is; it goes through the two-line
        // split.
        if (measure(text) < maxWidth) {
            return text
        }
        val words = text.split(" ")
        val firstLineWords = takeFittingWords(maxWidth, words)
        val secondLineWords = words.drop(firstLineWords.size)
        var secondLineContent = secondLineWords.joinToString(" ")
        val secondLineFits = measure(secondLineContent) <= maxWidth
        if (!secondLineFits) {
            secondLineContent = buildSecondLine(maxWidth, secondLineWords, secondLineContent)
        }
        val firstLineContent = firstLineWords.takeIf { it.isNotEmpty() }
            ?.joinToString(" ", postfix = " ")
            ?: ""
        return firstLineContent + secondLineContent
    }

    private fun measure(text: String): Float {
        return measurer.measure(text)
    }

    private fun takeFittingWords(maxWidth: Int, words: List<String>): List<String> {
        val fittingWords = buildList {
            var widthSoFar = 0f
            for (word in words) {
                widthSoFar += measure(word)
                // Spaces are counted only between words, so a word may end exactly at maxWidth. If
                // the first word alone is too wide, the first line stays empty and all text goes
                // to the second line.
                if (widthSoFar > maxWidth) {
                    break;
                }
                add(word)
                widthSoFar += spaceWidth
            }
        }
        return fittingWords.toList()
    }

    private fun buildSecondLine(maxWidth: Int, words: List<String>, otherWordsString: String): String {
        val tailFraction = 1 - firstLineFraction
        // Example: firstLineFraction 0.6, lineWidthBias 0.1, maxWidth 200 gives tailFraction 0.4
        // and a tail area of 60 to 100.
        val areaEndRight = (lineWidthBias + tailFraction) * maxWidth
        val areaEndLeft = (tailFraction - lineWidthBias) * maxWidth
        // Widths measured from the end of the text, up to the end of each word.
        val orderedCumulativeWidths = buildList {
            var widthSoFar = 0f
            words.reversed().forEachIndexed { idx, word ->
                val wordEnd = widthSoFar + measure(word)
                widthSoFar = wordEnd + spaceWidth
                add(idx to wordEnd)
            }
        }
        // Keeps boundaries with a width above areaEndLeft and at most areaEndRight, then takes the
        // widest of them.
        val secondLineFitBoundary = orderedCumulativeWidths
            .takeWhile { it.second <= areaEndRight }
            .dropWhile { it.second <= areaEndLeft }
            .lastOrNull()
        val middleBeforeTail = if (secondLineFitBoundary != null)
            // The index counts from the end, so idx + 1 words are taken. The prefix space
            // separates the tail from the ellipsis.
            words.takeLast(secondLineFitBoundary.first + 1).joinToString(" ", prefix = " ")
        else
            // No word boundary falls into the tail area: cut the tail by characters.
            truncateToWidth(otherWordsString.reversed(), tailFraction * maxWidth).reversed()
        val tail: String = "\u2026$middleBeforeTail"
        val budget = maxWidth - measure(tail)
        // The head gets whatever width is left after the ellipsis and the tail.
        val head = truncateToWidth(otherWordsString, budget)
        return head + tail
    }

    /**
     * Returns the longest prefix no wider than budget, or the whole text if it fits.
     */
    private fun truncateToWidth(text: String, budget: Float): String {
        var head = text
        var buffer = StringBuilder()
        for ((idx, char) in text.withIndex()) {
            buffer.append(char)
            if (measure(buffer.toString()) <= budget) {
                continue
            } else {
                head = text.substring(0, idx)
                break;
            }
        }
        return head;
    }
}
