package ru.pelraro.ui.emailpopup

import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail

/**
 * The presenter of the new e-mail popup.
 */
interface NewEmailPopupPresenter {
    /**
     * The popup is set up; wasShown tells that it was shown before the screen restarted.
     */
    fun onViewCreated(wasShown: Boolean)

    /**
     * Loads the contacts anew and shows them, in the popup shown or in a new one.
     */
    fun reload()

    fun onContactClicked(contact: ContactModel, position: Int)

    fun onEmailToMyselfClicked()

    fun onWriteEmailClicked()

    fun onCancel(cancelWay: CancelWay)

    /**
     * How the user left the popup.
     */
    enum class CancelWay {
        ANCHOR_VIEW_CLICKED,
        ALLOWED_ZONE_CLICKED,
        FADE_CLICKED,
        BACK_BUTTON_CLICKED
    }

    interface View {
        fun show(list: List<ContactModel>, withEmailToMyself: Boolean, animated: Boolean)

        fun refresh(list: List<ContactModel>, withEmailToMyself: Boolean)

        fun createActivity(emailTo: String?, wayToOpenNewEmail: WayToOpenNewEmail)

        fun dismiss(animated: Boolean)

        fun isShowing(): Boolean
    }
}
