package com.lanlaren.app.db

import android.content.Context

import unnamed.CountryDao
import unnamed.Room
import unnamed.RoomDatabase
import unnamed.SupportSQLiteDatabase
import unnamed.SymbolDao

abstract class BanoAppDataBase : RoomDatabase() {

    abstract fun getSymbolDao(): SymbolDao

    abstract fun getSearchStockDao(): CountryDao


    companion object {
        const val version = 8

        /**
         * Volatile so other threads see the instance once it is assigned.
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
            // The second check under the lock stops two threads that both saw null from each
            // building a database.
            return instance ?: synchronized(this) {
                    instance ?: buildDatabase(context).also { instance = it }
                }
        }

        /**
         * Public, so calling this directly bypasses the shared instance and builds another.
         */
        public fun buildDatabase(context: Context): BanoAppDataBase {
            return Room.databaseBuilder(
                context,
                BanoAppDataBase::class.java,
                "roc-app-database",
            )//create the database
                .addCallback(object : RoomDatabase.Callback() {
                    override fun b(db: SupportSQLiteDatabase) {
                        super.b(db)
                    }
                }).d()
        }
    }
}
