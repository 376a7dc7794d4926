/*
 * Supplies a fixed, ordered list of eight mipmap resource ids for the scan home icons, building a
 * new list on each call.
 */
package com.dev.module_zqc_scan.mvi.model

import com.dev.module_zqc_scan.R

fun getIcons() = listOf(
    R.mipmap.m_scan_home_ic4,
    R.mipmap.m_scan_home_ic5,
    R.mipmap.m_scan_home_ic6,
    R.mipmap.m_scan_home_ic7,
    R.mipmap.m_scan_home_ic8,
    R.mipmap.m_scan_home_ic9,
    R.mipmap.m_scan_home_ic10,
    R.mipmap.m_scan_home_ic11
)
