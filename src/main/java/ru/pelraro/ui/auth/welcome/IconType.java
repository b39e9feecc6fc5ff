/*
 * Pairs each welcome-screen icon with a drawable resource id and a flag that says whether the icon
 * container needs a filled background. The welcome fragment reads both when it draws the icon.
 */
package ru.pelraro.ui.auth.welcome;

import androidx.annotation.DrawableRes;

public enum IconType {
    SMALL_MOBILE(2131231751, false),
    BIG_MOBILE(2131231744, false),
    MESSAGES_FOCUS(2131231747, false),
    MESSAGES_OUT_FOCUS(2131231749, false),
    MESSAGES_FOCUS_WITH_BG(2131231748, true),
    MESSAGES_OUT_FOCUS_WITH_BG(2131231750, true);

    @DrawableRes
    private final int mResId;

    private final boolean mIsNeedContainerIconBg;

    IconType(@DrawableRes int resId, boolean isNeedContainerIconBg) {
        mResId = resId;
        mIsNeedContainerIconBg = isNeedContainerIconBg;
    }

    @DrawableRes
    public int getResId() {
        return mResId;
    }

    public boolean isNeedContainerIconBg() {
        return mIsNeedContainerIconBg;
    }
}
