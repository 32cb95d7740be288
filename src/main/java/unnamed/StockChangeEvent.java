package unnamed;

import com.lanlaren.app.model.stock.UserFavoriteStocks;

/**
 * Posted when the user adds a stock to the favourites or removes one; the other field is
 * null.
 */
public class StockChangeEvent {
    public final UserFavoriteStocks.FavoriteStock added;
    public final UserFavoriteStocks.FavoriteStock removed;

    public StockChangeEvent(UserFavoriteStocks.FavoriteStock added, UserFavoriteStocks.FavoriteStock removed) {
        this.added = added;
        this.removed = removed;
    }
}
