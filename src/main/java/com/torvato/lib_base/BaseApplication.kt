package com.torvato.lib_base

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$PermissionCenter`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_translate_frag`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$usermodule`
import com.blankj.utilcode.util.Utils

/**
 * The app's Application: initialises utilcode and ARouter and registers the app's route groups.
 */
open class BaseApplication : Application() {

    companion object {
        private lateinit var application: Application

        @JvmStatic
        fun getApplication(): Application = application
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        Utils.init(this)
        ARouter.init(this)
        registerRoutes()
    }

    /**
     * ARouter finds its route tables by scanning the dex files, which the Gradle auto-register plugin
     * does at build time elsewhere. Here the groups are added by hand, ARouter's own group first, and
     * then its after-init step (the interceptor service) runs again, now that its route is known.
     */
    private fun registerRoutes() {
        val router = ARouter.getInstance()
        router.addRouteGroup(`ARouter$$Group$$arouter`())
        router.addRouteGroup(`ARouter$$Group$$module_translate_frag`())
        router.addRouteGroup(`ARouter$$Group$$PermissionCenter`())
        router.addRouteGroup(`ARouter$$Group$$usermodule`())
        val afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
        afterInit.isAccessible = true
        afterInit.invoke(null)
    }
}
