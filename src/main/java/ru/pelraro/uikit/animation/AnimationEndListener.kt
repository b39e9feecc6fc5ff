package ru.pelraro.uikit.animation

import android.view.animation.Animation

/**
 * An animation listener that hears only of the animation's end.
 */
abstract class AnimationEndListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
