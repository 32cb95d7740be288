/*
 * Room row for the symbol_z table, one row per symbol, which is the primary key.
 */
package com.lanlaren.app.db.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanlaren.app.model.JsonBean

@JsonBean
@Entity(tableName = "symbol_z")
data class SymbolBean(
    var lot_max: Float,
    var lot_min: Float,
    var lot_step: String,
    var symbol_group: String,
    var extra_spread: Float,
    var stops_level: Float,
    @PrimaryKey var symbol: String,
    var stops_dist: Float

){
    /**
     * No-argument constructor sets numbers to 0 and strings, including the symbol key, to empty.
     */
    constructor():this(0.0f,0.0f,"","",0.0f,0.0f,"",0.0f)
}
