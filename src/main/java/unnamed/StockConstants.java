package unnamed;

import java.util.ArrayList;

public class StockConstants {

    /**
     * The symbol groups whose profit and loss are estimated, as the radar symbols answer gives
     * them; null until that answer arrives.
     */
    public static ArrayList<String> estProfitGroup;
}
