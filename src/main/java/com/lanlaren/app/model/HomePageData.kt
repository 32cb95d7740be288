/*
 * Holds the home page's buttons and content lists; either list may be null.
 */
package com.lanlaren.app.model

@JsonBean
data class HomePageData(val buttons: List<HomePageButton>?,
                        val content: List<HomePageContentData>?)
