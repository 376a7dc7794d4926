package com.fenghuajueli.libbasecoreui.constants

/**
 * The app's build settings, as system properties with these defaults: the account backend's host
 * (here the account stand-in answers), the app's name, and which purchase notices are shown.
 */
object AppConfigInfo {
    @JvmField
    var HTTP_HOST: String? = System.getProperty("app.http.host", "account-standin")

    @JvmField
    var APP_NAME: String = System.getProperty("app.name", "扫描翻译")

    @JvmField
    var isShowBuyAgreement: Boolean = System.getProperty("app.buy.agreement", "true").toBoolean()

    @JvmField
    var isShowSubscribeAgreement: Boolean = System.getProperty("app.subscribe.agreement", "true").toBoolean()
}
