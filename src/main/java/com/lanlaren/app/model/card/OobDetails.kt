/*
 * Wraps a single OobDetailsBean under detail, Java-serializable.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

import java.io.Serializable

@JsonBean
data class OobDetails(val detail: OobDetailsBean):Serializable
