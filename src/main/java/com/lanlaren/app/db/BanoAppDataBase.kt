/*
 * Defines the Room database holding the country, radar_stock and symbol_z tables and exposing
 * their DAOs through one shared instance. getDatabase builds that instance once via buildDatabase,
 * whose creation callback fills the country table from a raw CSV resource.
 */
package com.lanlaren.app.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lanlaren.app.R
import com.lanlaren.app.db.data.Country
import com.lanlaren.app.db.data.SearchStock
import com.lanlaren.app.db.data.SymbolBean

import unnamed.CountryDao
import unnamed.SymbolDao

/**
 * With exportSchema false, Room writes no schema file; version must still rise whenever any listed
 * entity's columns change.
 */
@Database(entities = [Country::class, SearchStock::class, SymbolBean::class], version = BanoAppDataBase.version, exportSchema = false)
abstract class BanoAppDataBase : RoomDatabase() {

    abstract fun symbolDao(): SymbolDao

    abstract fun countryDao(): CountryDao


    companion object {
        const val version = 8

        /**
         * Volatile so an instance written inside the synchronized block is seen by threads reading
         * it on the unlocked path.
         */
        @Volatile
        private var instance: BanoAppDataBase? = null

        /**
         * this is the function to get a database which is a singleton so prevent
         * having multiple instances of the database opened at the same time.
         * @param context
         * @return an instance of BanoAppDataBase
         */
        fun getDatabase(context: Context): BanoAppDataBase {
            // Double-checked locking: the unlocked read is fast once set, and the second check
            // under the lock stops two threads that both saw null from each building a database.
            return instance ?: synchronized(this) {
                    instance ?: buildDatabase(context).also { instance = it }
                }
        }

        public fun buildDatabase(context: Context): BanoAppDataBase {
            return Room.databaseBuilder(
                context,
                BanoAppDataBase::class.java,
                "roc-app-database",
            )//create the database
                .addCallback(object : RoomDatabase.Callback() {
                    // Runs only when the database file is first created, not on every open, so
                    // seeding happens once.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        seedCountries(context, db)
                    }
                }).build()
        }

        /** The country rows that ship with the app (res/raw/countries.csv: country_code,code,name,en). */
        private fun seedCountries(context: Context, db: SupportSQLiteDatabase) {
            // drop(1) skips the header line and blank lines are ignored; each row needs at least
            // four comma-separated fields or indexing throws.
            context.resources.openRawResource(R.raw.countries).bufferedReader().useLines { lines ->
                lines.drop(1).filter { it.isNotBlank() }.forEach { line ->
                    val row = line.split(",")
                    // Binds row[0..3] to country_code, code, name and en, with empty strings and
                    // type 0 for the rest; a repeated (country_code, code) pair keeps the later
                    // row.
                    db.execSQL(
                        "INSERT OR REPLACE INTO country (country_code, code, name, en, pinyin, idr, pinyinall, type) VALUES (?, ?, ?, ?, '', '', '', 0)",
                        arrayOf<Any>(row[0], row[1], row[2], row[3])
                    )
                }
            }
        }
    }
}
