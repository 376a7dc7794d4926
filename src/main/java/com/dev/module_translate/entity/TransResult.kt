package com.dev.module_translate.entity

import java.io.Serializable

/**
 * Not a data class, so equals and hashCode use object identity.
 */
class TransResult(
    var id: Int = 0,
    var src: String = "",
    var dst: String = "",
    var like: Boolean = false
) : Serializable
