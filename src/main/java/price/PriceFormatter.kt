package price

import java.math.BigDecimal

/** Prices as the server sends them ("9.90"), shown without trailing zeros ("9.9"). */
object PriceFormatter {
    fun formatPrice(price: String): String =
        price.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: price

    /** A price as a number, 0 when it is none. */
    fun toPriceValue(price: String): Double = price.toDoubleOrNull() ?: 0.0

    /** What a price saves against another, shown like a price. */
    fun formatSaving(from: String, to: String): String =
        formatPrice(((from.toBigDecimalOrNull() ?: BigDecimal.ZERO) - (to.toBigDecimalOrNull() ?: BigDecimal.ZERO)).toPlainString())
}

fun String.formatPrice(): String = PriceFormatter.formatPrice(this)
