/*
 * Keeps the app's strings and flags in one private preferences file; every accessor throws until
 * init has run.
 */
package com.solnotro.goodsleepnote.util

import android.content.Context
import android.content.SharedPreferences

/** The app's SharedPreferences; init once with the app's Context. */
object Prefs {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }

    /**
     * The elvis keeps the result non-null even if the platform call returns null.
     */
    fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default

    /**
     * apply updates the in-memory values at once and writes to disk in the background.
     */
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
