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
    @JvmField var hy = ""
    //项目AppId
    @JvmField var jx = ""
    //项目AppKey
    @JvmField var xq = ""
    //交易服务器地址，以"/"结尾
    @JvmField var baseUrl = "http://localhost:8080/"
}

/** 设备与上报参数 */
object sh_2 {
    @JvmField var jc = "" //app_ver
    @JvmField var a = "" //用户id
    @JvmField var jq = "" //channel
    @JvmField var hy_3 = "" //设备id
    @JvmField var sy = "" //channel_ID
    @JvmField var sx = "" //customerSdkChannel
    @JvmField var jx = "" //model
    @JvmField var xq = "" //os
    @JvmField var jw = "" //lang
    @JvmField var aml = "" //net_type
    @JvmField var hq = "" //ua
    @JvmField var sj = 0 //width
    @JvmField var zh = 0 //height

    /** 设备信息，与上报数据的 device 字段相同，另加当前网络类型 */
    fun sh(activity: Context): String {
        val device = JSONObject()
        device.put("type", "Android")
        device.put("model", jx)
        device.put("id", hy_3)
        device.put("os", xq)
        device.put("width", sj)
        device.put("height", zh)
        device.put("lang", jw)
        device.put("ua", hq)
        device.put("net_type", hy.sh(activity))
        return device.toString()
    }
}

/** 网络类型 */
object hy {
    @Suppress("DEPRECATION")
    fun sh(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        return when {
            info == null || !info.isConnected -> "NONE"
            info.type == ConnectivityManager.TYPE_WIFI -> "WIFI"
            else -> "MOBILE"
        }
    }
}

/** 卡密加密：AES/ECB/PKCS5Padding，密钥为 MD5(appKey)，结果 Base64 不换行 */
object jx {
    fun hy(text: String?): String {
        val key = MessageDigest.getInstance("MD5").digest(aml.xq.toByteArray(Charsets.UTF_8))
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"))
        return Base64.encodeToString(cipher.doFinal((text ?: "").toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}

/** 当前登录用户 */
object jc {
    @JvmField var jx: User? = null
}

data class User(val uid: String, val token: String)
