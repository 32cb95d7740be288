/*
 * Reads and writes rows of the symbol_z table through the Room database passed to the constructor.
 * getSymbol runs one parameterized SELECT inside an Rx Maybe and maps the first matching row into
 * a SymbolBean, while insertAll passes a whole list to the insert adapter inside an Rx
 * Completable. Neither touches the database until the returned stream is subscribed.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.lanlaren.app.db.data.SymbolBean;

import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import kotlin.Unit;

/**
 * Implements SymbolDao on the symbol_z table, in the form of CountryDaoImpl.
 */
public final class SymbolDaoImpl implements SymbolDao {
    public final RoomDatabase __db;

    public final EntityInsertAdapter<SymbolBean> __insertionAdapterOfSymbolBean;

    public SymbolDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSymbolBean = new EntityInsertAdapter<SymbolBean>() {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE makes a row that clashes with a stored key overwrite it instead of
                // failing, and bind fills the eight placeholders in this column order.
                return "INSERT OR REPLACE INTO `symbol_z` (`lot_max`,`lot_min`,`lot_step`,`symbol_group`,`extra_spread`,`stops_level`,`symbol`,`stops_dist`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final SymbolBean entity) {
                // Indexes are 1-based and must follow the column list in createQuery.
                statement.bindDouble(1, entity.getLot_max());
                statement.bindDouble(2, entity.getLot_min());
                statement.bindText(3, entity.getLot_step());
                statement.bindText(4, entity.getSymbol_group());
                statement.bindDouble(5, entity.getExtra_spread());
                statement.bindDouble(6, entity.getStops_level());
                statement.bindText(7, entity.getSymbol());
                statement.bindDouble(8, entity.getStops_dist());
            }
        };
    }

    @Override
    public Maybe<SymbolBean> getSymbol(final String symbol) {
        // Runs as a read-only call outside a transaction.
        return RxRoom.createMaybe(__db, true, false, (_db) -> {
            final SQLiteStatement _stmt = _db.prepare("SELECT * FROM symbol_z WHERE symbol = ?");
            try {
                _stmt.bindText(1, symbol);
                // Column positions are looked up by name, so SELECT * works whatever order the
                // table's columns are in.
                final int _cursorIndexOfLotMax = SQLiteStatementUtil.getColumnIndex(_stmt, "lot_max");
                final int _cursorIndexOfLotMin = SQLiteStatementUtil.getColumnIndex(_stmt, "lot_min");
                final int _cursorIndexOfLotStep = SQLiteStatementUtil.getColumnIndex(_stmt, "lot_step");
                final int _cursorIndexOfSymbolGroup = SQLiteStatementUtil.getColumnIndex(_stmt, "symbol_group");
                final int _cursorIndexOfExtraSpread = SQLiteStatementUtil.getColumnIndex(_stmt, "extra_spread");
                final int _cursorIndexOfStopsLevel = SQLiteStatementUtil.getColumnIndex(_stmt, "stops_level");
                final int _cursorIndexOfSymbol = SQLiteStatementUtil.getColumnIndex(_stmt, "symbol");
                final int _cursorIndexOfStopsDist = SQLiteStatementUtil.getColumnIndex(_stmt, "stops_dist");
                // With no matching row the result is null, which the Maybe reports by completing
                // empty.
                if (!_stmt.step()) {
                    return null;
                }
                // Stored doubles are narrowed to float for the bean.
                return new SymbolBean(
                        (float) _stmt.getDouble(_cursorIndexOfLotMax),
                        (float) _stmt.getDouble(_cursorIndexOfLotMin),
                        _stmt.getText(_cursorIndexOfLotStep),
                        _stmt.getText(_cursorIndexOfSymbolGroup),
                        (float) _stmt.getDouble(_cursorIndexOfExtraSpread),
                        (float) _stmt.getDouble(_cursorIndexOfStopsLevel),
                        _stmt.getText(_cursorIndexOfSymbol),
                        (float) _stmt.getDouble(_cursorIndexOfStopsDist));
            } finally {
                // Closing in finally frees the statement even when binding or reading throws.
                _stmt.close();
            }
        });
    }

    @Override
    public Completable insertAll(final List<SymbolBean> symbols) {
        // Runs as a writing call inside one transaction, so a failure partway through leaves none
        // of the list stored.
        return RxRoom.createCompletable(__db, false, true, (_db) -> {
            __insertionAdapterOfSymbolBean.insert(_db, symbols);
            return Unit.INSTANCE;
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // The entity needs no type converters.
        return Collections.emptyList();
    }
}
