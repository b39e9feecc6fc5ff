package ru.pelraro.util.push

import ru.pelraro.data.entities.MailBoxFolder

object Entity {
    /**
     * A push with its folder as the database knows it; null while the folder is unknown.
     */
    class NotificationData(val push: NewMailPush, val folder: MailBoxFolder?)
}
