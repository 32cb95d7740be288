/*
 * Holds a mutable ArrayList of StateMentList entries under statements.
 */
package com.lanlaren.app.model.statements

import com.lanlaren.app.model.JsonBean

import java.util.ArrayList

@JsonBean
data class StateMentData(var statements: ArrayList<StateMentList>)
