/*
 * Holds a username and password pair as two mutable strings.
 */
package com.lanlaren.app.model.biometric

import com.lanlaren.app.model.JsonBean

@JsonBean
class BiometricData(var username: String, var password: String)
