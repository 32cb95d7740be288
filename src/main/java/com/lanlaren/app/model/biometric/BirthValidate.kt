/*
 * Wraps a BirthValidateData payload alongside an integer code and message string.
 */
package com.lanlaren.app.model.biometric

import com.lanlaren.app.model.JsonBean

@JsonBean
class BirthValidate(var code: Int, var msg: String, var data: BirthValidateData)
