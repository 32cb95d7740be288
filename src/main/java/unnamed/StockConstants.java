package unnamed;

import java.util.ArrayList;

public class StockConstants {

    /**
     * The symbol groups whose profit and loss are estimated, as the radar symbols answer gives
     * them; null until that answer arrives.
     */
    public static ArrayList<String> estProfitGroup;

    /**
     * The account mode StockUtils.updateAccountMode derives from the stock accounts: 0 combined
     * (MTD/RMD), 1 a funded live account, 2 neither; 2 until a list has been seen.
     */
    public static int accountMode = 2;

    /** Appended to FX codes in quote requests (StockUtils.appendSuffixToFxCodes); none by default. */
    public static String fxCodeSuffix = "";

    /** The quotes service's delay parameter: live quotes. */
    public static final String CFD_QUOTATION_DELAY = "0";

    /** The watch list's own preferences file (the saved favourites). */
    public static final String PREFS_NAME = "self_stock";

    /** What the quotes service puts before a symbol in a quote's secu_code: nothing, it sends the symbol. */
    public static final String CODE_PREFIX = "";
}
