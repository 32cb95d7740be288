/*
 * Carries a named line's domain and ping strings in a mutable, Java-serializable data class whose
 * equality compares all four fields.
 */
package com.lanlaren.app.model.account

import com.lanlaren.app.model.JsonBean
import java.io.Serializable

@JsonBean
data class ConfigLineTest(var name: String,
                          var domain: String,
                          var ping:String,
                          var pingData:String) : Serializable;
