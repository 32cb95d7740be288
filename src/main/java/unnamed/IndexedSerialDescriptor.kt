/*
 * Describes an enum-kind type and gives each element an object-kind descriptor named
 * "name.elementName", built lazily. Equality, hashing and toString all depend on the serial name
 * and the element names.
 */
package unnamed

class IndexedSerialDescriptor(name: String, elementsCount: Int) : GeneratedDescriptor(name, elementsCount = elementsCount) {
    override val kind: DescriptorKind = DescriptorKind.EnumKind
    /**
     * The array is created on first access with one entry per element, so an index outside 0 until
     * elementsCount fails on the array read.
     */
    val elementDescriptors: Array<TypeDescriptor> by lazy {
        Array(elementsCount) {
            DescriptorBuilders.buildDescriptor("$name.${getElementName(it)}", CompositeKind.ObjectKind)
        }
    }

    override fun getElementDescriptor(index: Int): TypeDescriptor = elementDescriptors[index]

    /**
     * Any TypeDescriptor whose kind is EnumKind, and whose serialName and cached element names
     * match, counts as equal, even if it is not this class.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other              -> true
        other == null               -> false
        other !is TypeDescriptor    -> false
        other.kind !== DescriptorKind.EnumKind -> false
        serialName != other.serialName -> false
        DescriptorNames.cachedSerialNames(this) != DescriptorNames.cachedSerialNames(other) -> false
        else                        -> true
    }

    /**
     * Folds the element-name hashes from a seed of 1 with factor 31, then adds the result to 31
     * times the serialName hash.
     */
    override fun hashCode(): Int = serialName.hashCode() * 31 + DescriptorElements.elementNames(this).fold(1) { obj, it -> 31 * obj + it.hashCode() }
    override fun toString(): String = DescriptorElements.elementNames(this).joinToString(", ", "$serialName(", ")")
}
