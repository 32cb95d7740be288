/*
 * Converts time amounts between TimeUnitSpec units through each spec's timeUnit; the Long methods
 * truncate, while convertDouble scales by a one-unit factor to keep fractions.
 */
package unnamed

object TimeUnitConverter {
    
    /**
     * 单位转换 结果按 TimeUnit 截断 这里可能会出现0
     */
    @JvmStatic
    fun convertLong(value: Long, sourceUnit: TimeUnitSpec, targetUnit: TimeUnitSpec): Long {
        val convert = targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
        return convert
    }

    /**
     * 单位转换 结果按 TimeUnit 截断 这里可能会出现0
     */
    @JvmStatic
    fun convertLongSafe(value: Long, sourceUnit: TimeUnitSpec, targetUnit: TimeUnitSpec): Long {
        return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
    }
    
    /**
     * Convert Double time values between units
     */
    @JvmStatic
    fun convertDouble(value: Double, sourceUnit: TimeUnitSpec, targetUnit: TimeUnitSpec): Double {
        val convert = targetUnit.timeUnit.convert(1, sourceUnit.timeUnit)
        return if (convert > 0) {
            value * convert
        } else {
            // A zero factor means one source unit is smaller than one target unit, so the inverse
            // factor divides instead: 1500.0 milliseconds to seconds gives 1500.0 / 1000 = 1.5.
            val reverseConvert = sourceUnit.timeUnit.convert(1, targetUnit.timeUnit)
            value / reverseConvert
        }
    }}
