package com.torvato.standin

import com.torvato.lib_base.user.UserInfoEntity

/**
 * Stand-in for the maker's sign-in and billing services, which are not rebuilt here. Nobody is
 * signed in and nobody is a member: the user stays null unless a test's own call sets one, and a
 * purchase never completes (pay answers unpaid).
 */
object AccountService {
    @JvmStatic
    var user: UserInfoEntity? = null

    /** The billing service: no purchase completes here. */
    @JvmStatic
    fun pay(goods: String): Boolean = false
}
