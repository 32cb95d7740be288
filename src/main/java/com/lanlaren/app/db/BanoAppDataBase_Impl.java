/*
 * Describes the database schema to Room and supplies the data-access objects for it.
 * createOpenDelegate gives Room the SQL that creates or drops the three tables country,
 * radar_stock and symbol_z. It also supplies a validator that compares each table's live structure
 * with the expected columns and primary keys. createInvalidationTracker, which onOpen initializes,
 * watches the same three tables, and clearAllTables empties them. The two DAO getters build their
 * implementations lazily once per database instance and return that same object afterwards.
 */
package com.lanlaren.app.db;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import unnamed.CountryDao;
import unnamed.CountryDaoImpl;
import unnamed.SymbolDao;
import unnamed.SymbolDaoImpl;

@SuppressWarnings({"all", "deprecation"})
public final class BanoAppDataBase_Impl extends BanoAppDataBase {
  // Read directly, this may still be null; countryDao() is the path that guarantees an instance,
  // and volatile lets its unlocked check see a fully built object.
  public volatile CountryDao countryDao;

  public volatile SymbolDao symbolDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // The first hash string must equal the one written into room_master_table at the end of
    // createAllTables; Room compares the stored value with it on open, so change both together.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(BanoAppDataBase.version, "079296bbe79fd99f420f35e926d953e1", "e6696ff32e2772c72e496012e5dbd56b") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection db) {
        // Composite primary key (country_code, code): two rows may share a country_code as long as
        // their code differs; column types here must match the TableInfo built in
        // onValidateSchema.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `country` (`country_code` TEXT NOT NULL, `name` TEXT NOT NULL, `en` TEXT NOT NULL, `code` TEXT NOT NULL, `pinyin` TEXT NOT NULL, `idr` TEXT NOT NULL, `pinyinall` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`country_code`, `code`))");
        // Keyed on (code, type), so the same code can appear once per type.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `radar_stock` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `acronym` TEXT NOT NULL, `operitation` TEXT NOT NULL, `currency` TEXT NOT NULL, `exchanges` TEXT NOT NULL, `instrument_type` TEXT NOT NULL, `isadd` INTEGER NOT NULL, PRIMARY KEY(`code`, `type`))");
        // lot_step is TEXT while the other lot and stop fields are REAL; validation checks these
        // declared types exactly.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `symbol_z` (`lot_max` REAL NOT NULL, `lot_min` REAL NOT NULL, `lot_step` TEXT NOT NULL, `symbol_group` TEXT NOT NULL, `extra_spread` REAL NOT NULL, `stops_level` REAL NOT NULL, `symbol` TEXT NOT NULL, `stops_dist` REAL NOT NULL, PRIMARY KEY(`symbol`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so rerunning table creation overwrites
        // the stored hash instead of adding a row.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '079296bbe79fd99f420f35e926d953e1')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection db) {
        // room_master_table is left in place; only the three entity tables are dropped.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `country`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `radar_stock`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `symbol_z`");
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection db) {
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection db) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection db) {
        // Starts invalidation tracking on the opened connection so observers of the three tables
        // get change notifications.
        BanoAppDataBase_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection db) {
      }

      @Override
      @NonNull
      public ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection db) {
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(8);
        // The fourth argument is the column's position in the primary key, 0 for none; here
        // country_code is 1 and code is 2, matching PRIMARY KEY(country_code, code).
        _columnsCountry.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 1, null, 1));
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCountry.put("en", new TableInfo.Column("en", "TEXT", true, 0, null, 1));
        _columnsCountry.put("code", new TableInfo.Column("code", "TEXT", true, 2, null, 1));
        _columnsCountry.put("pinyin", new TableInfo.Column("pinyin", "TEXT", true, 0, null, 1));
        _columnsCountry.put("idr", new TableInfo.Column("idr", "TEXT", true, 0, null, 1));
        _columnsCountry.put("pinyinall", new TableInfo.Column("pinyinall", "TEXT", true, 0, null, 1));
        _columnsCountry.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        // Empty foreign-key and index sets mean any foreign key or index present on the live table
        // makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        // Reads the columns, foreign keys and indices of the existing table from the connection
        // for comparison.
        final TableInfo _existingCountry = TableInfo.read(db, "country");
        // Tables are checked in order and the first mismatch returns at once, so a broken later
        // table is reported only after earlier ones match.
        if (!_infoCountry.equals(_existingCountry)) {
          return new ValidationResult(false, "country(com.lanlaren.app.db.data.Country).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        final HashMap<String, TableInfo.Column> _columnsRadarStock = new HashMap<String, TableInfo.Column>(10);
        _columnsRadarStock.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        _columnsRadarStock.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        // type is the second primary-key column, matching PRIMARY KEY(code, type).
        _columnsRadarStock.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, 1));
        _columnsRadarStock.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsRadarStock.put("acronym", new TableInfo.Column("acronym", "TEXT", true, 0, null, 1));
        _columnsRadarStock.put("operitation", new TableInfo.Column("operitation", "TEXT", true, 0, null, 1));
        _columnsRadarStock.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        _columnsRadarStock.put("exchanges", new TableInfo.Column("exchanges", "TEXT", true, 0, null, 1));
        _columnsRadarStock.put("instrument_type", new TableInfo.Column("instrument_type", "TEXT", true, 0, null, 1));
        _columnsRadarStock.put("isadd", new TableInfo.Column("isadd", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadarStock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRadarStock = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRadarStock = new TableInfo("radar_stock", _columnsRadarStock, _foreignKeysRadarStock, _indicesRadarStock);
        final TableInfo _existingRadarStock = TableInfo.read(db, "radar_stock");
        if (!_infoRadarStock.equals(_existingRadarStock)) {
          return new ValidationResult(false, "radar_stock(com.lanlaren.app.db.data.SearchStock).\n"
                  + " Expected:\n" + _infoRadarStock + "\n"
                  + " Found:\n" + _existingRadarStock);
        }
        final HashMap<String, TableInfo.Column> _columnsSymbolZ = new HashMap<String, TableInfo.Column>(8);
        _columnsSymbolZ.put("lot_max", new TableInfo.Column("lot_max", "REAL", true, 0, null, 1));
        _columnsSymbolZ.put("lot_min", new TableInfo.Column("lot_min", "REAL", true, 0, null, 1));
        _columnsSymbolZ.put("lot_step", new TableInfo.Column("lot_step", "TEXT", true, 0, null, 1));
        _columnsSymbolZ.put("symbol_group", new TableInfo.Column("symbol_group", "TEXT", true, 0, null, 1));
        _columnsSymbolZ.put("extra_spread", new TableInfo.Column("extra_spread", "REAL", true, 0, null, 1));
        _columnsSymbolZ.put("stops_level", new TableInfo.Column("stops_level", "REAL", true, 0, null, 1));
        // symbol is the only primary-key column of symbol_z.
        _columnsSymbolZ.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1, null, 1));
        _columnsSymbolZ.put("stops_dist", new TableInfo.Column("stops_dist", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSymbolZ = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSymbolZ = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSymbolZ = new TableInfo("symbol_z", _columnsSymbolZ, _foreignKeysSymbolZ, _indicesSymbolZ);
        final TableInfo _existingSymbolZ = TableInfo.read(db, "symbol_z");
        if (!_infoSymbolZ.equals(_existingSymbolZ)) {
          return new ValidationResult(false, "symbol_z(com.lanlaren.app.db.data.SymbolBean).\n"
                  + " Expected:\n" + _infoSymbolZ + "\n"
                  + " Found:\n" + _existingSymbolZ);
        }
        // Reached only when all three tables match.
        return new ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no shadow tables and no views are tracked for these tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only changes to the tables named here reach observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "country","radar_stock","symbol_z");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface is keyed to the converter list its implementation reports.
    _typeConvertersMap.put(CountryDao.class, CountryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SymbolDao.class, SymbolDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // This set and the list below are empty: no automatic migrations are defined here.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
          @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public void clearAllTables() {
    // false matches the empty foreign-key sets checked in validation; the three names match the
    // tables created above.
    super.performClear(false, "country", "radar_stock", "symbol_z");
  }

  @Override
  public CountryDao countryDao() {
    // Unlocked fast path once the DAO exists; the second null check inside synchronized(this)
    // keeps two threads from creating two instances.
    if (countryDao != null) {
      return countryDao;
    } else {
      synchronized(this) {
        if(countryDao == null) {
          countryDao = new CountryDaoImpl(this);
        }
        return countryDao;
      }
    }
  }

  @Override
  public SymbolDao symbolDao() {
    // Same double-checked creation as countryDao(), locking on the database instance too.
    if (symbolDao != null) {
      return symbolDao;
    } else {
      synchronized(this) {
        if(symbolDao == null) {
          symbolDao = new SymbolDaoImpl(this);
        }
        return symbolDao;
      }
    }
  }
}
