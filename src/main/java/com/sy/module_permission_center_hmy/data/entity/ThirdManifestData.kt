package com.sy.module_permission_center_hmy.data.entity

/**
 * The field order here sets the order in which ThirdManifestModel flattens each record into six
 * strings.
 */
data class ThirdManifestData(
    val subject: String,
    val sdk: String,
    val objective: String,
    val authority: String,
    val information: String,
    val link: String,
)
