package com.dev.module_translate.utils
