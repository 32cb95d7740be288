package unnamed;

import com.lanlaren.app.model.stock.AccountList;

import java.util.ArrayList;

/**
 * The stock (radar) accounts of the last load, kept in memory beside the session's stored copy.
 */
public class StockAccountCache {

    private static ArrayList<AccountList.AccountInfo> accounts;

    public static void saveAccounts(ArrayList<AccountList.AccountInfo> list) {
        accounts = list;
    }
}
