/*
 * Pairs a numeric app value with a store name and a package name.
 */
package com.lanlaren.app.model

@JsonBean
data class AppStore(
    var app: Int,
    var store: String,
    var package_name: String) {
}
