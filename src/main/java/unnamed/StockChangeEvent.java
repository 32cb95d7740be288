package unnamed;

/** Posted (sticky) when the stock a detail screen shows should change. */
public class StockChangeEvent {
}
