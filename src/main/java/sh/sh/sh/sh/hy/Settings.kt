/*
 * Keeps the SDK's process-wide mutable state in singletons: app credentials and the server address
 * in aml, device and report fields in ReportInfo, and the logged-in user in UserSession.
 * BaseRequest reads aml and UserSession on every request for URLs, signing and headers. The same
 * state also feeds derived values: device JSON, the current network type, and an AES encryption
 * keyed from aml.appKey. Because of that key, appKey must be set before encrypt is called.
 */
package sh.sh.sh.sh.hy

import android.content.Context
import android.net.ConnectivityManager
import android.util.Base64
import org.json.JSONObject
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** SDK配置：initSDK 或 getAppParams 写入 */
object aml {
    //包名
    @JvmField var packageName = ""
    //项目AppId
    @JvmField var appId = ""
    //项目AppKey
    @JvmField var appKey = ""
    //交易服务器地址，以"/"结尾
    @JvmField var baseUrl = "http://localhost:8080/"
}

/** 设备与上报参数 */
object ReportInfo {
    @JvmField var appVer = "" //app_ver
    @JvmField var userId = "" //用户id
    @JvmField var channel = "" //channel
    @JvmField var deviceId = "" //设备id
    @JvmField var channelId = "" //channel_ID
    @JvmField var customerSdkChannel = "" //customerSdkChannel
    @JvmField var model = "" //model
    @JvmField var osVersion = "" //os
    @JvmField var language = "" //lang
    @JvmField var netType = "" //net_type
    @JvmField var userAgent = "" //ua
    @JvmField var width = 0 //width
    @JvmField var height = 0 //height

    /** 设备信息，与上报数据的 device 字段相同，另加当前网络类型 */
    fun deviceInfo(activity: Context): String {
        // A new object is built on each call from the current field values; width and height stay
        // 0 until something sets them.
        val device = JSONObject()
        device.put("type", "Android")
        device.put("model", model)
        device.put("id", deviceId)
        device.put("os", osVersion)
        device.put("width", width)
        device.put("height", height)
        device.put("lang", language)
        device.put("ua", userAgent)
        // The network type is queried at call time instead of read from netType, so it follows
        // connectivity changes between calls.
        device.put("net_type", NetworkType.of(activity))
        return device.toString()
    }
}

/** 网络类型 */
object NetworkType {
    @Suppress("DEPRECATION")
    fun of(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        return when {
            // A missing connectivity service, no active network and an unconnected network all
            // give "NONE". Any connected type other than Wi-Fi, Ethernet included, reports
            // "MOBILE".
            info == null || !info.isConnected -> "NONE"
            info.type == ConnectivityManager.TYPE_WIFI -> "WIFI"
            else -> "MOBILE"
        }
    }
}

/** 卡密加密：AES/ECB/PKCS5Padding，密钥为 MD5(appKey)，结果 Base64 不换行 */
object SecretTextCipher {
    fun encrypt(text: String?): String {
        // MD5 always yields 16 bytes, so the key is AES-128 whatever the length of appKey.
        val key = MessageDigest.getInstance("MD5").digest(aml.appKey.toByteArray(Charsets.UTF_8))
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"))
        // Null text is encrypted as if it were empty.
        return Base64.encodeToString(cipher.doFinal((text ?: "").toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}

/** 当前登录用户 */
object UserSession {
    /**
     * LoginHandler sets this and LoginOutHandler clears it; while it is null, requests send an
     * empty token header.
     */
    @JvmField var user: User? = null
}

data class User(val uid: String, val token: String)
