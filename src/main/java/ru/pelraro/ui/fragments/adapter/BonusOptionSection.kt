/*
 * Renders one sidebar option row that can carry a promo badge to the right of its text, and logs
 * each render. Both the highlighted setter and getView call updateDrawables, which swaps only the
 * right compound drawable of the cached text view. Because of that, the badge follows the flag
 * whether the flag changes before or after the view exists. The badge is a custom Drawable that
 * paints a colored circle with a star icon on the same center.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.my.mail.R
import ru.pelraro.analytics.Analytics
import ru.pelraro.analytics.AnalyticsLogger
import ru.pelraro.analytics.DummyContext
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.CommonDataManager

internal open class BonusOptionSection(context: Context,
                                  optionItemInfo: OptionsAdapter.OptionItemInfo) : AccountSettingsSection(context, listOf(optionItemInfo), true, false) {

    /**
     * Null until the first getView, so setting highlighted earlier only records the flag.
     */
    private var textView: TextView? = null
    var highlighted = false
        set(value) {
            field = value
            updateDrawables()
        }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = super.getView(position, convertView, parent)

        // Recached and reapplied on every call, since the returned view may be recycled and must
        // not keep an old badge state.
        textView = view.findViewById(R.id.text) as TextView
        updateDrawables()

        // The left icon is resized only while the BONUS_OFFLINE_SIDE_BAR feature is off.
        if (!CommonDataManager.from(context).isFeatureEnabled(MailFeature.BONUS_OFFLINE_SIDE_BAR, context)) {
            applyLeftIconSize(view)
        }

        if (isViewLoggingEnabled()) {
            // Runs on every render, so repeated events with the current highlight value are
            // expected.
            logSidebarView(highlighted, context)
        }

        return view
    }

    /**
     * Width and height both take the same dimension, so the icon ends up square.
     */
    open fun applyLeftIconSize(view: View) {
        val leftIcon = view.findViewById<View>(R.id.left_icon)

        with(leftIcon) {
            layoutParams.height = this@BonusOptionSection.context.resources.getDimensionPixelSize(R.dimen.bonus_offline_sidebar_left_icon_size)
            layoutParams.width = this@BonusOptionSection.context.resources.getDimensionPixelSize(R.dimen.bonus_offline_sidebar_left_icon_size)
        }
    }


    private fun updateDrawables() {
        if (highlighted) {
            textView?.let {
                // compoundDrawables is ordered left, top, right, bottom; slots 0, 1 and 3 are
                // carried over so only the right slot changes.
                val leftDrawable = it.compoundDrawables[0]
                val topDrawable = it.compoundDrawables[1]
                val promoDrawable = createPromoDrawable(context.resources.getDimensionPixelSize(R.dimen.bonus_offline_sidebar_promo_padding_right))
                val bottomDrawable = it.compoundDrawables[3]
                it.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, promoDrawable, bottomDrawable)
            }

        } else {
            textView?.let {
                val leftDrawable = it.compoundDrawables[0]
                val topDrawable = it.compoundDrawables[1]
                val bottomDrawable = it.compoundDrawables[3]
                it.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, null, bottomDrawable)
            }
        }
    }

    // Promo badge: a filled circle with a small star, shifted left of the bounds center by offset
    private fun createPromoDrawable(offset: Int): Drawable {
        return object : Drawable() {
            private val circleRadius: Int = context.resources.getDimensionPixelSize(R.dimen.bonus_offline_sidebar_promo_circle_radius)
            private val starRadius: Int = context.resources.getDimensionPixelSize(R.dimen.bonus_offline_sidebar_promo_star_radius)
            override fun draw(canvas: Canvas) {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.setColor(ContextCompat.getColor(context, R.color.promo_view))
                // Example: a bounds center of 40 px and an offset of 12 px put the circle at x =
                // 28 px.
                val centerX = bounds.exactCenterX() - offset

                canvas.drawCircle(centerX, bounds.exactCenterY(), circleRadius.toFloat(), paint)


                val res = context.resources
                val drawable = res.getDrawable(R.drawable.ic_star_promo_small, null)
                // The star fills a square of side twice starRadius around the circle's center.
                drawable.setBounds(centerX.toInt() - starRadius,
                        bounds.exactCenterY().toInt() - starRadius,
                        centerX.toInt() + starRadius,
                        (bounds.centerY() + starRadius))

                drawable.draw(canvas)
            }

            override fun setAlpha(alpha: Int) {

            }

            override fun setColorFilter(cf: ColorFilter?) {

            }

            override fun getOpacity(): Int {
                return PixelFormat.TRANSLUCENT
            }
        }
    }

    @Analytics
    private fun logSidebarView(@Analytics.Param highlighted: Boolean, context: Context) {
        val map = mutableMapOf<String, String>()
        map.put("highlighted", highlighted.toString())

        // Skipped for a DummyContext; this parameter shadows the section's own context.
        if (context !is DummyContext) {
            AnalyticsLogger.getLogger(context).logEvent("Bonus_Offline_Sidebar_View", map)
        }
    }
}
