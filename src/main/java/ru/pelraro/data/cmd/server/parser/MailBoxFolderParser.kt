/*
 * Builds a MailBoxFolder from a server folder object. Only "id" is required; a missing count, name
 * or flag becomes 0, "" or false.
 */
package ru.pelraro.data.cmd.server.parser

import org.json.JSONObject
import ru.pelraro.data.entities.MailBoxFolder

/**
 * A folder of the server's folder list.
 */
object MailBoxFolderParser : JSONParser() {
    override fun parse(json: JSONObject): MailBoxFolder = MailBoxFolder(
        json.getLong("id"),
        json.optInt("messages_count"),
        json.optString("name"),
        json.optBoolean("access_restricted")
    )
}
