/*
 * Prefs.init must come before onAppStart, because start-up tracking keeps its flags in Prefs and
 * the unset lateinit store throws.
 */
package com.solnotro.goodsleepnote

import android.app.Application
import com.solnotro.goodsleepnote.util.Prefs
import com.solnotro.goodsleepnote.util.TrackManager

/** The app: sets up Prefs and reports the start. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Prefs.init(this)
        TrackManager.onAppStart(this)
    }
}
