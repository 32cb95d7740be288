/*
 * Wraps a string iterator so each next() returns a new StringEntry; an element that is not a
 * String throws ClassCastException.
 */
package unnamed;

import java.util.Iterator;

public final class MappingIterator implements Iterator {

  public final Iterator delegate;

  public MappingIterator(Iterator delegate) {
    this.delegate = delegate;
  }

  @Override
  public final boolean hasNext() {
    return delegate.hasNext();
  }

  @Override
  public final Object next() {
    return new StringEntry((String) delegate.next());
  }
}
