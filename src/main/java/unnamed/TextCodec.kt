package unnamed

/**
 * Formats that implement this interface can encode values into a [String] and decode them back.
 */

public interface TextCodec : rfa {
    public fun <T> encodeToString(serializer: zfa<T>, value: T): String
    /**
     * Meant to reverse encodeToString, as the interface doc states.
     */
    public fun <T> decodeFromString(deserializer: gx2<T>, string: String): T
}
