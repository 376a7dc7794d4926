/*
 * Sealed contract that each home-list file entry implements: type, thumbnail, creation date and
 * title.
 */
package com.dev.module_scan.entity

sealed interface HomeFileItem {
    val fileType: Int
    val thumbImage: String
    val fileCreateDate: String
    val title: String
}
