/*
 * Builds an order item for the account given at construction from a JSON object's name, href and
 * img.
 */
package ru.pelraro.data.cmd.server.parser

import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.data.entities.OrderItemImpl

class OrderItemParser(private val account: String) : JSONParser() {
    @Throws(JSONException::class)
    override fun parse(json: JSONObject): OrderItemImpl? {
        val title = json.optString("name")
        // A missing or empty name yields null instead of an item.
        if (title.isEmpty()) {
            return null
        }
        return OrderItemImpl(
            account,
            title,
            json.optString("href") ?: "",
            json.optString("img") ?: ""
        )
    }
}
