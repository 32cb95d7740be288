/*
 * Holds the list of address field descriptions from the address response.
 */
package com.lanlaren.app.model.setting

import com.lanlaren.app.model.JsonBean

import java.util.ArrayList

@JsonBean
class UserAddressData(
    var fields: ArrayList<UserAddressBean>
)
