package unnamed

import com.lanlaren.app.db.data.SymbolBean
import io.reactivex.Completable
import io.reactivex.Maybe

interface SymbolDao {

    /**
     * The stored symbol_z row of one symbol; completes empty when none is stored.
     */
    fun getSymbol(symbol: String): Maybe<SymbolBean>

    fun insertAll(symbols: List<SymbolBean>): Completable
}
