package ru.pelraro.ui.fragments.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The options of the sidebar.
 */
class OptionsAdapter {
    /**
     * An option row: its icon and its title.
     */
    class OptionItemInfo(@DrawableRes val icon: Int, @StringRes val title: Int)
}
