/*
 * Wraps one HomePageContent with its type, language, order, timestamps and colours, each held as a
 * nullable string.
 */
package com.lanlaren.app.model

@JsonBean
data class HomePageContentData(
    val id: String?,
    val type: String?,
    val language_val: String?,
    val content: HomePageContent?,
    val ctime: String?,
    val utime: String?,
    val order: String?,
    val tagBgColor: String?,
    val tagFontColor: String?,
    val gradientStart: String?,
    val gradientEnd: String?,
    val itemBgColor: String?
)
