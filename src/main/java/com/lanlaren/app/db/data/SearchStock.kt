/*
 * Room row for the radar_stock table, keyed by code together with type, so a code may appear once
 * per type.
 */
package com.lanlaren.app.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.lanlaren.app.model.JsonBean

/**
 * op and isAdd live in columns named operitation and isadd, which raw SQL must use.
 */
@JsonBean
@Entity(tableName = "radar_stock", primaryKeys = ["code", "type"])
data class SearchStock(
    var code:String,
    var name: String,
    var type: String,
    var status: String,
    var acronym: String,
    @ColumnInfo(name = "operitation") var op: String,
    var currency: String,
    var exchanges: String,
    var instrument_type: String,
    @ColumnInfo(name = "isadd") var isAdd:Int
){
    constructor():this("","","","","","","","","",0)
}
