/*
 * Checks the JSON parsers for payment metadata and order items. The tests show which JSON keys
 * fill which fields, and when parse returns null instead of an object.
 */
package ru.pelraro.data.cmd.server.parser

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelraro.data.entities.OrderItemImpl
import ru.pelraro.logic.content.MailPaymentsMeta

@RunWith(RobolectricTestRunner::class)
class ParsersTest {

    private fun payment(type: String) = JSONObject("""{"@type": "$type", "skin": "receipt_view", "show": true,
        "status": "awaiting", "merchant_id": "water", "payment_url": "https://pay", "detailed_url": "https://details",
        "amount": "120", "phone": "+7 900", "preview_image": "https://img", "link_receipt": "https://receipt",
        "purpose": "Water for May", "service_name": "Water", "sender": "bills@water.example",
        "receipt_data": [{"field": "Account", "value": "123"}, {"field": "", "value": "x"}]}""")

    @Test
    fun paymentMetaIsParsedUnderThePlatesNames() {
        // The type string comes from the enum's own JSON value, so the test follows whatever
        // string BILL maps to.
        val meta = MailPaymentsMetaParser.parse(payment(MailPaymentsMeta.Type.BILL.toJsonValue()))!!

        assertTrue(meta.isValid)
        assertEquals(MailPaymentsMeta.Status.AWAITING, meta.status)
        assertEquals(listOf("water", "120", "+7 900", "https://img", "https://receipt", "Water for May", "Water", "bills@water.example"),
                listOf(meta.merchantId, meta.amount, meta.phoneNumber, meta.previewImageUrl, meta.receiptUrl, meta.purpose,
                        meta.serviceName, meta.sender))
        // The JSON has no order number, so the field stays null.
        assertNull(meta.orderNumber)
        // The entry with an empty field name is dropped, leaving only Account.
        assertEquals(linkedMapOf("Account" to "123"), meta.receiptData)
    }

    @Test
    fun paymentMetaOfAnUnknownTypeGivesNull() {
        // An unknown @type yields null rather than metadata.
        assertNull(MailPaymentsMetaParser.parse(payment("coupon")))
    }

    @Test
    fun orderItemIsParsedForItsAccount() {
        val item = OrderItemParser("user@example.com").parse(JSONObject("""{"name": "Book", "href": "https://shop/book", "img": "https://img/book"}"""))

        assertEquals(OrderItemImpl("user@example.com", "Book", "https://shop/book", "https://img/book"), item)
    }

    @Test
    fun orderItemWithoutANameGivesNull() {
        // Without a name the parser returns null, even though href is present.
        assertNull(OrderItemParser("user@example.com").parse(JSONObject("""{"href": "https://shop/book"}""")))
    }
}
