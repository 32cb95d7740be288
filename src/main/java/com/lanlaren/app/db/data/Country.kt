/*
 * Room row for the country table, keyed by the country_code and code pair.
 */
package com.lanlaren.app.db.data

import androidx.room.Entity
import com.lanlaren.app.model.JsonBean

@JsonBean
@Entity(tableName = "country", primaryKeys = ["country_code", "code"])
data class Country (
    var country_code:String,
    var name: String,
    var en: String,
    var code: String,
    var pinyin: String,
    var idr: String,
    var pinyinall: String,
    var type:Int
){
    /**
     * No-argument constructor with empty strings and type 0, the same values the seed insert gives
     * unseeded columns.
     */
    constructor():this("","","","","","","",0)
}
