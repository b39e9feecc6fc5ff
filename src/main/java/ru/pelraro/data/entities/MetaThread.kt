package ru.pelraro.data.entities

/**
 * Mails of one kind gathered into one row of a folder's list: their last senders and domains.
 */
class MetaThread(val folderId: Long, val lastDomains: List<String>, val lastSenders: List<LastSender>) {

    /**
     * One of the last senders: the name, the subject of the mail and whether it is unread.
     */
    class LastSender(val name: String, val subject: String?, val isUnread: Boolean)
}
