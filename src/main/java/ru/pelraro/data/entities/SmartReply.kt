/*
 * Maps a suggested reply text to the message it belongs to, stored by ORMLite with a generated
 * key.
 */
package ru.pelraro.data.entities

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * A short reply offered for a message.
 */
@DatabaseTable(tableName = "smart_reply")
data class SmartReply(
        @DatabaseField(columnName = "message_id")
        var messageId: String = "",

        @DatabaseField(columnName = "text")
        var text: String = ""
) {
    /**
     * ORMLite sets this on insert, so it is 0 before then. Because it is declared outside the
     * constructor, data-class equality and copy ignore it.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    var id: Int = 0
}
