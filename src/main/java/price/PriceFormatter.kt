package price

import java.math.BigDecimal

/** Prices as the server sends them ("9.90"), shown without trailing zeros ("9.9"). */
object PriceFormatter {
    fun formatPrice(price: String): String =
        price.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: price
}

fun String.formatPrice(): String = PriceFormatter.formatPrice(this)
