package sh.sh.sh.sh.sh

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import sh.sh.sh.sh.hy.aml
import sh.sh.sh.sh.hy.UserSession
import java.io.IOException
import java.security.MessageDigest

/** 网络应答监听：应答体或失败，均在主线程回调 */
interface HttpCallback {
    fun onResponse(body: String)
    fun onFailure(code: Int, msg: String)
}

/** HTTP 层：签名与四种请求方式 */
object jx {
    private var client: OkHttpClient? = null

    //初始化网络客户端
    fun sh() {
        client = OkHttpClient()
    }

    /** 返回加上签名的参数副本：sign = MD5(appId + timestamp + appKey) */
    fun sh(params: Map<String, Any?>): MutableMap<String, Any?> {
        val signed = LinkedHashMap(params)
        val digest = MessageDigest.getInstance("MD5")
            .digest((aml.appId + params["timestamp"] + aml.appKey).toByteArray(Charsets.UTF_8))
        signed["sign"] = digest.joinToString("") { "%02x".format(it) }
        return signed
    }

    //GET，参数放在查询串
    fun sh(url: String, listener: HttpCallback?, params: Map<String, Any?>, headers: Map<String, String>) {
        val query = url.toHttpUrl().newBuilder()
        params.forEach { (key, value) -> if (value != null) query.addQueryParameter(key, value.toString()) }
        send(Request.Builder().url(query.build()).headers(headers.toHeaders()).build(), listener)
    }

    //POST 表单
    fun xq(url: String, listener: HttpCallback?, params: Map<String, Any?>, headers: Map<String, String>) {
        val form = FormBody.Builder()
        params.forEach { (key, value) -> if (value != null) form.add(key, value.toString()) }
        send(Request.Builder().url(url).headers(headers.toHeaders()).post(form.build()).build(), listener)
    }

    //POST JSON
    fun hy(url: String, listener: HttpCallback?, params: Map<String, Any?>, headers: Map<String, String>) {
        send(Request.Builder().url(url).headers(headers.toHeaders()).post(json(params)).build(), listener)
    }

    //PUT JSON
    fun jx(url: String, listener: HttpCallback?, params: Map<String, Any?>, headers: Map<String, String>) {
        send(Request.Builder().url(url).headers(headers.toHeaders()).put(json(params)).build(), listener)
    }

    //PUT 文件内容
    fun jw(url: String, listener: HttpCallback?, bytes: ByteArray) {
        send(Request.Builder().url(url).put(bytes.toRequestBody("application/octet-stream".toMediaType())).build(), listener)
    }

    //数组转为 JSON 数组
    private fun json(params: Map<String, Any?>): RequestBody =
        JSONObject(params).toString().toRequestBody("application/json; charset=utf-8".toMediaType())

    private fun send(request: Request, listener: HttpCallback?) {
        val http = client ?: OkHttpClient().also { client = it }
        http.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                post { listener?.onFailure(-1, e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { it.body?.string() ?: "" }
                if (response.isSuccessful) {
                    post { listener?.onResponse(body) }
                } else {
                    post { listener?.onFailure(response.code, response.message) }
                }
            }
        })
    }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}

/** 请求基类：路径、请求头与四种发送方式，发送前加 timestamp 并签名 */
open class BaseRequest(private val path: String) {
    var hy: HttpCallback? = null
    @JvmField val sh_4 = jx

    fun hy(): HttpCallback? = hy

    //接口路径
    open fun xq(): String = path

    //完整地址
    open fun jw(): String = aml.baseUrl + xq()

    //公共请求头
    fun sh(): HashMap<String, String> = hashMapOf(
        "appId" to aml.appId,
        "packageName" to aml.packageName,
        "token" to (UserSession.user?.token ?: "")
    )

    fun sh(params: Map<String, Any?>) = sh_4.sh(jw(), hy, signed(params), sh())

    fun xq(params: Map<String, Any?>) = sh_4.xq(jw(), hy, signed(params), sh())

    fun hy(params: Map<String, Any?>) = sh_4.hy(jw(), hy, signed(params), sh())

    fun jw(params: Map<String, Any?>) = sh_4.jx(jw(), hy, signed(params), sh())

    private fun signed(params: Map<String, Any?>): Map<String, Any?> {
        val stamped = LinkedHashMap(params)
        stamped["timestamp"] = System.currentTimeMillis() / 1000
        return sh_4.sh(stamped)
    }
}
