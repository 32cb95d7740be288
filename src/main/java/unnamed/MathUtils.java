package unnamed;

/**
 * Number helpers for prices.
 */
public class MathUtils {

    /** The nearest whole number, halves rounded up. */
    public static int round(float value) {
        return Math.round(value);
    }

    /** The double with the float's decimal digits: 1.5f gives 1.5, 0.1f gives 0.1 (not 0.100000001). */
    public static double toDouble(float value) {
        return Double.parseDouble(Float.toString(value));
    }
}
