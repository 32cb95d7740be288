package unnamed

/** Number conversions for price arithmetic. */
object MathUtils {

    /** The double with the float's decimal digits: 1.5f gives 1.5, 0.1f gives 0.1 (not 0.100000001). */
    @JvmStatic
    fun toDouble(value: Float): Double = value.toString().toDouble()
}
