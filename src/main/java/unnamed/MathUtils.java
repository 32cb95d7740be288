package unnamed;

/**
 * Number helpers for prices.
 */
public class MathUtils {

    /** The nearest whole number, halves rounded up. */
    public static int round(float value) {
        return Math.round(value);
    }
}
