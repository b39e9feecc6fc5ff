/*
 * Keeps a checked flag and adds state_checked to the view's drawable state while the flag is set.
 * Changing the flag refreshes the drawable state, which calls onCreateDrawableState again.
 */
package ru.pelraro.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.ImageView

/**
 * An icon with a checked state, which its drawable's state_checked shows.
 */
class CheckableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs), Checkable {
    private var checked = false

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        // Refreshes only on a real change, so setting the same value again does no drawable work.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is asked for because mergeDrawableStates writes state_checked into the
        // returned array and needs that room.
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) mergeDrawableStates(state, intArrayOf(android.R.attr.state_checked))
        return state
    }
}
