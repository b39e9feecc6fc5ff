package ru.pelraro.ui.fragments.adapter.order

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import ru.pelraro.utils.SecondLineEllipsizer

class EllipsizeTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0, defStyleRes: Int = 0
) : TextView(context, attrs, defStyleAttr, defStyleRes), SecondLineEllipsizer.TextMeasurer {

    /**
     * This view measures text with its own paint for the ellipsizer.
     */
    private val ellipsizer = SecondLineEllipsizer(0.5F, 0.2F, this)
    private var lastWidth: Int = 0
    private var fullText: String = ""

    override fun measure(text: String) = paint.measureText(text)

    /**
     * Stores the text and asks for a layout, where onLayout applies it.
     */
    fun setFullText(text: String) {
        fullText = text
        lastWidth = 0
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Width includes padding.
        val width = right - left
        // Re-ellipsize only when the available width or the text has changed
        if (lastWidth != width) {
            setText(ellipsizer.ellipsize(width, fullText))
            lastWidth = width
        }
    }
}
