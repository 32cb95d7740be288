package androidx.databinding;

/**
 * What data binding generates for an app whose binding adapters are all static: an empty
 * component, which the data-binding runtime's mappers (DataBinderMapperImpl) take.
 */
public interface DataBindingComponent {
}
