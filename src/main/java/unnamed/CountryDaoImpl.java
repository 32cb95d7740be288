/*
 * Implements the Room data access object for the country table on the RoomDatabase held in __db.
 * Writes go through a prepared INSERT OR REPLACE adapter and a blocking DELETE. Every read is
 * wrapped in an RxJava Observable that Room runs again whenever the country table changes, so
 * subscribers get fresh results after each insert or clear. Each read prepares one statement,
 * binds its arguments by 1-based index and looks up column positions by name. It then maps each
 * row into a Country field by field and closes the statement in a finally block. The reads differ
 * only in their WHERE clause: none, type IS 1, an exact IS match on one column, or substring LIKE
 * matches across several columns.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.lanlaren.app.db.data.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class CountryDaoImpl implements CountryDao {
    /**
     * Database that every read, write and delete in this class runs against; each Room helper call
     * below receives it.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by insertCountries, so the INSERT SQL and the
     * binding of a Country to its eight placeholders live in one place.
     */
    public final EntityInsertAdapter<Country> __insertionAdapterOfCountry;

    /**
     * Only stores the database and builds the insert adapter. No SQL runs until a method is
     * called, and for the Rx methods not until the returned Observable or Completable is
     * subscribed.
     */
    public CountryDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCountry = new EntityInsertAdapter<Country>() {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE means a new row that conflicts with an existing row on a primary key
                // or unique constraint deletes that row and takes its place, instead of aborting
                // the insert. The eight placeholders are bound in the column order written here.
                return "INSERT OR REPLACE INTO `country` (`country_code`,`name`,`en`,`code`,`pinyin`,`idr`,`pinyinall`,`type`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final Country entity) {
                // Bind indices are 1-based and must follow the column list above. Each text field
                // that is null is bound as SQL NULL, because bindText is never handed a null
                // here.
                if (entity.getCountry_code() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getCountry_code());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getName());
                }
                if (entity.getEn() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getEn());
                }
                if (entity.getCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getCode());
                }
                if (entity.getPinyin() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getPinyin());
                }
                if (entity.getIdr() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getIdr());
                }
                if (entity.getPinyinall() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getPinyinall());
                }
                // type is a primitive int, so unlike the text columns it needs no null check and
                // is always bound as an integer; this adapter never writes NULL into type.
                statement.bindLong(8, entity.getType());
            }
        };
    }

    /**
     * Blocks the calling thread until the delete finishes, unlike the other methods, which defer
     * their work until subscription. The arguments ask Room for a writable connection inside a
     * transaction.
     */
    @Override
    public void clear() {
        DBUtil.performBlocking(__db, false, true, (_db) -> {
            // There is no WHERE clause, so every row is removed; Observables watching the country
            // table then run again and emit empty results.
            final SQLiteStatement _stmt = _db.prepare("DELETE FROM country");
            try {
                // A DELETE produces no result rows, so a single step executes it completely.
                _stmt.step();
            } finally {
                // Closing in finally releases the prepared statement even when the delete throws.
                _stmt.close();
            }
            // The block has to return a value; null stands for no result.
            return null;
        });
    }

    @Override
    public Observable<List<Country>> getAllCountries() {
        // Passing the country table name makes Room run this block again whenever that table is
        // invalidated, for example after insertCountries or clear, and emit the new list.
        return RxRoom.createObservable(__db, false, new String[] {"country"}, (_db) -> {
            // Only rows whose type is exactly 1 are returned. IS behaves like = for non-null
            // values, but it gives false rather than NULL when type is NULL, so such rows are
            // simply skipped. getCountries has no such filter.
            final SQLiteStatement _stmt = _db.prepare("SELECT * FROM country WHERE type IS 1");
            try {
                // Column positions are looked up by name once, before stepping, and reused for
                // every row. With SELECT * all eight names are present in the result; the other
                // reads below follow the same pattern.
                final int _cursorIndexOfCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "country_code");
                final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
                final int _cursorIndexOfEn = SQLiteStatementUtil.getColumnIndex(_stmt, "en");
                final int _cursorIndexOfCode = SQLiteStatementUtil.getColumnIndex(_stmt, "code");
                final int _cursorIndexOfPinyin = SQLiteStatementUtil.getColumnIndex(_stmt, "pinyin");
                final int _cursorIndexOfIdr = SQLiteStatementUtil.getColumnIndex(_stmt, "idr");
                final int _cursorIndexOfPinyinall = SQLiteStatementUtil.getColumnIndex(_stmt, "pinyinall");
                final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
                final List<Country> _result = new ArrayList<Country>();
                // Each step moves to the next row and returns false after the last one, so a query
                // with no matches yields an empty list rather than null.
                while (_stmt.step()) {
                    final String _tmpCountry_code;
                    // Each text column is checked with isNull first, so a SQL NULL becomes a Java
                    // null instead of being read as text.
                    if (_stmt.isNull(_cursorIndexOfCountryCode)) {
                        _tmpCountry_code = null;
                    } else {
                        _tmpCountry_code = _stmt.getText(_cursorIndexOfCountryCode);
                    }
                    final String _tmpName;
                    if (_stmt.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_cursorIndexOfName);
                    }
                    final String _tmpEn;
                    if (_stmt.isNull(_cursorIndexOfEn)) {
                        _tmpEn = null;
                    } else {
                        _tmpEn = _stmt.getText(_cursorIndexOfEn);
                    }
                    final String _tmpCode;
                    if (_stmt.isNull(_cursorIndexOfCode)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = _stmt.getText(_cursorIndexOfCode);
                    }
                    final String _tmpPinyin;
                    if (_stmt.isNull(_cursorIndexOfPinyin)) {
                        _tmpPinyin = null;
                    } else {
                        _tmpPinyin = _stmt.getText(_cursorIndexOfPinyin);
                    }
                    final String _tmpIdr;
                    if (_stmt.isNull(_cursorIndexOfIdr)) {
                        _tmpIdr = null;
                    } else {
                        _tmpIdr = _stmt.getText(_cursorIndexOfIdr);
                    }
                    final String _tmpPinyinall;
                    if (_stmt.isNull(_cursorIndexOfPinyinall)) {
                        _tmpPinyinall = null;
                    } else {
                        _tmpPinyinall = _stmt.getText(_cursorIndexOfPinyinall);
                    }
                    final int _tmpType;
                    // type is read without a NULL check, so a NULL stored there comes back as 0
                    // from the integer getter. A stored value outside the int range is truncated
                    // by the cast.
                    _tmpType = (int) (_stmt.getLong(_cursorIndexOfType));
                    _result.add(new Country(_tmpCountry_code, _tmpName, _tmpEn, _tmpCode, _tmpPinyin, _tmpIdr, _tmpPinyinall, _tmpType));
                }
                // A new list is built on every run, so each emission is a separate object from the
                // previous one.
                return _result;
            } finally {
                // The statement is closed after each run, whether mapping succeeds or throws; the
                // next run prepares it again.
                _stmt.close();
            }
        });
    }

    /**
     * Emits the single row whose country_code matches the argument, and emits again whenever the
     * country table changes.
     */
    @Override
    public Observable<Country> getCountryByCode(final String country_code) {
        return RxRoom.createObservable(__db, false, new String[] {"country"}, (_db) -> {
            // IS compares like = for non-null values but also matches NULL to NULL. A null
            // country_code argument therefore selects rows whose country_code is NULL instead of
            // matching nothing.
            final SQLiteStatement _stmt = _db.prepare("SELECT * FROM country WHERE country_code IS ? ");
            try {
                // Index 1 is the only placeholder in this query.
                int _argIndex = 1;
                if (country_code == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, country_code);
                }
                final int _cursorIndexOfCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "country_code");
                final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
                final int _cursorIndexOfEn = SQLiteStatementUtil.getColumnIndex(_stmt, "en");
                final int _cursorIndexOfCode = SQLiteStatementUtil.getColumnIndex(_stmt, "code");
                final int _cursorIndexOfPinyin = SQLiteStatementUtil.getColumnIndex(_stmt, "pinyin");
                final int _cursorIndexOfIdr = SQLiteStatementUtil.getColumnIndex(_stmt, "idr");
                final int _cursorIndexOfPinyinall = SQLiteStatementUtil.getColumnIndex(_stmt, "pinyinall");
                final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
                final Country _result;
                // Only the first returned row is mapped. If several rows share the same
                // country_code the rest are ignored, and which one comes first is not fixed, since
                // the query has no ORDER BY.
                if (_stmt.step()) {
                    final String _tmpCountry_code;
                    if (_stmt.isNull(_cursorIndexOfCountryCode)) {
                        _tmpCountry_code = null;
                    } else {
                        _tmpCountry_code = _stmt.getText(_cursorIndexOfCountryCode);
                    }
                    final String _tmpName;
                    if (_stmt.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_cursorIndexOfName);
                    }
                    final String _tmpEn;
                    if (_stmt.isNull(_cursorIndexOfEn)) {
                        _tmpEn = null;
                    } else {
                        _tmpEn = _stmt.getText(_cursorIndexOfEn);
                    }
                    final String _tmpCode;
                    if (_stmt.isNull(_cursorIndexOfCode)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = _stmt.getText(_cursorIndexOfCode);
                    }
                    final String _tmpPinyin;
                    if (_stmt.isNull(_cursorIndexOfPinyin)) {
                        _tmpPinyin = null;
                    } else {
                        _tmpPinyin = _stmt.getText(_cursorIndexOfPinyin);
                    }
                    final String _tmpIdr;
                    if (_stmt.isNull(_cursorIndexOfIdr)) {
                        _tmpIdr = null;
                    } else {
                        _tmpIdr = _stmt.getText(_cursorIndexOfIdr);
                    }
                    final String _tmpPinyinall;
                    if (_stmt.isNull(_cursorIndexOfPinyinall)) {
                        _tmpPinyinall = null;
                    } else {
                        _tmpPinyinall = _stmt.getText(_cursorIndexOfPinyinall);
                    }
                    final int _tmpType;
                    _tmpType = (int) (_stmt.getLong(_cursorIndexOfType));
                    _result = new Country(_tmpCountry_code, _tmpName, _tmpEn, _tmpCode, _tmpPinyin, _tmpIdr, _tmpPinyinall, _tmpType);
                } else {
                    // When no row matches, the result stays null, and that null is what the block
                    // hands back to RxRoom.
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Works like getCountryByCode but matches on the code column and collects every matching row,
     * so several countries sharing a code all appear in the list.
     */
    @Override
    public Observable<List<Country>> getCountriesByCode(final String code) {
        return RxRoom.createObservable(__db, false, new String[] {"country"}, (_db) -> {
            // With IS, a null code argument returns the rows whose code is NULL. A non-null value
            // needs an exact match, which is case-sensitive under SQLite's default comparison.
            final SQLiteStatement _stmt = _db.prepare("SELECT * FROM country WHERE code IS ? ");
            try {
                int _argIndex = 1;
                if (code == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, code);
                }
                final int _cursorIndexOfCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "country_code");
                final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
                final int _cursorIndexOfEn = SQLiteStatementUtil.getColumnIndex(_stmt, "en");
                final int _cursorIndexOfCode = SQLiteStatementUtil.getColumnIndex(_stmt, "code");
                final int _cursorIndexOfPinyin = SQLiteStatementUtil.getColumnIndex(_stmt, "pinyin");
                final int _cursorIndexOfIdr = SQLiteStatementUtil.getColumnIndex(_stmt, "idr");
                final int _cursorIndexOfPinyinall = SQLiteStatementUtil.getColumnIndex(_stmt, "pinyinall");
                final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
                final List<Country> _result = new ArrayList<Country>();
                while (_stmt.step()) {
                    final String _tmpCountry_code;
                    if (_stmt.isNull(_cursorIndexOfCountryCode)) {
                        _tmpCountry_code = null;
                    } else {
                        _tmpCountry_code = _stmt.getText(_cursorIndexOfCountryCode);
                    }
                    final String _tmpName;
                    if (_stmt.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_cursorIndexOfName);
                    }
                    final String _tmpEn;
                    if (_stmt.isNull(_cursorIndexOfEn)) {
                        _tmpEn = null;
                    } else {
                        _tmpEn = _stmt.getText(_cursorIndexOfEn);
                    }
                    final String _tmpCode;
                    if (_stmt.isNull(_cursorIndexOfCode)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = _stmt.getText(_cursorIndexOfCode);
                    }
                    final String _tmpPinyin;
                    if (_stmt.isNull(_cursorIndexOfPinyin)) {
                        _tmpPinyin = null;
                    } else {
                        _tmpPinyin = _stmt.getText(_cursorIndexOfPinyin);
                    }
                    final String _tmpIdr;
                    if (_stmt.isNull(_cursorIndexOfIdr)) {
                        _tmpIdr = null;
                    } else {
                        _tmpIdr = _stmt.getText(_cursorIndexOfIdr);
                    }
                    final String _tmpPinyinall;
                    if (_stmt.isNull(_cursorIndexOfPinyinall)) {
                        _tmpPinyinall = null;
                    } else {
                        _tmpPinyinall = _stmt.getText(_cursorIndexOfPinyinall);
                    }
                    final int _tmpType;
                    _tmpType = (int) (_stmt.getLong(_cursorIndexOfType));
                    _result.add(new Country(_tmpCountry_code, _tmpName, _tmpEn, _tmpCode, _tmpPinyin, _tmpIdr, _tmpPinyinall, _tmpType));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Emits every country where query occurs anywhere in name, country_code, code, pinyin or
     * pinyinall. searchCountriesByName checks en instead of the two pinyin columns.
     */
    @Override
    public Observable<List<Country>> getCountriesByName(final String query) {
        return RxRoom.createObservable(__db, false, new String[] {"country"}, (_db) -> {
            // '%' || ? || '%' builds a contains pattern; for the query "ch", each column is tested
            // against %ch%. SQLite's LIKE ignores case only for ASCII letters, and any % or _
            // inside query keeps its wildcard meaning. A row matches if any one of the five
            // columns matches, and a NULL column simply fails its own test.
            final SQLiteStatement _stmt = _db.prepare("SELECT * FROM country WHERE name LIKE '%' || ? || '%' OR country_code LIKE '%' || ? || '%' OR code LIKE '%' || ? || '%' OR pinyin LIKE '%' || ? || '%' OR pinyinall LIKE '%' || ? || '%'");
            try {
                // The five placeholders are separate parameters, so the same query string is bound
                // to each index from 1 to 5. Leaving one unbound would make its pattern NULL, and
                // that column would then match nothing.
                int _argIndex = 1;
                // A null query binds NULL, which makes every concatenated pattern NULL, so no LIKE
                // test is true and the list is empty. An empty query gives the pattern %%, which
                // matches every non-null value.
                if (query == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, query);
                }
                _argIndex = 2;
                if (query == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, query);
                }
                _argIndex = 3;
                if (query == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, query);
                }
                _argIndex = 4;
                if (query == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, query);
                }
                _argIndex = 5;
                if (query == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, query);
                }
                final int _cursorIndexOfCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "country_code");
                final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
                final int _cursorIndexOfEn = SQLiteStatementUtil.getColumnIndex(_stmt, "en");
                final int _cursorIndexOfCode = SQLiteStatementUtil.getColumnIndex(_stmt, "code");
                final int _cursorIndexOfPinyin = SQLiteStatementUtil.getColumnIndex(_stmt, "pinyin");
                final int _cursorIndexOfIdr = SQLiteStatementUtil.getColumnIndex(_stmt, "idr");
                final int _cursorIndexOfPinyinall = SQLiteStatementUtil.getColumnIndex(_stmt, "pinyinall");
                final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
                final List<Country> _result = new ArrayList<Country>();
                while (_stmt.step()) {
                    final String _tmpCountry_code;
                    if (_stmt.isNull(_cursorIndexOfCountryCode)) {
                        _tmpCountry_code = null;
                    } else {
                        _tmpCountry_code = _stmt.getText(_cursorIndexOfCountryCode);
                    }
                    final String _tmpName;
                    if (_stmt.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_cursorIndexOfName);
                    }
                    final String _tmpEn;
                    if (_stmt.isNull(_cursorIndexOfEn)) {
                        _tmpEn = null;
                    } else {
                        _tmpEn = _stmt.getText(_cursorIndexOfEn);
                    }
                    final String _tmpCode;
                    if (_stmt.isNull(_cursorIndexOfCode)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = _stmt.getText(_cursorIndexOfCode);
                    }
                    final String _tmpPinyin;
                    if (_stmt.isNull(_cursorIndexOfPinyin)) {
                        _tmpPinyin = null;
                    } else {
                        _tmpPinyin = _stmt.getText(_cursorIndexOfPinyin);
                    }
                    final String _tmpIdr;
                    if (_stmt.isNull(_cursorIndexOfIdr)) {
                        _tmpIdr = null;
                    } else {
                        _tmpIdr = _stmt.getText(_cursorIndexOfIdr);
                    }
                    final String _tmpPinyinall;
                    if (_stmt.isNull(_cursorIndexOfPinyinall)) {
                        _tmpPinyinall = null;
                    } else {
                        _tmpPinyinall = _stmt.getText(_cursorIndexOfPinyinall);
                    }
                    final int _tmpType;
                    _tmpType = (int) (_stmt.getLong(_cursorIndexOfType));
                    // A row that matches in several columns is still added once, because the OR
                    // conditions are tested on each row a single time.
                    _result.add(new Country(_tmpCountry_code, _tmpName, _tmpEn, _tmpCode, _tmpPinyin, _tmpIdr, _tmpPinyinall, _tmpType));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns a Completable whose work starts only on subscription. The insert then runs in a
     * write transaction, so a failure part way through rolls back the rows of this batch.
     */
    @Override
    public Completable insertCountries(final List<Country> countries) {
        return RxRoom.createCompletable(__db, false, true, (_db) -> {
            // Each Country in the list is bound through the adapter's bind and executed with the
            // INSERT OR REPLACE statement; an empty list inserts nothing.
            __insertionAdapterOfCountry.insert(_db, countries);
            // The Kotlin-typed block has to return a value; Unit.INSTANCE stands for no result.
            return Unit.INSTANCE;
        });
    }

    /**
     * Runs the same contains search as getCountriesByName, but over name, country_code, code and
     * en, with four placeholders instead of five.
     */
    @Override
    public Observable<List<Country>> searchCountriesByName(final String query) {
        return RxRoom.createObservable(__db, false, new String[] {"country"}, (_db) -> {
            // A row matches when query is a substring of any of these four columns; pinyin and
            // pinyinall are not searched here. A null query matches nothing, and an empty query
            // matches any row with at least one of these columns non-null.
            final SQLiteStatement _stmt = _db.prepare("SELECT * FROM country WHERE name LIKE '%' || ? || '%' OR country_code LIKE '%' || ? || '%' OR code LIKE '%' || ? || '%' OR en LIKE '%' || ? || '%'");
            try {
                // Indices 1 to 4 each receive the same query value, in the order the placeholders
                // appear in the SQL.
                int _argIndex = 1;
                if (query == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, query);
                }
                _argIndex = 2;
                if (query == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, query);
                }
                _argIndex = 3;
                if (query == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, query);
                }
                _argIndex = 4;
                if (query == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, query);
                }
                final int _cursorIndexOfCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "country_code");
                final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
                final int _cursorIndexOfEn = SQLiteStatementUtil.getColumnIndex(_stmt, "en");
                final int _cursorIndexOfCode = SQLiteStatementUtil.getColumnIndex(_stmt, "code");
                final int _cursorIndexOfPinyin = SQLiteStatementUtil.getColumnIndex(_stmt, "pinyin");
                final int _cursorIndexOfIdr = SQLiteStatementUtil.getColumnIndex(_stmt, "idr");
                final int _cursorIndexOfPinyinall = SQLiteStatementUtil.getColumnIndex(_stmt, "pinyinall");
                final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
                final List<Country> _result = new ArrayList<Country>();
                while (_stmt.step()) {
                    final String _tmpCountry_code;
                    if (_stmt.isNull(_cursorIndexOfCountryCode)) {
                        _tmpCountry_code = null;
                    } else {
                        _tmpCountry_code = _stmt.getText(_cursorIndexOfCountryCode);
                    }
                    final String _tmpName;
                    if (_stmt.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_cursorIndexOfName);
                    }
                    final String _tmpEn;
                    if (_stmt.isNull(_cursorIndexOfEn)) {
                        _tmpEn = null;
                    } else {
                        _tmpEn = _stmt.getText(_cursorIndexOfEn);
                    }
                    final String _tmpCode;
                    if (_stmt.isNull(_cursorIndexOfCode)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = _stmt.getText(_cursorIndexOfCode);
                    }
                    final String _tmpPinyin;
                    if (_stmt.isNull(_cursorIndexOfPinyin)) {
                        _tmpPinyin = null;
                    } else {
                        _tmpPinyin = _stmt.getText(_cursorIndexOfPinyin);
                    }
                    final String _tmpIdr;
                    if (_stmt.isNull(_cursorIndexOfIdr)) {
                        _tmpIdr = null;
                    } else {
                        _tmpIdr = _stmt.getText(_cursorIndexOfIdr);
                    }
                    final String _tmpPinyinall;
                    if (_stmt.isNull(_cursorIndexOfPinyinall)) {
                        _tmpPinyinall = null;
                    } else {
                        _tmpPinyinall = _stmt.getText(_cursorIndexOfPinyinall);
                    }
                    final int _tmpType;
                    _tmpType = (int) (_stmt.getLong(_cursorIndexOfType));
                    _result.add(new Country(_tmpCountry_code, _tmpName, _tmpEn, _tmpCode, _tmpPinyin, _tmpIdr, _tmpPinyinall, _tmpType));
                }
                // Like the other reads, the list is rebuilt from scratch each time the country
                // table changes.
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Emits every row of the table regardless of type, unlike getAllCountries, which keeps only
     * rows whose type is 1.
     */
    @Override
    public Observable<List<Country>> getCountries() {
        return RxRoom.createObservable(__db, false, new String[] {"country"}, (_db) -> {
            // With no ORDER BY, the list comes in whatever order SQLite returns, so callers that
            // need a sorted list have to sort it themselves.
            final SQLiteStatement _stmt = _db.prepare("SELECT * FROM country");
            try {
                final int _cursorIndexOfCountryCode = SQLiteStatementUtil.getColumnIndex(_stmt, "country_code");
                final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
                final int _cursorIndexOfEn = SQLiteStatementUtil.getColumnIndex(_stmt, "en");
                final int _cursorIndexOfCode = SQLiteStatementUtil.getColumnIndex(_stmt, "code");
                final int _cursorIndexOfPinyin = SQLiteStatementUtil.getColumnIndex(_stmt, "pinyin");
                final int _cursorIndexOfIdr = SQLiteStatementUtil.getColumnIndex(_stmt, "idr");
                final int _cursorIndexOfPinyinall = SQLiteStatementUtil.getColumnIndex(_stmt, "pinyinall");
                final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
                final List<Country> _result = new ArrayList<Country>();
                while (_stmt.step()) {
                    final String _tmpCountry_code;
                    if (_stmt.isNull(_cursorIndexOfCountryCode)) {
                        _tmpCountry_code = null;
                    } else {
                        _tmpCountry_code = _stmt.getText(_cursorIndexOfCountryCode);
                    }
                    final String _tmpName;
                    if (_stmt.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_cursorIndexOfName);
                    }
                    final String _tmpEn;
                    if (_stmt.isNull(_cursorIndexOfEn)) {
                        _tmpEn = null;
                    } else {
                        _tmpEn = _stmt.getText(_cursorIndexOfEn);
                    }
                    final String _tmpCode;
                    if (_stmt.isNull(_cursorIndexOfCode)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = _stmt.getText(_cursorIndexOfCode);
                    }
                    final String _tmpPinyin;
                    if (_stmt.isNull(_cursorIndexOfPinyin)) {
                        _tmpPinyin = null;
                    } else {
                        _tmpPinyin = _stmt.getText(_cursorIndexOfPinyin);
                    }
                    final String _tmpIdr;
                    if (_stmt.isNull(_cursorIndexOfIdr)) {
                        _tmpIdr = null;
                    } else {
                        _tmpIdr = _stmt.getText(_cursorIndexOfIdr);
                    }
                    final String _tmpPinyinall;
                    if (_stmt.isNull(_cursorIndexOfPinyinall)) {
                        _tmpPinyinall = null;
                    } else {
                        _tmpPinyinall = _stmt.getText(_cursorIndexOfPinyinall);
                    }
                    final int _tmpType;
                    _tmpType = (int) (_stmt.getLong(_cursorIndexOfType));
                    _result.add(new Country(_tmpCountry_code, _tmpName, _tmpEn, _tmpCode, _tmpPinyin, _tmpIdr, _tmpPinyinall, _tmpType));
                }
                // The list holds one Country per row, and an empty table emits an empty list.
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Reports the type converter classes this DAO needs. Every column here is bound and read as
     * plain text or integer, so the list is empty.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
