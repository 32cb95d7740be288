/*
 * Helpers for choosing between two references and for building compact toString output.
 * ToStringHelper keeps a singly linked chain of value holders behind an empty head node; add
 * appends unnamed values at tail, and toString walks the chain to print them as ClassName{...},
 * skipping entries according to the omit flags.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

public final class ObjectHelper {
	private ObjectHelper() {}

	/**
	 * Returns a when it is non-null, otherwise b; it throws only when both are null, so the result
	 * is never null.
	 */
	public static <T> T firstNonNull(T a, T b) {
		if (a != null) {
			return a;
		}
		if (b == null) {
			throw new NullPointerException("Both parameters are null");
		}
		return b;
	}

	public static ToStringHelper toStringHelper(Object self) {
		return new ToStringHelper(self.getClass().getSimpleName());
	}

	public static final class ToStringHelper {
		public final String className;
		/**
		 * head is a sentinel that holds no value; real entries start at head.next, and tail begins
		 * equal to head.
		 */
		public final ValueHolder head = new ValueHolder();
		public ValueHolder tail = head;
		public boolean omitNullValues = false;
		public boolean omitEmptyValues = false;

		public ToStringHelper(String className) {
			this.className = Preconditions.checkNotNull(className);
		}

		public static class ValueHolder {
			public String name;
			public Object value;
			public ValueHolder next;
		}

		// Appends a new holder to the end of the chain.
		public final ValueHolder addHolder() {
			ValueHolder valueHolder = new ValueHolder();
			// Links the holder after tail and moves tail onto it in one step, so each append takes
			// constant time.
			tail = tail.next = valueHolder;
			return valueHolder;
		}

		public final ToStringHelper addValue(Object value) {
			addHolder().value = value;
			return this;
		}

		public ToStringHelper add(Object value) {
			return addValue(value);
		}

		@Override
		public String toString() {
			boolean omitNullValuesSnapshot = omitNullValues;
			boolean omitEmptyValuesSnapshot = omitEmptyValues;
			String nextSeparator = "";
			StringBuilder builder = new StringBuilder(32).append(className).append('{');
			for (ValueHolder valueHolder = head.next;
					valueHolder != null;
					valueHolder = valueHolder.next) {
				Object value = valueHolder.value;
				// An entry prints if it is unconditional, if it is null and nulls are kept, or if
				// it is non-null and either empty values are kept or it is not empty.
				if (valueHolder instanceof UnconditionalValueHolder
						|| (value == null
								? !omitNullValuesSnapshot
								: !omitEmptyValuesSnapshot || !isEmpty(value))) {
					builder.append(nextSeparator);
					nextSeparator = ", ";

					String name = valueHolder.name;
					if (name != null) {
						builder.append(name).append('=');
					}
					// The array is wrapped in a one-element array for deepToString, and the outer
					// brackets are then cut off: an int[] {1, 2} becomes "[[1, 2]]" and prints as
					// [1, 2], with nested arrays expanded.
					if (value != null && value.getClass().isArray()) {
						Object[] objectArray = {value};
						String arrayString = Arrays.deepToString(objectArray);
						builder.append(arrayString, 1, arrayString.length() - 1);
					} else {
						builder.append(value);
					}
				}
			}
			return builder.append('}').toString();
		}

		/**
		 * Needs a non-null value, and toString only calls it with one; values of any type not
		 * tested here count as non-empty.
		 */
		public static boolean isEmpty(Object value) {
			if (value instanceof CharSequence) {
				return ((CharSequence) value).length() == 0;
			} else if (value instanceof Collection) {
				return ((Collection) value).isEmpty();
			} else if (value instanceof Map) {
				return ((Map) value).isEmpty();
			} else if (value instanceof Optional) {
				return !((Optional) value).isPresent();
			} else if (value.getClass().isArray()) {
				return Array.getLength(value) == 0;
			}
			return false;
		}

		public static final class UnconditionalValueHolder extends ValueHolder {
			private UnconditionalValueHolder() {}
		}
	}
}
