package ru.pelraro.data.cmd.server.parser

import org.json.JSONObject
import ru.pelraro.data.entities.MailMessage

/**
 * A mail of the account. Its payment meta is kept only when MailPaymentsMetaParser accepts it.
 */
class MailMessageParser(private val account: String) : JSONParser() {
    override fun parse(json: JSONObject): MailMessage = MailMessage(
        json.getString("id"),
        account,
        json.getLong("folder_id"),
        json.optString("thread_id", null),
        json.optString("from"),
        json.optString("subject"),
        json.optString("snippet"),
        json.optLong("date"),
        json.optBoolean("unread"),
        json.optJSONObject("payments_meta")?.takeIf { MailPaymentsMetaParser.parse(it) != null }?.toString()
    )
}
