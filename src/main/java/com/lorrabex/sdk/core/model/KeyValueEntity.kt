/*
 * Holds one key, label and value, all read-only strings.
 */
package com.lorrabex.sdk.core.model

data class KeyValueEntity(val key: String, val label: String, val value: String)
