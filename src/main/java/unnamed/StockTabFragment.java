package unnamed;

/**
 * A page of the stock detail screen's tab pager: told when its tab comes to the front and when it
 * leaves.
 */
public interface StockTabFragment {

    void onPageVisible();

    void onPageInvisible();
}
