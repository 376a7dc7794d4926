package com.fenghuajueli.libbasecoreui.baseswitch

/**
 * Stand-in for the maker's remote switches, which can't be had here: payment is on, personalised
 * ads can be managed, and the contact email comes from the setting "switch.company.email".
 */
object SwitchKeyUtils {
    @JvmStatic
    fun getPayStatus(): Boolean = true

    @JvmStatic
    fun getPersonalSwitch(): Boolean = true

    @JvmStatic
    fun getCompanyEmail(): String? = System.getProperty("switch.company.email")
}
