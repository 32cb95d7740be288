/*
 * Describes one address field: its name, data type, optional default, and required Int.
 */
package com.lanlaren.app.model.setting

import com.lanlaren.app.model.JsonBean

@JsonBean
class UserAddressBean(
    var required: Int,
    var field_name: String,
    var data_type: String,
    var default_value: String?
)
