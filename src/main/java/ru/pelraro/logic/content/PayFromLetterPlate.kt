package ru.pelraro.logic.content

/**
 * The payment plates of a letter, each named by the skin of the letter's payment data.
 */
enum class PayFromLetterPlate(val skin: String) {
    RECEIPT_VIEW("receipt_view"),
    ABANDONED_CART_VIEW("abandoned_cart_view"),
    MOBILES_PAYMENT_VIEW("mobiles_payment_view"),
    MONETA("moneta");

    companion object {
        /**
         * The plate of the given skin, or null for an unknown skin.
         */
        @JvmStatic
        fun from(skin: String?): PayFromLetterPlate? = values().firstOrNull { it.skin == skin }
    }
}
