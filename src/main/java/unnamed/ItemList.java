/*
 * A list of Item values, empty or built from the given items.
 */
package unnamed;

public class ItemList extends ObjectArrayList<Item> {
  public ItemList() {
  }
  public ItemList(Item... items) {
    super(items);
  }
}
