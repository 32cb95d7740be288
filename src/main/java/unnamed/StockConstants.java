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

    /** A prefix the quotes service may put before a stock id in a quote's secu_code: removed to match the rows. */
    public static final String CODE_PREFIX = "rador:";
}
