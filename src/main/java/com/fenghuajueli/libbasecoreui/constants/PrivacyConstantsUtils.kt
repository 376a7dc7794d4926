package com.fenghuajueli.libbasecoreui.constants

object PrivacyConstantsUtils {
    /** The agreements the app shows: their titles and their pages among the app's assets. */
    enum class ProtocolType(val title: String, val page: String) {
        PRIVACY("隐私政策", "agreement/privacy.html"),
        USER_PROTOCOL("用户协议", "agreement/user_protocol.html"),
        BUY_PROTOCOL("购买须知", "agreement/buy.html"),
        SUBSCRIBE_PROTOCOL("订阅须知", "agreement/subscribe.html"),
    }
}
