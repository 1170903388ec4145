/*
 * Sends signed HTTP requests with OkHttp and reports each outcome on the main thread. A
 * BaseRequest supplies the path, stamps a timestamp into the parameters, signs them, adds the
 * common headers and hands everything to one of HttpClient's verb methods. Each verb method builds
 * an OkHttp Request and enqueues it through send. The send callback posts either the body or the
 * failure to the main looper for the request's HttpCallback. Only 2xx answers reach onResponse;
 * other status codes and I/O errors go to onFailure.
 */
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
object HttpClient {
    /**
     * Created by init or lazily by the first send, and reused by later sends once it exists.
     */
    private var client: OkHttpClient? = null

    //初始化网络客户端
    fun init() {
        client = OkHttpClient()
    }

    /** 返回加上签名的参数副本：sign = MD5(appId + timestamp + appKey) */
    fun sign(params: Map<String, Any?>): MutableMap<String, Any?> {
        // The signature covers only appId, timestamp and appKey, not the other parameters, and is
        // added to a copy so the caller's map is left unchanged. For example, appId app-1,
        // timestamp 1000 and appKey key-1 hash the text app-11000key-1 into 32 lowercase hex
        // characters.
        val signed = LinkedHashMap(params)
        val digest = MessageDigest.getInstance("MD5")
            .digest((aml.appId + params["timestamp"] + aml.appKey).toByteArray(Charsets.UTF_8))
        signed["sign"] = digest.joinToString("") { "%02x".format(it) }
        return signed
    }

    //GET，参数放在查询串
    fun get(url: String, listener: HttpCallback?, params: Map<String, Any?>, headers: Map<String, String>) {
        val query = url.toHttpUrl().newBuilder()
        // Null values are left out instead of being sent; every other value goes as its toString.
        params.forEach { (key, value) -> if (value != null) query.addQueryParameter(key, value.toString()) }
        send(Request.Builder().url(query.build()).headers(headers.toHeaders()).build(), listener)
    }

    //POST 表单
    fun postForm(url: String, listener: HttpCallback?, params: Map<String, Any?>, headers: Map<String, String>) {
        val form = FormBody.Builder()
        params.forEach { (key, value) -> if (value != null) form.add(key, value.toString()) }
        send(Request.Builder().url(url).headers(headers.toHeaders()).post(form.build()).build(), listener)
    }

    //POST JSON
    fun postJson(url: String, listener: HttpCallback?, params: Map<String, Any?>, headers: Map<String, String>) {
        // Unlike get and postForm, all parameters travel together in one JSON object body.
        send(Request.Builder().url(url).headers(headers.toHeaders()).post(json(params)).build(), listener)
    }

    //PUT JSON
    fun putJson(url: String, listener: HttpCallback?, params: Map<String, Any?>, headers: Map<String, String>) {
        send(Request.Builder().url(url).headers(headers.toHeaders()).put(json(params)).build(), listener)
    }

    //PUT 文件内容
    fun putBytes(url: String, listener: HttpCallback?, bytes: ByteArray) {
        // There is no signature and there are no common headers here: the upload address is used
        // exactly as given.
        send(Request.Builder().url(url).put(bytes.toRequestBody("application/octet-stream".toMediaType())).build(), listener)
    }

    //数组转为 JSON 数组
    private fun json(params: Map<String, Any?>): RequestBody =
        JSONObject(params).toString().toRequestBody("application/json; charset=utf-8".toMediaType())

    private fun send(request: Request, listener: HttpCallback?) {
        // This falls back to a new client, and keeps it, if init was never called.
        val http = client ?: OkHttpClient().also { client = it }
        http.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                post { listener?.onFailure(-1, e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read and the response closed on OkHttp's thread before anything is
                // posted, so the main thread never touches the stream. A missing body becomes "".
                val body = response.use { it.body?.string() ?: "" }
                if (response.isSuccessful) {
                    post { listener?.onResponse(body) }
                } else {
                    // A non-2xx status such as 404 goes to onFailure with the HTTP code and reason
                    // phrase, and the body is discarded.
                    post { listener?.onFailure(response.code, response.message) }
                }
            }
        })
    }

    private fun post(block: () -> Unit) {
        // Every outcome, failures included, is delivered on the main looper. Code that waits for
        // an answer must keep that looper running, as the tests do by idling it.
        Handler(Looper.getMainLooper()).post(block)
    }
}

/** 请求基类：路径、请求头与四种发送方式，发送前加 timestamp 并签名 */
open class BaseRequest(private val path: String) {
    /**
     * This must be set before a send method is called; with null, the request is still sent but no
     * one receives the answer.
     */
    var listener: HttpCallback? = null
    @JvmField val http = HttpClient

    //接口路径
    open fun path(): String = path

    //完整地址
    open fun url(): String = aml.baseUrl + path()

    //公共请求头
    fun headers(): HashMap<String, String> = hashMapOf(
        "appId" to aml.appId,
        "packageName" to aml.packageName,
        "token" to (UserSession.user?.token ?: "")
    )

    /**
     * Each send method reads url(), the listener and the headers at call time, so changes made
     * between sends take effect.
     */
    fun get(params: Map<String, Any?>) = http.get(url(), listener, signed(params), headers())

    fun postForm(params: Map<String, Any?>) = http.postForm(url(), listener, signed(params), headers())

    fun postJson(params: Map<String, Any?>) = http.postJson(url(), listener, signed(params), headers())

    fun putJson(params: Map<String, Any?>) = http.putJson(url(), listener, signed(params), headers())

    private fun signed(params: Map<String, Any?>): Map<String, Any?> {
        val stamped = LinkedHashMap(params)
        // The timestamp is in seconds, not milliseconds: for example, 1234567 ms becomes 1234. It
        // overwrites any timestamp the caller passed, and it is put in before signing because sign
        // reads it back from the map.
        stamped["timestamp"] = System.currentTimeMillis() / 1000
        return http.sign(stamped)
    }
}
