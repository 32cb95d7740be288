/*
 * A single-method contract mapping an Input to a Result.
 */
package unnamed;

public interface Transformer2 {
  Result transform(Input input);
}
