package com.lanlaren.app.db.data

import com.lanlaren.app.model.JsonBean

@JsonBean
data class SearchStock(
    var code:String,
    var name: String,
    var type: String,
    var status: String,
    var acronym: String,
    var op: String,
    var currency: String,
    var exchanges: String,
    var instrument_type: String,
    var isAdd:Int
){
    /**
     * No-argument form: every string starts empty and isAdd at 0.
     */
    constructor():this("","","","","","","","","",0)
}
