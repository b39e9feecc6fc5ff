/*
 * Turns a payment metadata JSON object into a MailPaymentsMeta, or into null when it cannot be
 * read. parse wraps parseMailPaymentsMeta, which reads a few required keys with throwing getters
 * and many optional text keys with a null fallback. It hands the photo list and the receipt table
 * to two helpers. A JSONException from the required keys or the type lookup is logged together
 * with the whole JSON.
 */
package ru.pelraro.data.cmd.server.parser

import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MailPaymentsMetaParser", logLevel = Level.D)
object MailPaymentsMetaParser : JSONParser() {
    private val LOG = Log.getLog(MailPaymentsMetaParser::class.java)
    /**
     * Only JSONException is caught, so other exceptions thrown while building the result reach the
     * caller.
     */
    override fun parse(meta: JSONObject): MailPaymentsMeta? =
        try {
            parseMailPaymentsMeta(meta)
        } catch (e: JSONException) {
            LOG.w("Parsing MetaMailRuBill failed: " + e.message + " json: " + meta)
            null
        }

    private fun parseMailPaymentsMeta(meta: JSONObject): MailPaymentsMeta {
        // The "@type" string is compared with each enum constant's toJsonValue(). No match raises
        // JSONException, so parse returns null rather than a meta with a guessed type.
        val type = meta.getString("@type").let { type ->
            MailPaymentsMeta.Type.values().find { it.toJsonValue() == type } ?: throw JSONException("Unknown meta type: $type")
        }
        // skin, show, merchant_id, payment_url and detailed_url are required: a missing key, or a
        // show value that is not a boolean, throws JSONException. The optString(key, null) calls
        // give null for an absent key, while status falls back to an empty string before
        // fromJsonValue.
        return MailPaymentsMeta(
            type = type,
            skin = meta.getString("skin"),
            isValid = meta.getBoolean("show"),
            status = MailPaymentsMeta.Status.fromJsonValue(meta.optString("status")),
            merchantId = meta.getString("merchant_id"),
            paymentUrl = meta.getString("payment_url"),
            detailedUrl = meta.getString("detailed_url"),
            amount = meta.optString("amount", null),
            receiver = meta.optString("receiver", null),
            currency = meta.optString("currency", null),
            description = meta.optString("description", null),
            address = meta.optString("address", null),
            remains = meta.optString("remains", null),
            total = meta.optString("total", null),
            phoneNumber = meta.optString("phone", null),
            period = meta.optString("period", null),
            payer = meta.optString("payer", null),
            previewImageUrl = meta.optString("preview_image", null),
            receiptUrl = meta.optString("link_receipt", null),
            linkReceiptPaid = meta.optString("link_receipt_paid", null),
            attachId = meta.optString("attachid", null),
            provider = meta.optString("provider", null),
            providerLogo = meta.optString("provider_logo", null),
            rechargeThreshold = meta.optString("recharge_threshold", null),
            amountWithDiscount = meta.optString("amount_with_discount", null),
            articleKoapDescription = meta.optString("article_koap_description", null),
            violationPlace = meta.optString("violation_place", null),
            ctc = meta.optString("CTC", null),
            dateDeadline = meta.optString("date_deadline", null),
            dateDeadlineDiscount = meta.optString("date_deadline_discount", null),
            doneDate = meta.optString("done_date", null),
            dateViolation = meta.optString("date_violation", null),
            photos = parsePhotos(meta),
            latitude = meta.optString("latitude", null),
            longitude = meta.optString("longitude", null),
            carNumber = meta.optString("car_number", null),
            driverLicense = meta.optString("driver_license", null),
            receiptData = parseReceiptData(meta),
            purpose = meta.optString("purpose", null),
            orderNumber = meta.optString("order_number", null),
            operator = meta.optString("operator", null),
            serviceName = meta.optString("service_name", null),
            sender = meta.optString("sender", null),
            paymentAction = meta.optString("payment_action", null),
        )
    }

    private fun parsePhotos(meta: JSONObject): List<String> {
        val photos = mutableListOf<String>()
        // A missing or non-array "photos" key leaves the list empty. Each element is stored
        // through toString(), so a number 5 becomes "5".
        meta.optJSONArray("photos")?.let {
            for (i in 0 until it.length()) {
                photos.add(it.get(i).toString())
            }
        }
        return photos
    }

    // Keeps only entries whose field and value are both non-blank
    private fun parseReceiptData(meta: JSONObject): LinkedHashMap<String, String> {
        val data = meta.optJSONArray("receipt_data") ?: return LinkedHashMap()
        // Entries follow the array order. A repeated field overwrites the earlier value but keeps
        // its first position, so [{A,1},{B,2},{A,3}] gives {A=3, B=2}.
        val receipt = LinkedHashMap<String, String>()
        for (i in 0 until data.length()) {
            // Elements that are not objects give null here and are then dropped by the blank
            // check.
            val item = data.optJSONObject(i)
            val field = item?.optString("field")
            val value = item?.optString("value")
            if (!field.isNullOrBlank() && !value.isNullOrBlank()) {
                receipt[field] = value
            }
        }
        return receipt
    }
}
