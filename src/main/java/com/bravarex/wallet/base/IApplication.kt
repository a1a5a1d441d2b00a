package com.bravarex.wallet.base

import android.content.Context
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.bravarex.base.BaseApplication
import com.bravarex.base.net.EnvLibConfig
import com.bravarex.base.utils.MMkvUtil
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.litepal.LitePal

class IApplication : BaseApplication() {

    companion object {
        /**
         * Line one of the My tab's line switch: the deposit server until another line is saved.
         */
        private const val DEFAULT_DEPOSIT_URL = "https://www.primary-line.example"

        /**
         * Route classes that arouter-compiler writes for this module ("app"). The group classes
         * (ARouter$$Group$$...) are reached through the root.
         */
        private val ROUTE_CLASSES = arrayOf(
            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app",
            "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$app",
            // arouter-api's own routes: its interceptor service, which every activity navigation uses
            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi"
        )

        @JvmStatic
        fun getAppContext(): Context = BaseApplication.CONTEXT

        @JvmStatic
        fun getContext(): Context = BaseApplication.CONTEXT
    }

    override fun onCreate() {
        super.onCreate()
        BaseApplication.CONTEXT = this
        initRouter()
        LitePal.initialize(this)
        initDepositDomain()
        stopKoin()
        startKoin {
            androidContext(this@IApplication)
            modules(appModule)
        }
    }

    /**
     * ARouter finds its route classes by scanning the APK's dex files, which finds nothing when
     * the app does not run from a dex (Robolectric). On Android builds the arouter-register
     * plugin makes LogisticsCenter register the generated classes by name instead; the same
     * registration is done here, before init, whose interceptor service lookup needs them.
     */
    private fun initRouter() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (className in ROUTE_CLASSES) {
            register.invoke(null, className)
        }
        ARouter.init(this)
    }

    /**
     * The deposit server: the line saved by the My tab ("CIP"), else line one.
     */
    private fun initDepositDomain() {
        val cip = MMkvUtil.decodeString("CIP")
        val depositUrl = if (cip.isNullOrEmpty()) DEFAULT_DEPOSIT_URL else cip
        RetrofitUrlManager.getInstance().putDomain(EnvLibConfig.DOMAIN_URL_DEPOSIT, depositUrl)
    }
}
