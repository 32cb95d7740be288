/*
 * Holds a single boolean pass flag, the payload carried inside BirthValidate.
 */
package com.lanlaren.app.model.biometric

import com.lanlaren.app.model.JsonBean

@JsonBean
class BirthValidateData(var pass: Boolean)
