/*
 * Resolves a device identifier and reports app launches to a backend. getOaid returns the cached
 * "oaid" preference if present; otherwise it tries vendor SDKs by reflection in a fixed order,
 * then ANDROID_ID, and caches the first non-blank result. onAppStart reads the activation flag and
 * then, on an IO coroutine, sends an awaken call on every start. Until activation has succeeded
 * once, it also sends activate and behavior calls. Reflection and network errors are caught and
 * become "" or false.
 */
package com.solnotro.goodsleepnote.util

import android.content.Context
import android.provider.Settings

import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import com.solnotro.goodsleepnote.data.network.RetrofitClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object TrackManager {
    private const val TAG = "TrackManager"

    private const val PREF_KEY_ACTIVATED = "track_activated"

    private fun tryGetHuaweiOaid(context: Context): String {
        return try {
            // getAdvertisingIdInfo is invoked as a static method with a null receiver, and getId
            // is resolved on the runtime class of its result.
            val getInfo = AdvertisingIdClient::class.java.getMethod("getAdvertisingIdInfo", Context::class.java)
            val info = getInfo.invoke(null, context)
            val getId = info?.javaClass?.getMethod("getId")
            (getId?.invoke(info) as? String) ?: ""
        } catch (_: Exception) { "" }
    }

    private fun tryGetXiaomiOaid(context: Context): String {
        return try {
            // Only looks up the MSA SDK entry point; no OAID is read here
            MdidSdkHelper::class.java.getMethod(
                "InitSdk",
                Int::class.javaPrimitiveType,
                Context::class.java,
                IIdentifierListener::class.java
            )
            ""
        } catch (_: Exception) { "" }
    }

    private fun tryGetOppoOaid(context: Context): String {
        return try {
            // Class.forName lets this build without the SDK; a missing class throws an exception
            // that is caught and gives "".
            val openIdClass = Class.forName("com.heytap.openid.OpenId")
            val getOpenID = openIdClass.getMethod("getOpenID", Context::class.java)
            (getOpenID.invoke(null, context) as? String) ?: ""
        } catch (_: Exception) { "" }
    }

    private fun tryGetVivoOaid(context: Context): String {
        return try {
            val openIdClientClass = Class.forName("com.vivo.identifier.OpenIdClient")
            val getOpenID = openIdClientClass.getMethod("getOpenID", Context::class.java)
            (getOpenID.invoke(null, context) as? String) ?: ""
        } catch (_: Exception) { "" }
    }

    fun getOaid(context: Context): String {
        val cached = Prefs.getString("oaid", "")
        // A cached value skips every lookup, so the identifier stays stable across launches.
        if (cached.isNotBlank()) return cached
        var oaid = tryGetHuaweiOaid(context)
        if (oaid.isBlank()) oaid = tryGetXiaomiOaid(context)
        if (oaid.isBlank()) oaid = tryGetOppoOaid(context)
        if (oaid.isBlank()) oaid = tryGetVivoOaid(context)
        // ANDROID_ID is the last fallback, and a null result becomes "".
        if (oaid.isBlank()) {
            oaid = try {
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            } catch (_: Exception) { "" }
        }
        // Blank results are not cached, so the next call retries every source.
        if (oaid.isNotBlank()) Prefs.putString("oaid", oaid)
        return oaid
    }

    fun onAppStart(context: Context) {
        val activated = Prefs.getBoolean(PREF_KEY_ACTIVATED, false)

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Awaken is sent before the activation check, and its errors are swallowed, so the
                // steps after it still run.
                callAwaken()

                if (activated) return@launch

                val activateOk = callActivate()
                val behaviorOk = callBehavior()
                // For example, if activate succeeds but behavior fails, the flag stays false and
                // both calls are repeated on the next start.
                if (activateOk && behaviorOk) Prefs.putBoolean(PREF_KEY_ACTIVATED, true)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Any exception maps to false, and the response content is not inspected.
     */
    private suspend fun callActivate(): Boolean {
        return try {
            RetrofitClient.apiService.userActivate()
            true
        } catch (_: Exception) {
            false
        }
    }

    private suspend fun callBehavior(): Boolean {
        return try {
            RetrofitClient.apiService.userBehavior()
            true
        } catch (_: Exception) {
            false
        }
    }

    private suspend fun callAwaken() {
        try {
            RetrofitClient.apiService.userAwaken()
        } catch (_: Exception) {
        }
    }
}
