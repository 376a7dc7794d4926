package com.dev.module_file_scan.ui.home

import android.content.Context
import androidx.navigation.NavHostController

/**
 * One tile of the home page: its icon, its title (empty when the icon carries the words), whether it
 * is marked as new, and what a tap does.
 */
data class Feature(
    val icon: Int,
    val title: String,
    val flag: Boolean = false,
    val click: (Context, NavHostController) -> Unit,
)
