/*
 * A list base class that can be frozen. mutable starts as true, makeImmutable sets it to false,
 * and every mutating override first calls checkMutable, which throws UnsupportedOperationException
 * once the list is frozen. Reads, equals and hashCode work in either state. Storage and element
 * access are left to subclasses through AbstractList.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

/**
 * A mutable {@link java.util.List} that records whether or not it is mutable.
 *
 * <p>This implementation builds on top of {@link AbstractList}, defining mutation methods in terms
 * of {@link #add(int, Object)} and {@link #remove(int)} methods. Subclasses must override
 * these methods with a suitable implementation.
 */
public abstract class MutableList<E> extends AbstractList<E> implements ListTypes.LockableList<E> {

  /**
   * Public and writable; makeImmutable is the only method that changes it.
   */
  public boolean mutable = true;

  public void checkMutable() {
    if (!mutable) {
      throw new UnsupportedOperationException();
    }
  }

  @Override
  public boolean add(E e) {
    checkMutable();
    return super.add(e);
  }

  @Override
  public boolean addAll(Collection<? extends E> c) {
    checkMutable();
    return super.addAll(c);
  }

  @Override
  public void clear() {
    checkMutable();
    super.clear();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof List)) {
      return false;
    }
    // A list without RandomAccess falls back to AbstractList's iterator-based comparison rather
    // than the indexed loop below.
    if (!(o instanceof RandomAccess)) {
      return super.equals(o);
    }
    List<?> other = (List<?>) o;
    // Unequal sizes return false before any element is compared.
    int size = size();
    if (size != other.size()) {
      return false;
    }
    for (int i = 0; i < size; i++) {
      if (!get(i).equals(other.get(i))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void makeImmutable() {
    // Final, so subclasses cannot change how freezing works.
    mutable = false;
  }

  @Override
  public int hashCode() {
    int hash = 1;
    for (int i = 0, size = size(); i < size; ++i) {
      // Uses the same 31-based formula as List.hashCode; for example [1, 2] gives (31*1 + 1)*31 +
      // 2 = 994.
      hash = (31 * hash) + get(i).hashCode();
    }
    return hash;
  }

  @Override
  public boolean isMutable() {
    return mutable;
  }

  @Override
  public E remove(int index) {
    checkMutable();
    return super.remove(index);
  }

  @Override
  public boolean remove(Object o) {
    checkMutable();
    // Only the first match is removed; remove(index) then performs the mutability check again.
    final int index = indexOf(o);
    if (index == -1) {
      return false;
    }
    remove(index);
    return true;
  }

  @Override
  public boolean removeAll(Collection<?> c) {
    checkMutable();
    return super.removeAll(c);
  }

  @Override
  public boolean retainAll(Collection<?> c) {
    checkMutable();
    return super.retainAll(c);
  }

  @Override
  public E set(int index, E element) {
    checkMutable();
    return super.set(index, element);
  }

  @Override
  public void add(int index, E element) {
    checkMutable();
    super.add(index, element);
  }

  @Override
  public boolean addAll(int index, Collection<? extends E> c) {
    checkMutable();
    return super.addAll(index, c);
  }
}
