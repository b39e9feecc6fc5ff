package ru.pelraro.ui.emailpopup

import android.content.Context
import ru.pelraro.accessevent.Lifecycle
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.arbiter.SuccessObserver
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.LoadRecentContacts
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.ui.emailpopup.NewEmailPopupPresenter.CancelWay
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail
import ru.pelraro.utils.Locator

/**
 * The new e-mail popup's presenter: the popup lists the recent contacts of the active account (the
 * senders of its latest mails, at most the configuration's count), the to-myself row when the
 * configuration enables it and the write e-mail row. A choice closes the popup and opens the
 * write-mail screen; the anchor closes the popup (the other ways close it themselves). The contacts
 * of a screen destroyed meanwhile are dropped.
 */
internal class NewEmailPopupPresenterImpl(
    private val view: NewEmailPopupPresenter.View,
    private val lifecycle: Lifecycle,
    private val context: Context
) : NewEmailPopupPresenter {
    private val account: String? get() = CommonDataManager.from(context).activeLogin

    override fun onViewCreated(wasShown: Boolean) {
        if (wasShown) load(false)
    }

    override fun reload() = load(true)

    override fun onContactClicked(contact: ContactModel, position: Int) = open(contact.email, WayToOpenNewEmail.RECENT_CONTACT)

    override fun onEmailToMyselfClicked() = open(account, WayToOpenNewEmail.EMAIL_TO_MYSELF)

    override fun onWriteEmailClicked() = open(null, WayToOpenNewEmail.WRITE_EMAIL)

    override fun onCancel(cancelWay: CancelWay) {
        if (cancelWay == CancelWay.ANCHOR_VIEW_CLICKED) view.dismiss(true)
    }

    private fun open(emailTo: String?, way: WayToOpenNewEmail) {
        view.dismiss(false)
        view.createActivity(emailTo, way)
    }

    private fun load(animated: Boolean) {
        val login = account ?: return
        val config = ConfigurationRepository.from(context).configuration.newEmailPopupConfig
        LoadRecentContacts(context, LoadRecentContacts.Params(login, config.contactsCount))
            .execute(Locator.locate(context, RequestArbiter::class.java))
            .observe(Schedulers.mainThread(), object : SuccessObserver<AsyncDbHandler.CommonResponse<MailMessage, Int>>() {
                override fun onDone(result: AsyncDbHandler.CommonResponse<MailMessage, Int>) {
                    if (lifecycle.isDestroyed()) return
                    val contacts = result.items.orEmpty().map { ContactModel(it.from, login) }
                    if (view.isShowing()) {
                        view.refresh(contacts, config.isEmailToMyselfEnabled)
                    } else {
                        view.show(contacts, config.isEmailToMyselfEnabled, animated)
                    }
                }
            })
    }
}
