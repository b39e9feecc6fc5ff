package ru.pelraro.logic.repository.strategy.database

import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.mailbox.cmd.Command

/**
 * Loads a container's mail list items from the database: the command that loads them and the
 * content types whose change calls for a new load.
 */
internal interface DatabaseLoadStrategy<T> {
    fun createCommand(params: LoadMailsParams<T>): Command<*, *>

    fun getContentTypes(): Array<String>
}
