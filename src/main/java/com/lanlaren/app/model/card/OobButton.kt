/*
 * Describes a button by its label text, whether it is clickable, and an action string.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

import java.io.Serializable

/**
 * Implements java.io.Serializable, so instances can be written with standard Java serialization.
 */
@JsonBean
data class OobButton(val text: String, val clickable: Boolean, val action: String) : Serializable
