package unnamed;

/**
 * Quote codes of the market indexes the screens show beside the user's stocks.
 */
public class IndexCodes {

    /** The index whose quote the home tab asks for with every stock quote. */
    public static final String TITLE_STOCK_ID = "hk-HSI";

    /** The index the watch list re-posts on the event bus when its quote arrives. */
    public static final String MAIN_INDEX = "hk-HSI";
}
