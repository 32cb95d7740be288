/*
 * Enum mapping the IAPParameters key to its stored string value.
 */
package unnamed

enum class IapKey(val value: String) {

    IAPParameters("iap_parameters")
}
