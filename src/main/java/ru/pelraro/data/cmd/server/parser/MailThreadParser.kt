/*
 * Builds a MailThread, with its order items and per-folder representations, from one server thread
 * object. Parsing fills the thread's scalar fields first and then builds its children from nested
 * arrays. A missing "id", or a representation without "folder_id", throws JSONException and fails
 * the whole thread.
 */
package ru.pelraro.data.cmd.server.parser

import org.json.JSONArray
import org.json.JSONObject
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.OrderItemImpl
import ru.pelraro.logic.content.MailPriority

/**
 * A thread of the account with its representations (one per folder it is in) and its order: the
 * order's URLs, delivery date and items (OrderItemParser).
 */
class MailThreadParser(private val account: String) : JSONParser() {
    override fun parse(json: JSONObject): MailThread {
        val thread = MailThread()
        thread.id = json.getString("id")
        thread.accountName = account
        // The priority matches an enum name case-insensitively, so "normal" gives NORMAL. A
        // missing or unmatched value also falls back to NORMAL.
        thread.priority = MailPriority.values().find { it.name.equals(json.optString("priority"), true) } ?: MailPriority.NORMAL
        thread.messagesCount = json.optInt("length")
        thread.setOrderUrl(json.optString("order_url", null))
        thread.setOrderShopUrl(json.optString("order_shop_url", null))
        thread.deliveryDate = json.optLong("delivery_date")
        // Items for which OrderItemParser returns null are dropped. A missing array gives an empty
        // list.
        thread.setOrderItems(objects(json.optJSONArray("order_items")).mapNotNull { OrderItemParser(account).parse(it) })
        // Each representation takes thread.id, so this must run after the id is set.
        thread.setMailThreadRepresentations(objects(json.optJSONArray("representations")).map { parseRepresentation(thread.id, it) })
        return thread
    }

    private fun parseRepresentation(threadId: String, json: JSONObject): MailThreadRepresentation =
        MailThreadRepresentation(
            threadId,
            account,
            json.getLong("folder_id"),
            json.optString("subject"),
            json.optInt("length"),
            json.optInt("flagged"),
            json.optBoolean("unread"),
            json.optString("last_message_id")
        ).apply {
            setLastMessage(json.optString("snippet"), json.optLong("date"), json.optString("order_status", null),
                json.optString("order_extend_status", null))
        }

    /**
     * A null array yields the empty range 0 until 0, so the !! is reached only when the array
     * exists. Each element must be an object, or getJSONObject throws.
     */
    private fun objects(array: JSONArray?): List<JSONObject> = (0 until (array?.length() ?: 0)).map { array!!.getJSONObject(it) }
}
