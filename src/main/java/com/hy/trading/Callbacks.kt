/*
 * Turns raw HTTP answers into calls on the game's BaseCallback. ApiCallback parses the trading
 * server's {"code","msg","data"} envelope and sends code 0 to onData; any other code, and any body
 * that cannot be parsed, goes to onFailure. Subclasses override those two hooks to log timing,
 * keep report results to the log, chain a file upload, or skip parsing for the game's own servers.
 * The per-endpoint typealiases all resolve to ApiCallback or CommonRequestCallback, so they add
 * names but no behaviour.
 */
package com.hy.trading

import android.util.Log
import com.hy.trading.callback.BaseCallback
import com.hy.trading.callback.InitCallback
import org.json.JSONException
import org.json.JSONObject
import sh.sh.sh.sh.sh.BaseRequest
import sh.sh.sh.sh.sh.HttpCallback
import java.io.File
import java.io.IOException

/**
 * 交易服务器应答处理：{"code","msg","data"}，code 0 时把 data 的 JSON 文本交给 onSuccess（无 data 时为""），
 * 其余 code 及网络失败交给 onError；应答不是 JSON 时为 onError(-1, ...)
 */
open class ApiCallback(private val callback: BaseCallback?, private val method: BaseRequest?) : HttpCallback {
    override fun onResponse(body: String) {
        // A body that is not a JSON object becomes onFailure(-1, ...) instead of an exception, so
        // an HTML error page from a proxy still reaches onError.
        val answer = try {
            JSONObject(body)
        } catch (e: JSONException) {
            return onFailure(-1, "应答不是JSON: $body")
        }
        // A missing or unparsable code counts as -1, so an envelope without a code is treated as
        // an error.
        val code = answer.optInt("code", -1)
        if (code == 0) {
            // Absent data and JSON null both become Kotlin null. An object or array is passed on
            // as the parsed value, so subclasses can cast it; for example
            // {"code":0,"data":{"uid":"u1"}} hands onData a JSONObject.
            onData(if (answer.isNull("data")) null else answer.get("data"))
        } else {
            onFailure(code, answer.optString("msg"))
        }
    }

    /**
     * This is the default success path. toString gives compact JSON text for objects and arrays
     * and plain text for strings and numbers; for example, data 5 reaches onSuccess as "5", and
     * null reaches it as "".
     */
    open fun onData(data: Any?) {
        callback?.onSuccess(data?.toString() ?: "")
    }

    override fun onFailure(code: Int, msg: String) {
        // method is null for uploads and for direct construction, so in those cases the log shows
        // null as the path.
        Log.d(TradingSDKManager.Tag, "${method?.path()} onError $code $msg")
        callback?.onError(code, msg)
    }
}

typealias GetAppParamsCallback = ApiCallback
typealias SendSmsForVerifyCodeCallback = ApiCallback
typealias SendSmsForPhoneLoginCallback = ApiCallback
typealias GetCommodityListCallback = ApiCallback
typealias MarqueeListCallback = ApiCallback
typealias GetCommodityInfoCallback = ApiCallback
typealias RoleInfoCallback = ApiCallback
typealias PlaceOrderCallback = ApiCallback
typealias PayOrderCallback = ApiCallback
typealias OrderStatusCallback = ApiCallback
typealias GetTradeIdCallback = ApiCallback
typealias ModifyPriceCallback = ApiCallback
typealias CommodityListCallback = ApiCallback
typealias TargetMineCommodityCallback = ApiCallback
typealias PublishAccountCheckCallback = ApiCallback
typealias GameRoleGroundingCallback = ApiCallback
typealias OffShelfCallback = ApiCallback
typealias DelGoodsCallback = ApiCallback
typealias OnShelfCallback = ApiCallback
typealias OnShelfTimeLimitCallback = ApiCallback
typealias GetFinishOrderListCallback = ApiCallback
typealias CancelOrderCallback = ApiCallback
typealias TakeBackCommodityCallback = ApiCallback
typealias TakeBackRoleCallback = ApiCallback
typealias ExtractApplyForCallback = ApiCallback
typealias CancelExtractApplyForCallback = ApiCallback
typealias ExtractConfigCallback = ApiCallback
typealias ExtractAccountInfoCallback = ApiCallback
typealias ExtractRecordListCallback = ApiCallback
typealias ExtractRecordDetailsCallback = ApiCallback
typealias ExtractRedPointCallback = ApiCallback
typealias UserMoneyBalanceCallback = ApiCallback
typealias GameSellCommodityCountCallback = ApiCallback
typealias ServerPageCallback = ApiCallback
typealias SaleCurrencyListCallback = ApiCallback
typealias SellConfigCallback = ApiCallback
typealias GameCurrencyGroundingCallback = ApiCallback
typealias CheckConsignmentSwitchCallback = ApiCallback
typealias VerifyCodeOpenConsignmentSwitchCallback = ApiCallback
typealias CloseConsignmentSwitchCallback = ApiCallback
typealias CheckUserCallback = ApiCallback

/** 初始化应答：同 ApiCallback，并记录初始化耗时 */
class InitSDKCallback(initCallback: InitCallback?, private val initSdkTimes: Long, method: BaseRequest) :
    ApiCallback(initCallback, method) {
    /**
     * Both outcomes log the elapsed time before the game is told, so the log line comes before
     * anything the game does in its callback.
     */
    override fun onData(data: Any?) {
        logTime()
        super.onData(data)
    }

    override fun onFailure(code: Int, msg: String) {
        logTime()
        super.onFailure(code, msg)
    }

    /**
     * initSdkTimes is the caller's start time in milliseconds; for example, a start at 1000 and an
     * answer at 1350 logs 350ms.
     */
    private fun logTime() {
        Log.d(TradingSDKManager.Tag, "initSDK耗时: ${System.currentTimeMillis() - initSdkTimes}ms")
    }
}

/** 上报应答：没有游戏回调，只记录事件名与结果 */
class ReportDataCallback(private val eventName: String, method: BaseRequest) : ApiCallback(null, method) {
    /**
     * Neither hook calls super, so no game callback runs for reports; success and failure are only
     * logged.
     */
    override fun onData(data: Any?) {
        Log.d(TradingSDKManager.Tag, "reportData $eventName 成功")
    }

    override fun onFailure(code: Int, msg: String) {
        Log.d(TradingSDKManager.Tag, "reportData $eventName 失败 $code $msg")
    }
}

/** 上传文件：trade/uploadFile 给出 uploadUrl，再把文件内容 PUT 到该地址，上传的应答交给 onSuccess */
class UploadFileCallback(private val baseCallback: BaseCallback?, private val upload: File) :
    ApiCallback(baseCallback, null) {
    /**
     * The upload takes two steps: data must be the JSON object holding uploadUrl, and the file
     * bytes are then PUT there under a fresh ApiCallback. The game's onSuccess therefore fires
     * only after the second answer, and only if that answer is itself an envelope with code 0.
     */
    override fun onData(data: Any?) {
        val bytes = try {
            upload.readBytes()
        } catch (e: IOException) {
            e.printStackTrace()
            // A read failure is reported as onError(-200, ...) without any network call, which
            // keeps local file errors apart from server codes and from the -1 used for network
            // failures.
            baseCallback?.onError(-200, "文件上传出错，请稍后重试")
            return
        }
        sh.sh.sh.sh.sh.HttpClient.putBytes((data as JSONObject).getString("uploadUrl"), ApiCallback(baseCallback, null), bytes)
    }
}

/** 游戏自己的请求：游戏服务器有自己的应答格式，整个应答体交给 onSuccess */
class CommonRequestCallback(private val callback: BaseCallback?, method: BaseRequest) : ApiCallback(callback, method) {
    /**
     * Envelope parsing is skipped entirely: any 2xx body, JSON or not, goes to onSuccess
     * unchanged. Non-2xx statuses and network failures still reach onError through the inherited
     * onFailure.
     */
    override fun onResponse(body: String) {
        callback?.onSuccess(body)
    }
}

typealias SendGetCommonRequestCallback = CommonRequestCallback
typealias SendPostCommonRequestCallback = CommonRequestCallback
typealias SendPutCommonRequestCallback = CommonRequestCallback
