/*
 * Integer codes for card types; TY sits apart from the rest.
 */
package com.dev.module_scan

// Card type codes
const val SFZ = 0
const val YHK = 1
const val HKB = 2
const val JSZ = 3
const val XSZ = 4
const val CPH = 5
const val MP  = 6

const val TY = 99
