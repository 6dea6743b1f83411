/*
 * Holds the app's Hilt singleton component, built by the component manager from the application
 * context on first request, and injects the application's own fields from that component in
 * onCreate before the platform callback runs.
 */
package com.dorvaria.yitu

import android.app.Application
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import unnamed.HiltComponents
import unnamed.YituApplicationInjector

/**
 * The Hilt application: it hands out the singleton component of HiltComponents, built on first use.
 */
class YituApplication : Application(), GeneratedComponentManagerHolder {
    /**
     * The builder runs only when the component is first requested; passing this gives the
     * component its application context.
     */
    private val componentManager = ApplicationComponentManager {
        HiltComponents.builder().applicationContextModule(ApplicationContextModule(this)).build()
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        (generatedComponent() as YituApplicationInjector).inject(this)
        super.onCreate()
    }
}
