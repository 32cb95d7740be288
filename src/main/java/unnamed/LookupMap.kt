/*
 * A read-only map type that adds a find lookup by key, returning V or null.
 */
package unnamed

interface LookupMap<K : Any, out V : Any> : Map<K, V> {
    fun find(key: K): V?
}
