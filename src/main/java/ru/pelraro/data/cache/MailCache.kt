package ru.pelraro.data.cache

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread

/**
 * The mail items held in memory: a folder's mails and thread representations as its last database
 * load gave them, and the meta threads of the last sync that brought them. Read from any thread.
 */
class MailCache {
    val mailThreadsCache = MailThreadsCache()
    val mailHeadersCache = MailHeadersCache()
    val metaThreadsCache = MetaThreadsCache()
}

/**
 * Items of the folders: each folder's as its last database load gave them.
 */
open class FolderItemsCache<T> {
    private val byFolder = HashMap<Long, List<T>>()

    @Synchronized
    fun put(folderId: Long, items: List<T>) {
        byFolder[folderId] = items
    }

    @Synchronized
    fun getAll(folderId: Long, limit: Int): List<T> = byFolder[folderId].orEmpty().take(limit)

    @Synchronized
    protected fun all(): List<T> = byFolder.values.flatten()
}

class MailHeadersCache : FolderItemsCache<MailMessage>()

class MailThreadsCache : FolderItemsCache<MailThreadRepresentation>() {
    fun select(query: IndexQuery): List<MailThreadRepresentation> {
        val selected = all().filter { representation ->
            query.conditions.all { (field, value) ->
                when (field) {
                    CacheIndexField.FOLDER_ID -> representation.folderId == value
                    CacheIndexField.ACCOUNT -> representation.account == value
                }
            }
        }
        return if (query.limit > 0) selected.take(query.limit) else selected
    }
}

class MetaThreadsCache {
    @get:Synchronized
    @set:Synchronized
    var all: List<MetaThread> = emptyList()
}
