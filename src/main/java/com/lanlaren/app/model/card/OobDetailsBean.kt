/*
 * Carries one entry's id, title, time, content and OobButton options.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

import java.io.Serializable
import java.util.ArrayList

/**
 * Java serialization fails unless every OobButton is also Serializable.
 */
@JsonBean
data class OobDetailsBean(val id:String,
                          val title:String,
                          val time:String,
                          val content:String,
                          val options:ArrayList<OobButton>):Serializable
