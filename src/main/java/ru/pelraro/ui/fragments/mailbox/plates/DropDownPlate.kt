package ru.pelraro.ui.fragments.mailbox.plates

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

/**
 * A plate whose main content drops down: expanded, it shows its expandable views under the hidden
 * content divider, with its arrow up; collapsed, it shrinks (animated) to its collapsed height and
 * shows its summary instead.
 */
abstract class DropDownPlate(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : AbstractPlate(context, attrs, defStyleAttr) {

    abstract fun getCollapsedHeight(): Int

    abstract fun getExpandableViews(): Array<View>

    abstract fun isContentExpanded(): Boolean

    abstract fun getMainContent(): ViewGroup

    abstract fun getExpandArrow(): View

    abstract fun getHiddenContentDivider(): View

    abstract fun createExpandAnimation(): Animation

    /**
     * Hides the summary, which the expanded content replaces.
     */
    open fun resetSummary() {
    }

    /**
     * Shows the summary again, once collapsed.
     */
    open fun restoreSummary() {
    }

    fun isExpanded(): Boolean = isContentExpanded()

    fun expand() {
        getMainContent().clearAnimation()
        resetSummary()
        getMainContent().layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        getMainContent().requestLayout()
        getExpandableViews().forEach { it.alpha = 1f }
        getExpandArrow().rotation = -180f
        getHiddenContentDivider().visibility = VISIBLE
    }

    fun collapse() {
        val animation = createExpandAnimation()
        animation.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        getExpandableViews().forEach { it.alpha = 0f }
        getExpandArrow().rotation = 0f
        getHiddenContentDivider().visibility = GONE
        restoreSummary()
        getMainContent().startAnimation(animation)
    }
}
