package com.dev.module_file_scan.ui.main

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's own screens: a FragmentActivity, as the home tiles expect of their context. */
open class BaseActivity : AppCompatActivity()
