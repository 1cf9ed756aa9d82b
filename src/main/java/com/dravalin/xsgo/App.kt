package com.dravalin.xsgo

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Process
import com.dravalin.share.api.rx.RxUtils
import com.dravalin.share.api.tracking.EventFactory
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.share.di.ScopeInjector
import com.dravalin.share.iab.validation.PurchaseValidator2
import com.dravalin.xsgo.config.RemoteConfig
import com.dravalin.xsgo.di.AppScopeInstaller
import com.dravalin.xsgo.di.scopes.AppUIScope
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.events.AnalyticsEvent
import com.dravalin.xsgo.helpers.CacheHelper
import com.dravalin.xsgo.helpers.TimeProvider
import com.dravalin.xsgo.mvp.reps.appinfo.AppInfoRepo
import com.dravalin.xsgo.mvp.reps.user.UserStorage
import com.image.cache.DiskCacheDownloader
import com.squareup.picasso.Picasso
import toothpick.Scope
import toothpick.Toothpick
import javax.inject.Inject

/**
 * Injected fields are filled in onCreate by ScopeInjector, so nothing may read them before that
 * call.
 */
class App : Application() {
    @Inject lateinit var userStorage: UserStorage
    @Inject lateinit var eventTracker: EventTracker
    @Inject lateinit var timeHelper: TimeProvider
    @Inject lateinit var cacheHelper: CacheHelper
    @Inject lateinit var purchaseValidator: PurchaseValidator2
    @Inject lateinit var constants: RemoteConfig

    override fun onCreate() {
        super.onCreate()

        // The app refuses to run on emulators
        if (isEmulator()) {
            // System.exit follows in case killProcess returns, so startup never continues.
            Process.killProcess(Process.myPid())
            System.exit(1)
        }

        // Configuration and registries must be set before any scope is opened below.
        setupToothpick()
        val rootScope = Toothpick.openScope(RootScope::class.java)
        // Every later step in onCreate reads injected fields, so injection must complete here
        // first.
        ScopeInjector.inject(AppScopeInstaller.initRootScope(rootScope, this), this)

        constants.fetch()

        // Sync runs in the background only when needed; failures go to the error tracker instead
        // of crashing.
        if (!timeHelper.isSynced()) {
            RxUtils.prepare(timeHelper.sync())
                .subscribe(EmptyAction, FunctionConsumer(eventTracker::reportError))
        }

        eventTracker.track(EventFactory.appCreated())
        purchaseValidator.onAppStart()
        cacheHelper.clearCacheOnLogout()

        // Deferred to the first activity creation, so the UI scope and Picasso are set up once a
        // screen exists.
        registerOneShotActivityCallback {
            if (userStorage.isLoggedIn()) {
                eventTracker.track(AnalyticsEvent.appStartLoggedIn)
            } else {
                eventTracker.track(AnalyticsEvent.appStartNotLoggedIn)
            }
            initUIScope().getInstance(AppInfoRepo::class.java).recordAppStart()
            initPicasso()
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    private fun isEmulator(): Boolean {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk" == Build.PRODUCT
    }

    private fun setupToothpick() {
        Toothpick.setConfiguration(toothpick.configuration.Configuration.forProduction().disableReflection().preventMultipleRootScopes())
        toothpick.registries.FactoryRegistryLocator.setRootRegistry(FactoryRegistry())
        toothpick.registries.MemberInjectorRegistryLocator.setRootRegistry(MembersInjectorRegistry())
    }

    private fun registerOneShotActivityCallback(callback: () -> Unit) {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity?) { }
            override fun onActivityResumed(activity: Activity?) { }
            override fun onActivityStarted(activity: Activity?) { }
            override fun onActivityDestroyed(activity: Activity?) { }
            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) { }
            override fun onActivityStopped(activity: Activity?) { }

            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
                // Unregistering before calling back makes this fire only once, even if the
                // callback throws.
                unregisterActivityLifecycleCallbacks(this)
                callback()
            }
        })
    }

    private fun initUIScope(): Scope {
        // Opens AppUIScope as a child of RootScope.
        val currentScope = Toothpick.openScopes(RootScope::class.java, AppUIScope::class.java)
        return AppScopeInstaller.initAppScope(currentScope, this)
    }


    private fun initPicasso() {
        // Downloader cache size is 1024 * 1024 * 10 = 10485760.
        val picasso = Picasso.Builder(this)
            .downloader(DiskCacheDownloader(this, 1024 * 1024 * 10.toLong()))
            .build()
        // Picasso accepts a singleton only once per process, which the one-shot callback keeps.
        Picasso.setSingletonInstance(picasso)
    }


}
