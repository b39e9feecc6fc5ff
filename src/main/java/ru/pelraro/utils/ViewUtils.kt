/*
 * Extension helpers that turn a view's position on the screen into its bounding rectangle and its
 * center point.
 */
package ru.pelraro.utils

import android.graphics.Point
import android.graphics.Rect
import android.view.View

/**
 * The view's bounds in screen coordinates.
 */
fun View.rectOnScreen(): Rect {
    val location = IntArray(2)
    getLocationOnScreen(location)
    // For example, a 100×40 view at (20, 300) gives Rect(20, 300, 120, 340), so its center is (70,
    // 320).
    return Rect(location[0], location[1], location[0] + width, location[1] + height)
}

fun View.centerOnScreen(): Point = rectOnScreen().let { Point(it.centerX(), it.centerY()) }
