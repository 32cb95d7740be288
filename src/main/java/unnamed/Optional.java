/*
 * A value holder with an empty form and a present form; of rejects null through NullChecks before
 * wrapping the value.
 */
package unnamed;

import java.io.Serializable;

public abstract class Optional<T> implements Serializable {
    private static final long serialVersionUID = 0;

    public static <T> Optional<T> empty() {
        return EmptyOptional.instance();
    }

    public static <T> Optional<T> of(T value) {
        return new PresentOptional<>(NullChecks.checkNotNull(value));
    }

    public abstract T get();

    public abstract boolean isPresent();
}
