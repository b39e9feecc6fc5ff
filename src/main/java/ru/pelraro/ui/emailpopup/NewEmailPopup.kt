/*
 * Shows a popup above a bottom bar, pointed at an anchor view, with a list of contacts, an
 * optional write-to-myself row and a write-email row, and passes each tap or cancel to a presenter
 * obtained from the activity's locator. The presenter drives it through show, refresh, dismiss and
 * createActivity after setup has stored the anchor, offset and bottom bar and reported whether the
 * popup was showing before. show builds a transparent full-size FrameLayout holding a rounded
 * ScrollView that wraps a vertical LinearLayout of rows. After the first layout the window is
 * sized to the area above the bottom bar and the ScrollView is placed by margins near the anchor.
 * A touch interceptor turns touches into screen points using the window's saved screen location to
 * decide between anchor, outside and backdrop cancels.
 */
package ru.pelraro.ui.emailpopup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.my.mail.R
import kotlin.math.min
import kotlin.math.roundToInt
import ru.pelraro.accessevent.AccessProcessorState
import ru.pelraro.accessevent.Lifecycle
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.ui.BaseMailActivity
import ru.pelraro.ui.emailpopup.NewEmailPopupPresenter.CancelWay
import ru.pelraro.ui.fragments.mailbox.PresenterFactory
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail
import ru.pelraro.ui.fragments.view.AppCompatRoundedImageView
import ru.pelraro.ui.writemail.SharingActivity
import ru.pelraro.ui.writemail.WriteActivity
import ru.pelraro.uikit.animation.AnimationEndListener
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator
import ru.pelraro.utils.SdkUtils
import ru.pelraro.utils.centerOnScreen
import ru.pelraro.utils.rectOnScreen

/**
 * Implements the presenter's view contract; the activity must be a BaseMailActivity, because init
 * casts it to pass it to the presenter factory.
 */
@LogConfig(logLevel = Level.D, logTag = "NewEmailPopup")
internal class NewEmailPopup constructor(
    private val activity: Activity,
    private val onShow: ((animated: Boolean) -> Unit)?,
    private val onDismiss: ((animated: Boolean) -> Unit)?,
    lifecycle: Lifecycle,
    accessProcessorState: AccessProcessorState,
    accessibilityErrorDelegate: AccessibilityErrorDelegate?
) : NewEmailPopupPresenter.View {

    private var popupWindow: PopupWindow? = null
    /**
     * Set true in show and cleared at the start of the window's dismiss, so isShowing already
     * reports false while the close animation is still running.
     */
    private var isShown: Boolean = false
    /**
     * Read by PopupWindowWithCloseAnimation.dismiss to choose between an animated scale-out and an
     * instant close; an outside touch resets it to false.
     */
    private var animateOnDismiss: Boolean = false
    private lateinit var anchorView: View
    /**
     * Pixels subtracted from the anchor or bar top in layoutScrollView, so the popup ends that far
     * above it.
     */
    private var offset: Int = 0
    private var bottomBar: View? = null
    /**
     * Screen position of the popup content view, filled once the popup is first laid out; it stays
     * 0,0 until then and converts touch coordinates to screen coordinates.
     */
    private val location = IntArray(2)
    private val handler = Handler(Looper.getMainLooper())
    private val presenter: NewEmailPopupPresenter
    /**
     * Gives the ScrollView rounded corners of the dimension radius; clipToOutline in
     * createPopupView uses it to clip the content and shape the shadow.
     */
    private val popupOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline?) {
            outline?.setRoundRect(
                Rect(0, 0, view.width, view.height),
                activity.resources.getDimension(R.dimen.new_email_popup_corners_radius)
            )
        }
    }

    init {
        presenter = Locator.from(activity).locate(PresenterFactory::class.java)
            .createNewEmailPopupPresenter(this, lifecycle, accessProcessorState, accessibilityErrorDelegate, activity as BaseMailActivity)
    }

    /**
     * Each call builds a new window and replaces popupWindow. The window is not focusable, so key
     * and back events stay with the activity, which is why onBackPressed is called from outside.
     * It is shown at 0,0 with no size, and PopupLayoutListener sizes and positions it after the
     * first layout.
     */
    override fun show(list: List<ContactModel>, withEmailToMyself: Boolean, animated: Boolean) {
        val popup = PopupWindowWithCloseAnimation(activity)
        popup.contentView = createPopupView(list, withEmailToMyself)
        popup.contentView.viewTreeObserver.addOnGlobalLayoutListener(PopupLayoutListener(popup, animated))
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.isTouchable = true
        popup.isFocusable = false
        popup.setTouchInterceptor(TouchListener(popup.contentView as ViewGroup))
        popup.showAtLocation(popup.contentView, Gravity.NO_GRAVITY, 0, 0)
        popupWindow = popup
        isShown = true
        onShow?.invoke(animated)
    }

    /**
     * Keeps the existing window and swaps only the row layout inside the ScrollView, then
     * repositions it after the next layout without animation; it does nothing when no window
     * exists or it is no longer shown.
     */
    override fun refresh(list: List<ContactModel>, withEmailToMyself: Boolean) {
        popupWindow?.let { popup ->
            if (isShown) {
                // The root FrameLayout's first child is the ScrollView, and clearing it is needed
                // because a ScrollView accepts only one child.
                val rootContainer = (popup.contentView as ViewGroup).getChildAt(0) as ViewGroup
                rootContainer.removeAllViews()
                val contentView = createContentLayout(list, withEmailToMyself)
                rootContainer.addView(contentView)
                contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removes itself first so the repositioning runs once per refresh and not
                        // on every later layout.
                        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        bottomBar?.rectOnScreen()?.let { rect -> layoutScrollView(popup.contentView as ViewGroup, rect, animated = false) }
                    }
                })
            }
        }
    }

    /**
     * Opens SharingActivity in this app's own package with a send intent; the recipient is added
     * as a one-element EXTRA_EMAIL array only when emailTo is not null.
     */
    override fun createActivity(emailTo: String?, wayToOpenNewEmail: WayToOpenNewEmail) {
        val intent = WriteActivity.createIntent(Intent.ACTION_SEND)
            .setClass(activity, SharingActivity::class.java)
            .addCategory(Intent.CATEGORY_DEFAULT)
            .setPackage(activity.packageName)
        WriteActivity.putWayToOpenNewEmail(intent, wayToOpenNewEmail)
        emailTo?.let {
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailTo))
        }
        activity.startActivity(intent)
    }

    private inner class TouchListener(private val popupContentView: ViewGroup) : View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View?, event: MotionEvent): Boolean {
            // Event coordinates are relative to the popup content view, so adding its screen
            // location gives a screen point; for example an event at (40, 100) with location (0,
            // 63) becomes (40, 163).
            val point = Point(event.x.roundToInt() + location[0], event.y.roundToInt() + location[1])
            // The anchor is checked first, so a tap on the anchor counts as an anchor cancel and
            // is consumed even though it also lies outside the dialog rectangle.
            if (isInAnchor(point)) {
                presenter.onCancel(CancelWay.ANCHOR_VIEW_CLICKED)
                return true
            }
            // A touch outside the window only reports the cancel and clears animateOnDismiss so a
            // following dismiss closes at once; returning false leaves the event unconsumed.
            return if (event.action == MotionEvent.ACTION_OUTSIDE) {
                animateOnDismiss = false
                presenter.onCancel(CancelWay.ALLOWED_ZONE_CLICKED)
                false
            } else {
                // Inside the window but outside the ScrollView's rectangle is the transparent
                // backdrop, which closes with animation before reporting the cancel.
                val dialog = popupContentView.getChildAt(0)
                if (!dialog.rectOnScreen().contains(point.x, point.y)) {
                    dismiss(true)
                    presenter.onCancel(CancelWay.FADE_CLICKED)
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Runs once after the first layout of a newly shown window: it records the window's screen
     * location, sizes the window and places the ScrollView.
     */
    private inner class PopupLayoutListener(private val popup: PopupWindow, private val animated: Boolean) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            val contentView = popup.contentView
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            popup.contentView.getLocationOnScreen(location)
            val parentRect = bottomBar?.rectOnScreen()
            // Without a bottom bar the window keeps its initial size and the ScrollView is not
            // positioned.
            if (parentRect == null) {
                log.e("Bottom bar area is null!")
                return
            }
            // Width matches the bottom bar and height reaches the bar's top measured from the
            // window's top; for example bar top 1800 and window top 63 give a height of 1737,
            // while on API 24 the raw 1800 is used.
            popup.update(parentRect.width(), if (isSdk24()) parentRect.top else parentRect.top - location[1])
            layoutScrollView(popup.contentView as ViewGroup, parentRect, animated)
        }
    }

    /**
     * Uses anchorView, so setup must have run before any touch reaches the popup.
     */
    private fun isInAnchor(point: Point) = anchorView.rectOnScreen().contains(point.x, point.y)

    /**
     * The fixed nesting FrameLayout, ScrollView, LinearLayout is relied on elsewhere through
     * getChildAt(0) calls in refresh, the touch listener, layoutScrollView and the close
     * animation.
     */
    private fun createPopupView(list: List<ContactModel>, withEmailToMyself: Boolean): View {
        val contentView = createContentLayout(list, withEmailToMyself)
        val scrollView = ScrollView(activity).apply {
            id = R.id.new_email_popup_scrollview
            addView(contentView)
            outlineProvider = popupOutlineProvider
            clipToOutline = true
            elevation = activity.resources.getDimension(R.dimen.new_email_popup_elevation)
            // The shadow color properties are only set when SdkUtils.isAtLeastP is true; otherwise
            // the default shadow colors apply.
            if (SdkUtils.isAtLeastP()) {
                outlineAmbientShadowColor = color(R.color.popup_ambient_shadow)
                outlineSpotShadowColor = color(R.color.popup_spot_shadow)
            }
        }
        return FrameLayout(activity).apply {
            id = R.id.new_email_popup_root
            setBackgroundColor(Color.TRANSPARENT)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            addView(scrollView)
        }
    }

    /**
     * Each contact is inserted at index 0, so contacts appear in reverse order: [a, b, c] shows c,
     * b, a, then the divider, then the optional write-to-myself row and finally the write-email
     * row. The tag keeps the emails in the original order. Exactly one row, the topmost, receives
     * applyLineLayout: the last contact when any exist, otherwise the write-to-myself row,
     * otherwise the write-email row.
     */
    private fun createContentLayout(list: List<ContactModel>, withEmailToMyself: Boolean): View =
        LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            id = R.id.new_email_popup_linear_container
            tag = list.map { it.email }

            var hasItems = false
            list.forEachIndexed { index, contact ->
                addView(createContactItem(contact, this, index, index == list.size - 1), 0)
                hasItems = true
            }
            if (list.isNotEmpty()) {
                addView(createDivider())
            }
            if (withEmailToMyself) {
                addView(createEmailToMyselfItem(this, !hasItems))
                hasItems = true
            }
            addView(createWriteEmailItem(this, !hasItems))
        }

    /**
     * The position reported to the presenter is the contact's index in the original list, not its
     * row on screen; the avatar is loaded through the image loader for the contact's account.
     */
    private fun createContactItem(contact: ContactModel, parent: ViewGroup, position: Int, singleItem: Boolean): View =
        LayoutInflater.from(activity).inflate(R.layout.new_email_popup_item, parent, false).apply {
            isClickable = true
            isFocusable = true
            setOnClickListener {
                presenter.onContactClicked(contact, position)
            }
            if (singleItem) applyLineLayout()
            val image = findViewById<ImageView>(R.id.image)
            Locator.from(activity).locate(ImageLoaderRepository::class.java).getImageLoader(contact.account)
                .loadAvatar(image, contact.email, activity)
            findViewById<TextView>(R.id.name).text = contact.email
        }

    /**
     * Its height adds the bottom padding to the line height; when it is also the top row,
     * applyLineLayout replaces these params with line height plus top padding while the bottom
     * padding stays in place.
     */
    private fun createEmailToMyselfItem(parent: ViewGroup, singleItem: Boolean): View {
        val inflater = LayoutInflater.from(activity)
        val paddingBottom = dimen(R.dimen.new_email_popup_email_to_myself_padding_bottom)

        return inflater.inflate(R.layout.new_email_popup_item, parent, false).apply {
            id = R.id.new_email_popup_email_to_myself_button
            isClickable = true
            isFocusable = true

            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dimen(R.dimen.new_email_popup_line_height) + paddingBottom
            )
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

            setOnClickListener {
                presenter.onEmailToMyselfClicked()
            }
            if (singleItem) applyLineLayout()
            findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_email_to_myself_circle)
            findViewById<TextView>(R.id.name).text = activity.getString(R.string.new_email_popup_write_to_myself)
        }
    }

    /**
     * Always the last row; it gets a ripple background, an uncropped centered icon and inverse
     * text color.
     */
    private fun createWriteEmailItem(parent: ViewGroup, singleItem: Boolean): View =
        LayoutInflater.from(activity).inflate(R.layout.new_email_popup_item, parent, false).apply {
            id = R.id.new_email_popup_write_email_button
            setBackgroundResource(R.drawable.contrast_primary_ripple)
            isClickable = true
            isFocusable = true
            setOnClickListener {
                presenter.onWriteEmailClicked()
            }
            if (singleItem) applyLineLayout()
            val button = findViewById<AppCompatRoundedImageView>(R.id.image)
            button.setCornerRadius(0f)
            button.scaleType = ImageView.ScaleType.CENTER
            button.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.new_email_btn))

            findViewById<TextView>(R.id.name).apply {
                text = activity.getString(R.string.new_email_popup_write_email)
                setTextColor(color(R.color.text_inverse))
            }
        }

    /**
     * Ignored when not shown; the flag is stored before PopupWindow.dismiss because the overridden
     * dismiss reads it to pick the animation.
     */
    override fun dismiss(animated: Boolean) {
        if (!isShown) return
        animateOnDismiss = animated
        popupWindow?.dismiss()
    }

    /**
     * The presenter is notified before the animated dismiss, and it is notified even when the
     * popup is not shown.
     */
    fun onBackPressed() {
        presenter.onCancel(CancelWay.BACK_BUTTON_CLICKED)
        dismiss(true)
    }

    fun reload() {
        presenter.reload()
    }

    /**
     * With animation, the ScrollView scales out and the real dismiss is called only when the
     * animation ends, while onDismiss(true) fires as soon as it starts; without animation the
     * window closes first and onDismiss(false) follows.
     */
    private inner class PopupWindowWithCloseAnimation(activity: Activity) : PopupWindow(activity) {

        override fun dismiss() {
            isShown = false
            if (animateOnDismiss) {
                val scaleAnimation = createScaleAnimation(ScaleDirection.SCALE_OUT, 0.5f)
                scaleAnimation.setAnimationListener(object : AnimationEndListener() {
                    override fun onAnimationEnd(animation: Animation?) {
                        super@PopupWindowWithCloseAnimation.dismiss()
                    }
                })
                (contentView as ViewGroup).getChildAt(0).startAnimation(scaleAnimation)
                onDismiss?.invoke(true)
            } else {
                super.dismiss()
                onDismiss?.invoke(false)
            }
        }
    }

    override fun isShowing() = isShown

    /**
     * Must run before the popup is shown or touched, since anchorView is lateinit; the presenter
     * learns from the saved state whether the popup was shown before recreation.
     */
    fun setup(anchorView: View, offset: Int, bottomBar: View, savedInstanceState: Bundle?) {
        this.anchorView = anchorView
        this.offset = offset
        this.bottomBar = bottomBar

        presenter.onViewCreated(savedInstanceState?.getBoolean(SHOWN_EXTRA_KEY) == true)
    }

    fun saveState(bundle: Bundle) {
        bundle.putBoolean(SHOWN_EXTRA_KEY, isShowing())
    }

    private fun dimen(@DimenRes resId: Int) = activity.resources.getDimensionPixelSize(resId)

    private fun color(@ColorRes resId: Int) = ContextCompat.getColor(activity, resId)

    /**
     * Places the ScrollView inside the full-size window by margins so its bottom sits just above
     * the anchor. measure(0, 0) uses unspecified specs to get its natural size.
     */
    private fun layoutScrollView(popupContentView: ViewGroup, parentRect: Rect, animated: Boolean) {
        val scrollView = popupContentView.getChildAt(0) as ScrollView

        // The point becomes the horizontal center and top edge of the anchor.
        val anchoredPoint = anchorView.centerOnScreen()
        anchoredPoint.offset(0, -anchorView.height / 2)
        scrollView.measure(0, 0)

        val scrollHorizontalMargin = dimen(R.dimen.new_email_popup_min_horizontal_margin)
        val parentWidth = parentRect.width()
        val locationYOnScreen = location[1]

        // Centers the popup over the anchor relative to the window, keeps at least the minimum
        // margin and then shifts left by any overflow past the right edge; for example anchor x
        // 900, width 400, margin 16 and parent width 1080 give 700, overflow 36, so 664.
        val startMargin = (anchoredPoint.x - scrollView.measuredWidth / 2 - location[0])
            .coerceAtLeast(scrollHorizontalMargin)
            .let { if (it + scrollView.measuredWidth + scrollHorizontalMargin > parentWidth) it - (it + scrollView.measuredWidth + scrollHorizontalMargin - parentWidth) else it }

        // Uses the higher of the anchor top and the bar top, in screen coordinates, minus the
        // configured offset.
        val viewTop = min(anchoredPoint.y, parentRect.top) - offset

        // Margin that puts the popup bottom at viewTop relative to the window top; for example
        // viewTop 1700, height 600 and window top 63 give 1037.
        var topMargin = viewTop - scrollView.measuredHeight - locationYOnScreen
        var bottomMargin = 0
        val minMarginTop = dimen(R.dimen.new_email_popup_min_margin_top)
        var isShownAboveAnchor = true
        // When that margin is below the minimum, the popup is pinned to the minimum top and a
        // bottom margin keeps it ending at viewTop; on API 24 the window top is added back to
        // match the height used in PopupLayoutListener.
        if (topMargin < minMarginTop) {
            topMargin = minMarginTop
            bottomMargin = parentRect.top - viewTop
            if (isSdk24()) bottomMargin += locationYOnScreen
            isShownAboveAnchor = false
        }

        scrollView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(startMargin, topMargin, 0, bottomMargin)
        }

        // Not enough room above the anchor: request another layout pass of the scroll view
        if (!isShownAboveAnchor) {
            // The posted request runs after the current layout callback has returned.
            handler.post { scrollView.requestLayout() }
        }
        // Scales in from the bottom center, so the popup appears to grow upward out of the anchor.
        if (animated) {
            scrollView.startAnimation(createScaleAnimation(direction = ScaleDirection.SCALE_IN, pivotX = 0.5f))
        }
    }

    private fun createDivider(): View {
        return View(activity).apply {
            setBackgroundColor(color(R.color.divider))
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dimen(R.dimen.divider_primary)
            )
        }
    }

    /**
     * Gives the row a fixed popup width and adds the top padding to its height, keeping its other
     * paddings.
     */
    private fun View.applyLineLayout() {
        val lineHeight = dimen(R.dimen.new_email_popup_line_height)
        val paddingTop = dimen(R.dimen.new_email_popup_padding_top)

        layoutParams = LinearLayout.LayoutParams(
            dimen(R.dimen.new_email_popup_width),
            lineHeight + paddingTop
        )
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    /**
     * True only on exactly API 24, not on later versions; window size and bottom margin use raw
     * screen coordinates there.
     */
    private fun isSdk24() = Build.VERSION.SDK_INT == Build.VERSION_CODES.N

    /**
     * Scales both axes between 0 and 1 around the given x pivot and the view's bottom edge, over
     * 150 ms.
     */
    private fun createScaleAnimation(direction: ScaleDirection, pivotX: Float): Animation {
        val (start, end) = when (direction) {
            ScaleDirection.SCALE_IN -> 0.0f to 1.0f
            ScaleDirection.SCALE_OUT -> 1.0f to 0.0f
        }
        val animation =  ScaleAnimation(
            start, end, start, end,
            Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, 1.0f
        )
        animation.duration = 150
        animation.interpolator = LinearOutSlowInInterpolator()
        return animation
    }

    private enum class ScaleDirection {
        SCALE_IN,
        SCALE_OUT
    }

    companion object {
        private val log = Log.getLog(NewEmailPopup::class.java)
        /**
         * Bundle key for the shown flag, made unique by prefixing the class name.
         */
        private val SHOWN_EXTRA_KEY = NewEmailPopup::class.java.name + "_is_shown_extra"
    }
}
