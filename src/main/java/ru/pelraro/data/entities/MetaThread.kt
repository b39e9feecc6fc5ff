package ru.pelraro.data.entities

import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.MailListItemVisitor

/**
 * Mails of one kind gathered into one row of a folder's list: their last senders and domains.
 * It lives in the cache only, under the id the server gives it.
 */
class MetaThread(val folderId: Long, val lastDomains: List<String>, val lastSenders: List<LastSender>) : MailListItem<String> {
    private var id: String? = null
    private var generatedId: Int? = null

    override fun getId(): String? = id

    override fun setId(id: String?) {
        this.id = id
    }

    override fun getGeneratedId(): Int? = generatedId

    override fun setGeneratedId(generatedId: Int?) {
        this.generatedId = generatedId
    }

    override fun <T> acceptVisitor(visitor: MailListItemVisitor<T>): T = visitor.visitMetaThread(this)

    /**
     * One of the last senders: the name, the subject of the mail and whether it is unread.
     */
    class LastSender(val name: String, val subject: String?, val isUnread: Boolean)
}
