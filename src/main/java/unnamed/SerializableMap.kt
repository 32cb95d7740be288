/*
 * Serializes a map as a zero flag byte, an int count, and then each key followed by its value. On
 * read it rebuilds the entries in stream order into a LinkedHashMap. readResolve returns the map
 * itself, so deserialization yields the map rather than this wrapper.
 */
package unnamed

import java.io.Externalizable
import java.io.IOException
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

internal class SerializableMap(var map: Map<*, *>) : Externalizable {

    /**
     * Externalizable deserialization creates the instance through a public no-argument constructor
     * before calling readExternal.
     */
    constructor() : this(emptyMap<Any?, Any?>())

    private fun readResolve(): Any = map

    @Throws(IOException::class)
    override fun writeExternal(output: ObjectOutput) {
        output.writeByte(0)
        output.writeInt(map.size)
        for ((key, value) in map) {
            output.writeObject(key)
            output.writeObject(value)
        }
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    override fun readExternal(input: ObjectInput) {
        val flags = input.readByte().toInt()
        // Any flag byte other than the 0 written by writeExternal is rejected.
        if (flags != 0) {
            throw InvalidObjectException("Unsupported flags value: $flags")
        }
        val annotations = input.readInt()
        // A negative count is rejected, while zero yields an empty map.
        if (annotations < 0) {
            throw InvalidObjectException("Illegal size value: $annotations.")
        }
        val m: MutableMap<Any?, Any?> = LinkedHashMap(annotations)
        repeat(annotations) {
            val key = input.readObject()
            val value = input.readObject()
            // If a key appears twice in the stream, the later value replaces the earlier one.
            m[key] = value
        }
        map = m
    }

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
