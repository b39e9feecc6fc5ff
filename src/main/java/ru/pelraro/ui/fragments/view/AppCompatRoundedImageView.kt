package ru.pelraro.ui.fragments.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import kotlin.math.min

/**
 * An image clipped to rounded corners; a circle (half its size) until a corner radius is set.
 */
class AppCompatRoundedImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private var cornerRadius: Float? = null

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, width, height, cornerRadius ?: (min(width, height) / 2f))
            }
        }
        clipToOutline = true
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidateOutline()
    }
}
