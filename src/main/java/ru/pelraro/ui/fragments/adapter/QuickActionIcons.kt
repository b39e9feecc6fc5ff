package ru.pelraro.ui.fragments.adapter

import com.my.mail.R

/**
 * The icons of a mail row's quick actions: mark as read and delete.
 */
internal interface QuickActionIcons {
    val readIcon: Int
    val deleteIcon: Int
}

internal class LeelooQuickActionIcons : QuickActionIcons {
    override val readIcon = R.drawable.leeloo_ic_quick_action_read
    override val deleteIcon = R.drawable.leeloo_ic_quick_action_delete
}

internal class DefaultQuickActionIcons : QuickActionIcons {
    override val readIcon = R.drawable.ic_quick_action_read
    override val deleteIcon = R.drawable.ic_quick_action_delete
}
