/*
 * Holds one mail's payment data as read-only values. Type, skin, validity, status, merchant id and
 * both URLs are required. Most other text fields may be null, while photos and receipt data are
 * always non-null collections. The skin is what PayFromLetterPlate.from matches to pick a plate.
 */
package ru.pelraro.logic.content

/**
 * The payment data of a mail, parsed from its meta JSON (MailPaymentsMetaParser), as the payment
 * plates show it.
 */
class MailPaymentsMeta(
    val type: Type,
    val skin: String,
    val isValid: Boolean,
    val status: Status,
    val merchantId: String,
    val paymentUrl: String,
    val detailedUrl: String,
    val amount: String?,
    val receiver: String?,
    val currency: String?,
    val description: String?,
    val address: String?,
    val remains: String?,
    val total: String?,
    val phoneNumber: String?,
    val period: String?,
    val payer: String?,
    val previewImageUrl: String?,
    val receiptUrl: String?,
    val linkReceiptPaid: String?,
    val attachId: String?,
    val provider: String?,
    val providerLogo: String?,
    val rechargeThreshold: String?,
    val amountWithDiscount: String?,
    val articleKoapDescription: String?,
    val violationPlace: String?,
    val ctc: String?,
    val dateDeadline: String?,
    val dateDeadlineDiscount: String?,
    val doneDate: String?,
    val dateViolation: String?,
    val photos: List<String>,
    val latitude: String?,
    val longitude: String?,
    val carNumber: String?,
    val driverLicense: String?,
    val receiptData: LinkedHashMap<String, String>,
    val purpose: String?,
    val orderNumber: String?,
    val operator: String?,
    val serviceName: String?,
    val sender: String?,
    val paymentAction: String?,
) {
    /**
     * Each type carries the string it has in the JSON, and toJsonValue returns that string rather
     * than the constant's name, so BILL is written as bill.
     */
    enum class Type(private val jsonValue: String) {
        BILL("bill");

        fun toJsonValue(): String = jsonValue
    }

    enum class Status {
        DEFAULT,
        AWAITING,
        SUCCESS,
        ERROR;

        /**
         * Matching compares against the constant names ignoring case, so "success", "SUCCESS" and
         * "Success" all give SUCCESS.
         */
        companion object {
            /**
             * A missing or unknown value gives DEFAULT.
             */
            @JvmStatic
            fun fromJsonValue(value: String): Status = values().find { it.name.equals(value, ignoreCase = true) } ?: DEFAULT
        }
    }
}
