package unnamed

import java.math.BigDecimal
import java.util.Locale

object AmountFormatter {

    /**
     * An amount with thousands separators, its decimals as typed: "1234567.5" gives "1,234,567.5"
     * and "1000." gives "1,000.". Text that is no number comes back as it is.
     */
    @JvmStatic
    fun format(amount: String): String {
        val dot = amount.indexOf('.')
        val whole = if (dot < 0) amount else amount.substring(0, dot)
        if (whole.isEmpty() || whole.any { !it.isDigit() }) return amount
        val grouped = String.format(Locale.US, "%,d", BigDecimal(whole).toBigInteger())
        return if (dot < 0) grouped else grouped + amount.substring(dot)
    }
}
