/*
 * Builds a MetaThread for the folder given at construction from a server object. The "id",
 * "domains" and "senders" fields, and each sender's "name", are required. A missing one throws
 * JSONException.
 */
package ru.pelraro.data.cmd.server.parser

import org.json.JSONObject
import ru.pelraro.data.entities.MetaThread

/**
 * A meta thread of the folder: its domains and its last senders.
 */
class MetaThreadParser(private val folderId: Long) : JSONParser() {
    override fun parse(json: JSONObject): MetaThread {
        val domains = json.getJSONArray("domains")
        val senders = json.getJSONArray("senders")
        return MetaThread(
            folderId,
            (0 until domains.length()).map { domains.getString(it) },
            (0 until senders.length()).map {
                val sender = senders.getJSONObject(it)
                // A sender without "subject" gets null, and one without "unread" is read.
                MetaThread.LastSender(sender.getString("name"), sender.optString("subject", null), sender.optBoolean("unread"))
            }
        ).apply { id = json.getString("id") }
    }
}
