/*
 * Adapts a platform SQLiteProgram to the SupportSQLiteProgram interface by forwarding every bind,
 * clear and close call unchanged to delegate. The class is open, so subclasses may extend it.
 */
package unnamed

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

open class DelegatingSqlStatement(val delegate: SQLiteProgram) : SupportSQLiteProgram {
    /**
     * Indexes pass through as-is, so they follow SQLiteProgram's 1-based parameter numbering.
     */
    override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)

    override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)

    override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)

    override fun bindNull(index: Int) = delegate.bindNull(index)

    override fun bindString(index: Int, value: String) = delegate.bindString(index, value)

    override fun clearBindings() = delegate.clearBindings()

    override fun close() = delegate.close()
}
