/*
 * LinkedHashMap that keeps insertion order and carries a mutable flag. Every mutator here (clear,
 * put, putAll, remove) calls checkMutable first, so after makeImmutable all writes throw
 * UnsupportedOperationException. put and putAll also pass each key and value to
 * ProtoInternal.checkNotNull. equals and hashCode compare by content, treating byte arrays by
 * their bytes.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap<K, V> extends LinkedHashMap<K, V> {

    @Override
    public void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        if (isEmpty()) {
            return Collections.emptySet();
        }
        return super.entrySet();
    }

    @Override
    public boolean equals(Object o) {
        // Any Map can compare equal, not just this class, as long as keys and values match under
        // valuesEqual.
        return o instanceof Map && mapsEqual(this, (Map) o);
    }

    /**
     * Throws an {@code UnsupportedOperationException} if this map is not mutable.
     */
    public final void checkMutable() {
        if (!isMutable()) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public int hashCode() {
        // The sum is independent of iteration order, so two maps holding the same entries hash the
        // same.
        return mapHashCode(this);
    }

    /**
     * Returns {@code true} if this map is mutable.
     */
    public boolean isMutable() {
        return mutable;
    }

    /**
     * Makes this map immutable.
     */
    public void makeImmutable() {
        mutable = false;
    }

    public void putAllChecked(ImmutableLinkedMap<K, V> other) {
        // The mutability check runs even when other is empty, so a frozen map rejects this call
        // regardless.
        checkMutable();
        if (!other.isEmpty()) {
            putAll(other);
        }
    }

    public ImmutableLinkedMap<K, V> copy() {
        // Both branches return a new, mutable map, whatever the state of the source.
        if (isEmpty()) {
            return new ImmutableLinkedMap<>();
        }
        return new ImmutableLinkedMap<K, V>(this);
    }

    private ImmutableLinkedMap() {}

    public ImmutableLinkedMap(Map<K, V> m) {
        super(m);
    }

    @Override
    public V put(K key, V value) {
        checkMutable();
        ProtoInternal.checkNotNull(key);
        ProtoInternal.checkNotNull(value);
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        checkMutable();
        checkNullEntries(m);
        super.putAll(m);
    }

    @Override
    public V remove(Object key) {
        checkMutable();
        return super.remove(key);
    }

    /**
     * Starts true; makeImmutable sets it to false.
     */
    public boolean mutable = true;

    public static final ImmutableLinkedMap<?, ?> EMPTY = new ImmutableLinkedMap<>();
    
    static {
        // Freezes the shared instance at class load, so the map returned by empty() rejects
        // writes.
        EMPTY.makeImmutable();
    }

    @SuppressWarnings("unchecked")
    public static <K, V> ImmutableLinkedMap<K, V> empty() {
        // EMPTY holds no entries and rejects writes, so the unchecked cast never exposes an
        // element of the wrong type.
        return (ImmutableLinkedMap<K, V>) EMPTY;
    }

    public static <K, V> int mapHashCode(Map<K, V> map) {
        int result = 0;
        for (Map.Entry<K, V> entry : map.entrySet()) {
            // Each entry adds key hash XOR value hash; for example 3 ^ 5 adds 6.
            result += valueHashCode(entry.getKey()) ^ valueHashCode(entry.getValue());
        }
        return result;
    }

    public static <K, V> boolean mapsEqual(Map<K, V> a, Map<K, V> b) {
        if (a == b) {
            return true;
        }
        if (a.size() != b.size()) {
            return false;
        }
        for (Map.Entry<K, V> entry : a.entrySet()) {
            // containsKey is checked first so that a missing key is not confused with a key whose
            // get result compares equal.
            if (!b.containsKey(entry.getKey())) {
                return false;
            }
            if (!valuesEqual(entry.getValue(), b.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("ReferenceEquality")
    public static boolean valuesEqual(Object a, Object b) {
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a.equals(b);
    }

    public static int valueHashCode(Object value) {
        if (value instanceof byte[]) {
            return ProtoInternal.hashBytes((byte[]) value);
        }
        if (value instanceof ProtoInternal.EnumValue) {
            // Any key or value of this type makes hashing the map throw.
            throw new UnsupportedOperationException();
        }
        return value.hashCode();
    }

    public static void checkNullEntries(Map<?, ?> map) {
        for (Object key : map.keySet()) {
            ProtoInternal.checkNotNull(key);
            // Every key and value is checked before super.putAll copies anything.
            ProtoInternal.checkNotNull(map.get(key));
        }
    }
}
