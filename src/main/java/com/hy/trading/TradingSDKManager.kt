/*
 * Provides one Kotlin object that a game calls to set up the trading SDK and to send its login,
 * trading, withdrawal, feedback and event-reporting requests. Most public methods follow the same
 * steps. Each creates a request object, fills a LinkedHashMap of parameters and attaches a
 * callback wrapper that receives the request's result for the caller's callback. It then sends
 * with get, postForm, postJson or putJson. Shared state lives in aml (app id, key and package
 * name), in ReportInfo (the device and user fields that reportData reads) and in UserSession.
 * initSDK fills aml and ReportInfo, so it should run before the login and request calls. The three
 * send*CommonRequest methods work differently: they add a timestamp to the caller's parameters,
 * sign them and send them to a URL the caller supplies.
 */
package com.hy.trading

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import android.webkit.WebSettings

import com.hy.trading.callback.BackToSelectRoleCallback
import com.hy.trading.callback.BackToSelectServerCallback
import com.hy.trading.callback.BaseCallback
import com.hy.trading.callback.InitCallback
import com.hy.trading.callback.ScreenshotCallback
import com.hy.trading.callback.SecurityZoneCallback
import com.hy.trading.callback.SendSmsCallback
import com.hy.trading.user.callback.CheckAuthenticationCallback
import com.hy.trading.user.callback.LoginCallback
import com.hy.trading.user.callback.LoginOutCallback
import com.hy.trading.user.callback.UserAuthenticationCallback

import java.io.File
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

import kotlin.jvm.internal.Ref
import kotlin.text.Regex

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import sh.sh.sh.jx.ExtractConfigRequest
import sh.sh.sh.jx.TakeBackCommodityRequest
import sh.sh.sh.jx.ExtractRecordDetailsRequest
import sh.sh.sh.jx.TakeBackRoleRequest
import sh.sh.sh.jx.ExtractRecordListRequest
import sh.sh.sh.jx.TargetMineCommodityRequest
import sh.sh.sh.jx.ExtractRedPointRequest
import sh.sh.sh.jx.GetTradeIdRequest
import sh.sh.sh.jx.GetFinishOrderListRequest
import sh.sh.sh.jx.GameSellCommodityCountRequest
import sh.sh.sh.jx.UserMoneyBalanceRequest
import sh.sh.sh.jx.UploadFileRequest
import sh.sh.sh.jx.GetCommodityListRequest
import sh.sh.sh.jx.ExtractApplyForRequest
import sh.sh.sh.jx.CommodityListRequest
import sh.sh.sh.jx.MarqueeListRequest
import sh.sh.sh.jx.GameCurrencyGroundingRequest
import sh.sh.sh.jx.ReportEventRequest
import sh.sh.sh.jx.ModifyPriceRequest
import sh.sh.sh.jx.OffShelfRequest
import sh.sh.sh.jx.OnShelfRequest
import sh.sh.sh.jx.OnShelfTimeLimitRequest
import sh.sh.sh.jx.OrderStatusRequest
import sh.sh.sh.jx.CancelOrderRequest
import sh.sh.sh.jx.PayOrderRequest
import sh.sh.sh.jx.PlaceOrderRequest
import sh.sh.sh.jx.PublishAccountCheckRequest
import sh.sh.sh.jx.ExtractAccountInfoRequest
import sh.sh.sh.jx.DelGoodsRequest
import sh.sh.sh.jx.GameRoleGroundingRequest
import sh.sh.sh.jx.RoleInfoRequest
import sh.sh.sh.jx.SaleCurrencyListRequest
import sh.sh.sh.jx.SellConfigRequest
import sh.sh.sh.jx.SendSmsRequest
import sh.sh.sh.jx.ServerPageRequest
import sh.sh.sh.jx.VerifyCodeOpenConsignmentSwitchRequest
import sh.sh.sh.jx.CancelExtractApplyForRequest
import sh.sh.sh.sh.hy.ReportInfo
import sh.sh.sh.xq.e.FaqListRequest
import sh.sh.sh.xq.e.CheckBindingPhoneRequest
import sh.sh.sh.xq.e.BindingPhoneRequest
import sh.sh.sh.xq.e.PhoneLoginRequest
import sh.sh.sh.xq.e.CheckAuthenticationRequest

/**
 * 类描述：SDK管理对外提供类
 */
object TradingSDKManager {
    /**
     * Log tag used by the Log.d calls in initSDK, setLoginSuccessTimes and setSDKReportDataJson.
     */
    val Tag = "TradingSDKManager"
    /**
     * initSDK raises this to 1 before it sends anything. While it is above 0, a second initSDK
     * call is refused with onError, and the current value is the error code (for example 1).
     */
    var mInitState = 0 // 0未初始化，大于0为初始化进行中或已初始化

    //返回选择游戏区服回调
    var backToSelectServerCallback: BackToSelectServerCallback? = null
    //返回选择角色回调
    var backToSelectRoleCallback: BackToSelectRoleCallback? = null
    //安全区回调
    var securityZoneCallback: SecurityZoneCallback? = null
    //截屏监听回调
    var screenshotCallback: ScreenshotCallback? = null

    //登录成功的次数
    var gameLoginSuccessTimes: String? = null

    /**
     * 初始化SDK参数配置
     *
     * @param appId        项目AppId
     * @param appKey       项目AppKey
     * @param packageName  包名
     * @param initCallback 回调
     */
    fun getAppParams(appId: String, appKey: String, packageName: String, initCallback: InitCallback?) {
        // Writes the same three aml fields as initSDK and then requests the app parameters. It
        // skips the mInitState guard, the empty-argument check, HttpClient.init and the
        // device-info step.
        sh.sh.sh.sh.hy.aml.packageName = packageName
        sh.sh.sh.sh.hy.aml.appId = appId
        sh.sh.sh.sh.hy.aml.appKey = appKey
        val method = sh.sh.sh.jx.AppParamsRequest()
        // GetAppParamsCallback holds both the caller's initCallback and the request, so the
        // request's result reaches initCallback through this wrapper.
        method.listener = GetAppParamsCallback(initCallback, method)
        // The map is empty, so the app-parameter request carries no parameters of its own from
        // this method.
        val params: MutableMap<String, Any> = HashMap()
        method.get(params)
    }

    /**
     * 初始化SDK参数配置，公用
     *
     * @param appId        项目AppId
     * @param appKey       项目AppKey
     * @param packageName  包名
     * @param activity
     * @param extraJson    上报数据参数
     * @param initCallback 回调
     */
    fun initSDK(
        appId: String,
        appKey: String,
        packageName: String,
        activity: Activity,
        extraJson: String,
        initCallback: InitCallback?
    ) {
        // Rejects re-entry whether the first call is still waiting for its response or has already
        // finished. The state does not change.
        if (mInitState > 0) {
            if (initCallback != null) {
                initCallback.onError(mInitState, "SDK初始化进行中或已经成功初始化")
            }
            return
        }
        // Any empty identifier stops the call before mInitState changes. Because the guard above
        // passed, the error code reported here is 0.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)
            || TextUtils.isEmpty(packageName)
        ) {
            if (initCallback != null) {
                initCallback.onError(mInitState, "SDK初始化参数异常")
            }
            return
        }
        // Set before the network request so that a second initSDK call made while the response is
        // still pending is already refused by the guard above.
        mInitState = 1
        // Start time in milliseconds, handed to InitSDKCallback together with the request.
        val initSdkTimes = System.currentTimeMillis()
        // These are the same three values getAppParams writes. The login and request methods below
        // read the package name back from aml.packageName, so those calls depend on this running first.
        sh.sh.sh.sh.hy.aml.packageName = packageName
        sh.sh.sh.sh.hy.aml.appId = appId
        sh.sh.sh.sh.hy.aml.appKey = appKey

        // Runs after the aml values are set and before the AppParamsRequest at the end of this
        // method is sent.
        sh.sh.sh.sh.sh.HttpClient.init()

        // 初始化设备信息
        try {
            // A malformed extraJson is read as {}. optString returns "" for a missing key, so an
            // absent key clears a previously stored value.
            val jsonObject = try { JSONObject(extraJson) } catch (e: JSONException) { JSONObject() }
            // Some JSON keys differ from the field names: "id" fills userId and "channel_ID" fills
            // channelId. For example, {"id":"42"} sets userId to "42" and sets every other field
            // here to "".
            ReportInfo.appVer = jsonObject.optString("app_ver")
            ReportInfo.userId = jsonObject.optString("id")
            ReportInfo.channel = jsonObject.optString("channel")
            ReportInfo.deviceId = jsonObject.optString("deviceId")
            ReportInfo.channelId = jsonObject.optString("channel_ID")
            ReportInfo.customerSdkChannel = jsonObject.optString("customerSdkChannel")
            // The Build, Locale and user-agent fields are filled only when empty. A value already
            // present in ReportInfo is kept. The model is stored as BRAND:MODEL, for example "Acme:X1".
            if (TextUtils.isEmpty(ReportInfo.model)) {
                ReportInfo.model = Build.BRAND + ":" + Build.MODEL
            }
            if (TextUtils.isEmpty(ReportInfo.osVersion)) {
                ReportInfo.osVersion = Build.VERSION.RELEASE
            }
            if (TextUtils.isEmpty(ReportInfo.language)) {
                ReportInfo.language = Locale.getDefault().language
            }
            if (TextUtils.isEmpty(ReportInfo.netType)) {
                ReportInfo.netType = sh.sh.sh.sh.hy.NetworkType.of(activity)
            }
            if (TextUtils.isEmpty(ReportInfo.userAgent)) {
                // WebSettings gives the WebView user-agent string, which is URL-encoded as UTF-8
                // before it is stored. For example, "Mozilla/5.0 (Linux" becomes
                // "Mozilla%2F5.0+%28Linux".
                ReportInfo.userAgent = URLEncoder.encode(
                    WebSettings.getDefaultUserAgent(activity),
                    StandardCharsets.UTF_8.name()
                )
            }
            // 屏幕宽高未设置时从窗口读取，取不到时为-1
            if (ReportInfo.width == 0) {
                // Width and height are checked separately, each with its own WindowManager lookup.
                // A stored width with a zero height fills only the height. getSize on a 1080×2400
                // display gives width 1080 and height 2400.
                val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                ReportInfo.width = if (windowManager == null) {
                    -1
                } else {
                    val point = Point()
                    windowManager.defaultDisplay.getSize(point)
                    point.x
                }
            }
            if (ReportInfo.height == 0) {
                val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                ReportInfo.height = if (windowManager == null) {
                    -1
                } else {
                    val point = Point()
                    windowManager.defaultDisplay.getSize(point)
                    point.y
                }
            }
        } catch (e: Exception) {
            // An exception anywhere in the device block skips the device fields after it but does
            // not end initSDK. The app-parameter request below is still sent.
            e.printStackTrace()
            Log.d(Tag, "initDeviceInfo:" + e.message)
        }

        // Sent whether or not the device info was read. InitSDKCallback receives initCallback, the
        // start time and this request.
        val method = sh.sh.sh.jx.AppParamsRequest()
        method.listener = InitSDKCallback(initCallback, initSdkTimes, method)
        val params: MutableMap<String, Any> = HashMap()
        method.get(params)
    }

    /**
     * 记录登录成功的次数
     * @param times
     * @param gameId
     * @param userId
     */
    fun setLoginSuccessTimes(times: Long, gameId: Long, userId: String) {
        // Only the string form of times is kept, in gameLoginSuccessTimes. The reported event
        // always carries num 1 together with gameId. userId replaces ReportInfo.userId before
        // reportData reads it, so the "game_AU" event carries this user.
        Log.d(Tag, "setLoginSuccessTimes $times")
        gameLoginSuccessTimes = times.toString()
        ReportInfo.userId = userId
        val properties = JSONObject()
        properties.put("num", 1)
        properties.put("game_id", gameId)
        reportData(properties, "game_AU")
    }

    /**
     * 获取设备信息
     *
     * @param activity
     * @return
     */
    fun getDeviceInfo(activity: Activity): String {
        // Passes the activity to ReportInfo.deviceInfo and returns that string unchanged.
        return ReportInfo.deviceInfo(activity)
    }

    /**
     * 设置SDK上报参数
     *
     * @param dataJson
     */
    fun setSDKReportDataJson(dataJson: String) {
        // Unlike initSDK, malformed JSON is not replaced by {}. The constructor throws into the
        // catch before any assignment, so all four fields keep their old values.
        try {
            val jsonObject = JSONObject(dataJson)
            // Only four fields are set. channelId and customerSdkChannel keep what initSDK stored,
            // and a missing key sets its field to "".
            ReportInfo.appVer = jsonObject.optString("app_ver")
            ReportInfo.userId = jsonObject.optString("id")
            ReportInfo.channel = jsonObject.optString("channel")
            ReportInfo.deviceId = jsonObject.optString("deviceId")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(Tag, "setSDKReportDataJson:" + e.message)
        }
    }

    /**
     * 游戏SDK登录1.1版本  (服务端接口)
     *
     * @param gameId        项目Id
     * @param secretText    卡密
     * @param loginCallback 回调
     */
    fun gameSDKLogin(gameId: Long, secretText: String, loginCallback: LoginCallback?) {
        // The LinkedHashMap keeps insertion order, so the fields go out as gameId, packageName,
        // secretText. LoginHandler receives the caller's loginCallback and this request and
        // handles the login result.
        val method = sh.sh.sh.xq.e.GameSDKLoginRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["gameId"] = gameId
        // The package name comes from initSDK or getAppParams. Before either has run, it is
        // whatever aml.packageName already holds.
        params["packageName"] = sh.sh.sh.sh.hy.aml.packageName
        // The secret text goes through SecretTextCipher.encrypt before it is placed in the map. The raw
        // argument is not put into params.
        params["secretText"] = sh.sh.sh.sh.hy.SecretTextCipher.encrypt(secretText)
        method.listener = sh.sh.sh.xq.LoginHandler(
            loginCallback,
            method
        )
        method.postForm(params)
    }


    /**
     * 游戏SDK登录1.2版本  (服务端接口)
     *
     * @param gameId        项目Id
     * @param secretText    卡密
     * @param loginCallback 回调
     */
    fun gameSDKLogin1_2(gameId: Long, secretText: String, loginCallback: LoginCallback?) {
        // Sends the same three fields as gameSDKLogin, also as a form. Only the request class
        // differs, GameSDKLogin1_2Request.
        val method = sh.sh.sh.xq.e.GameSDKLogin1_2Request()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["gameId"] = gameId
        params["packageName"] = sh.sh.sh.sh.hy.aml.packageName
        params["secretText"] = sh.sh.sh.sh.hy.SecretTextCipher.encrypt(secretText)
        method.listener = sh.sh.sh.xq.LoginHandler(
            loginCallback,
            method
        )
        method.postForm(params)
    }


    /**
     * 游戏SDK-gameToken\serverId 登录1.1版本  (服务端接口)
     *
     * @param gameId        项目Id
     * @param gameToken     gameToken
     * @param serverId      serverId
     * @param loginCallback 回调
     */
    fun gameTokenLogin(gameId: Long, gameToken: String, serverId: String, loginCallback: LoginCallback?) {
        // gameToken and serverId are sent as given. Unlike secretText in the other login methods,
        // neither goes through SecretTextCipher.
        val method = sh.sh.sh.xq.e.GameTokenLoginRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["gameId"] = gameId
        params["gameToken"] = gameToken
        params["serverId"] = serverId
        params["packageName"] = sh.sh.sh.sh.hy.aml.packageName
        method.listener = sh.sh.sh.xq.LoginHandler(
            loginCallback,
            method
        )
        method.postForm(params)
    }


    /**
     * 游戏SDK-gameToken\serverId 登录1.2版本  (服务端接口)
     *
     * @param gameId        项目Id
     * @param gameToken     gameToken
     * @param serverId      serverId
     * @param loginCallback 回调
     */
    fun gameTokenLogin1_2(gameId: Long, gameToken: String, serverId: String, loginCallback: LoginCallback?) {
        // This takes the same parameters as gameTokenLogin but is sent through postJson(params) rather
        // than postForm(params).
        val method = sh.sh.sh.xq.e.GameTokenLogin1_2Request()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["gameId"] = gameId
        params["gameToken"] = gameToken
        params["serverId"] = serverId
        params["packageName"] = sh.sh.sh.sh.hy.aml.packageName
        method.listener = sh.sh.sh.xq.LoginHandler(
            loginCallback,
            method
        )
        method.postJson(params)
    }


    /**
     * 游戏SDK-短信验证码\创建或登录 登录1.1版本  (服务端接口)
     *
     * @param gameId        项目Id
     * @param phoneStr      手机
     * @param codeStr       验证码
     * @param secretText    卡密
     * @param loginCallback 回调
     */
    fun gamePhoneLoginWithSecretText(
        gameId: Long, phoneStr: String, codeStr: String, secretText: String,
        loginCallback: LoginCallback?
    ) {
        // Uses the same PhoneLoginRequest as gamePhoneLoginWithGameToken. Both put code, phone,
        // gameId and packageName first, then the login credential, and both send as a form.
        val method = PhoneLoginRequest()
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["code"] = codeStr
        params["phone"] = phoneStr
        params["gameId"] = gameId
        params["packageName"] = sh.sh.sh.sh.hy.aml.packageName
        if (TextUtils.isEmpty(null)) {
            params["secretText"] = sh.sh.sh.sh.hy.SecretTextCipher.encrypt(secretText)
        } else {
            params["gameToken"] = null
            params["serverId"] = null
        }
        method.listener = sh.sh.sh.xq.LoginHandler(
            loginCallback,
            method
        )
        method.postForm(params)
    }


    /**
     * 游戏SDK-短信验证码\创建或登录 登录1.1版本  (服务端接口)
     *
     * @param gameId        项目Id
     * @param phoneStr      手机
     * @param codeStr       验证码
     * @param gameToken     gameToken
     * @param serverId      serverId
     * @param loginCallback 回调
     */
    fun gamePhoneLoginWithGameToken(
        gameId: Long, phoneStr: String, codeStr: String, gameToken: String,
        serverId: String,
        loginCallback: LoginCallback?
    ) {
        val method = PhoneLoginRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["code"] = codeStr
        params["phone"] = phoneStr
        params["gameId"] = gameId
        params["packageName"] = sh.sh.sh.sh.hy.aml.packageName
        // A non-empty gameToken adds gameToken and serverId. An empty token takes the secretText
        // branch instead, so neither token field appears in the map.
        if (TextUtils.isEmpty(gameToken)) {
            params["secretText"] = sh.sh.sh.sh.hy.SecretTextCipher.encrypt(null)
        } else {
            params["gameToken"] = gameToken
            params["serverId"] = serverId
        }
        method.listener = sh.sh.sh.xq.LoginHandler(
            loginCallback,
            method
        )
        method.postForm(params)
    }

    /**
     * 退出登录
     */
    fun loginOut(loginOutCallback: LoginOutCallback?) {
        // LoginOutHandler receives loginOutCallback and this request. The only parameter is uid.
        val method = sh.sh.sh.xq.e.LoginOutRequest()
        val params: MutableMap<String, Any?> = LinkedHashMap()
        // This is null when UserSession.user holds no user. The map is typed Any? so a null uid is stored
        // instead of throwing.
        params["uid"] = sh.sh.sh.sh.hy.UserSession.user?.uid
        method.listener = sh.sh.sh.xq.LoginOutHandler(
            loginOutCallback,
            method
        )
        method.postForm(params)
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(baseCallback: BaseCallback?) {
        // Sends no parameters. ApiCallback is the general wrapper that this method shares with
        // checkAuthentication, bindingPhone, checkBindingPhone and the feedback and FAQ calls.
        val method = sh.sh.sh.xq.e.GetUserInfoRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        method.listener = ApiCallback(baseCallback, method)
        method.get(params)
    }

    /**
     * 查询用户认证状态
     *
     * @param checkAuthenticationCallback
     */
    fun checkAuthentication(checkAuthenticationCallback: CheckAuthenticationCallback?) {
        // The CheckAuthenticationCallback is passed as ApiCallback's first argument, in the same
        // place as the BaseCallback in the other ApiCallback calls.
        val method = CheckAuthenticationRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        method.listener = ApiCallback(
            checkAuthenticationCallback,
            method
        )
        method.get(params)
    }


    /**
     * 游戏提供用户身份证照片
     *
     * @param idCardBehind           身份证反面
     * @param idCardFront            身份证正面
     * @param authenticationCallback 回调
     */
    fun userAuthentication(
        idCardBehind: String, idCardFront: String,
        authenticationCallback: UserAuthenticationCallback?
    ) {
        try {
            // The File objects are built only from the path strings, and the File constructor does
            // not check that the files exist. Each value is boxed in a Ref.ObjectRef so the
            // launched task can read and replace it. The two text boxes start as "".
            val IDCardMD = Ref.ObjectRef<File>()
            IDCardMD.element = File(idCardBehind)
            val IDCardZM = Ref.ObjectRef<File>()
            IDCardZM.element = File(idCardFront)
            val IDcardText = Ref.ObjectRef<String>()
            IDcardText.element = ""
            val userPhoto = Ref.ObjectRef<String>()
            userPhoto.element = ""
            // launch returns at once and the task runs in GlobalScope. An exception thrown inside
            // the task does not reach the catch below, which covers only the setup on these lines.
            GlobalScope.launch(
                block = sh.sh.sh.xq.UserAuthenticationTask(IDcardText, userPhoto, IDCardMD, IDCardZM, authenticationCallback, null)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            if (authenticationCallback != null) {
                // -200 is the code for a setup failure. The message is the same one uploadFile
                // uses.
                authenticationCallback.onError(-200, "文件上传出错，请稍后重试")
            }
        }
    }


    /**
     * 游戏提供用户身份证照片 1.2版本
     *
     * @param idCardBehind           身份证反面
     * @param idCardFront            身份证正面
     * @param authenticationCallback 回调
     */
    fun userAuthentication1_2(
        idCardBehind: String, idCardFront: String,
        authenticationCallback: UserAuthenticationCallback?
    ) {
        try {
            // This follows the same flow as userAuthentication, using the coroutine body from
            // UserAuthentication1_2Task instead of UserAuthenticationTask.
            val IDCardMD = Ref.ObjectRef<File>()
            IDCardMD.element = File(idCardBehind)
            val IDCardZM = Ref.ObjectRef<File>()
            IDCardZM.element = File(idCardFront)
            val IDcardText = Ref.ObjectRef<String>()
            IDcardText.element = ""
            val userPhoto = Ref.ObjectRef<String>()
            userPhoto.element = ""
            // As in userAuthentication, only the setup and the launch are inside the try.
            GlobalScope.launch(
                block = sh.sh.sh.xq.UserAuthentication1_2Task(IDcardText, userPhoto, IDCardMD, IDCardZM, authenticationCallback, null)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            if (authenticationCallback != null) {
                authenticationCallback.onError(-200, "文件上传出错，请稍后重试")
            }
        }
    }


    /**
     * 绑定手机号
     * @param gameId       项目Id
     * @param code         验证码
     * @param gameToken    gameToken
     * @param phone        手机
     * @param serverId     serverId
     * @param baseCallback 回调
     */
    fun bindingPhone(
        gameId: Long, code: String, gameToken: String, phone: String,
        serverId: String?, baseCallback: BaseCallback?
    ) {
        // Sent as JSON in the order code, gameId, gameToken, phone, then serverId if present.
        val method = BindingPhoneRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["code"] = code
        params["gameId"] = gameId
        params["gameToken"] = gameToken
        params["phone"] = phone
        // A null or empty serverId leaves the key out, so the `!!` below runs only on a non-empty
        // value.
        if (!TextUtils.isEmpty(serverId)) {
            params["serverId"] = serverId!!
        }
        method.listener = ApiCallback(baseCallback, method)
        method.postJson(params)
    }


    /**
     * 查询用户是否绑定手机
     */
    fun checkBindingPhone(baseCallback: BaseCallback?) {
        // Sends no parameters. The binding state comes back through ApiCallback to baseCallback.
        val method = CheckBindingPhoneRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        method.listener = ApiCallback(baseCallback, method)
        method.get(params)
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    //                                    公用接口
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 根据gameId获取商品列表
     * @param gameId
     * @param type       商品类型
     * @param page       第几页
     * @param pagenum    每一页多少数据
     */
    fun getCommodityList(
        gameId: Long,
        type: Int,
        roleId: String,
        roleType: Int?,
        coinConfigId: Long?,
        page: Int,
        pagenum: Int,
        orderPrice: String, orderLevel: String, orderCoinNum: String,
        serverId: Long,
        roleName: String,
        baseCallback: BaseCallback?
    ) {
        // type and gameId are always sent. The filters after them are added only when set.
        val method = GetCommodityListRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["type"] = type
        params["gameId"] = gameId
        // Empty strings and null numbers leave their keys out. For example, roleId "", roleType
        // null and orderPrice "asc" add only orderPrice among the filters.
        if(!TextUtils.isEmpty(roleId)){
            params["roleId"] = roleId
        }
        if(roleType!=null){
            params["roleType"] = roleType!!
        }
        if(coinConfigId!=null){
            params["coinConfigId"] = coinConfigId!!
        }
        if(!TextUtils.isEmpty(orderPrice)){
            params["orderPrice"] = orderPrice
        }
        if(!TextUtils.isEmpty(orderLevel)){
            params["orderLevel"] = orderLevel
        }
        if(!TextUtils.isEmpty(orderCoinNum)){
            params["orderCoinNum"] = orderCoinNum
        }
        if(!TextUtils.isEmpty(roleName)){
            params["roleName"] = roleName
        }
        // Paging and serverId are always sent, after the optional filters. The key here is
        // "pagenum", while commodityList and targetMineCommodity use "pageNum".
        params["page"] = page
        params["pagenum"] = pagenum
        params["serverId"] = serverId
        method.listener = GetCommodityListCallback(
            baseCallback,
            method
        )
        method.get(params)
    }

    /**
     * 跑马灯
     */
    fun marqueeList(baseCallback: BaseCallback?) {
        // Sends no parameters. MarqueeListCallback receives the result for baseCallback.
        val method = MarqueeListRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        method.listener = MarqueeListCallback(
            baseCallback,
            method
        )
        method.get(params)
    }


    /**
     * 查询商品详情
     * @param commodityId
     */
    fun getCommodityInfo(commodityId: Long, baseCallback: BaseCallback?) {
        // The only parameter is commodityId. GetCommodityInfoCallback wraps both baseCallback and
        // the request.
        val method = sh.sh.sh.jx.GetCommodityInfoRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["commodityId"] = commodityId
        method.listener = GetCommodityInfoCallback(
            baseCallback,
            method
        )
        method.get(params)
    }

    /**
     * 查询角色信息
     * @param roleName
     * @param serverId
     * @param gameId
     */
    fun roleInfo(
        roleName: String,
        serverId: Long,
        gameId: Long,
        baseCallback: BaseCallback?
    ) {
        // All three fields are sent every time, in the order roleName, serverId, gameId.
        val method = RoleInfoRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["roleName"] = roleName
        params["serverId"] = serverId
        params["gameId"] = gameId
        method.listener = RoleInfoCallback(
            baseCallback,
            method
        )
        method.get(params)
    }

    /**
     * 发起下单获取订单号
     * @param commodityId
     * @param gameId
     * @param roleId
     * @param role
     * @param level
     * @param serverName
     * @param serverId
     */
    fun placeOrder(
        commodityId: Long, gameId: Long, roleId: String, role: String, level: String, serverName: String,
        serverId: Long,
        baseCallback: BaseCallback?
    ) {
        // Besides the caller's seven fields, deviceType is always "android". The map is sent as a
        // form and PlaceOrderCallback receives the result.
        val method = PlaceOrderRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["commodityId"] = commodityId!!
        params["roleId"] = roleId!!
        params["gameId"] = gameId!!
        params["role"] = role!!
        params["level"] = level!!
        params["serverName"] = serverName!!
        params["serverId"] = serverId!!
        params["deviceType"] = "android"
        method.listener = PlaceOrderCallback(
            baseCallback,
            method
        )
        method.postForm(params)
    }


    /**
     * 支付订单
     */
    fun payOrder(bizNo: String, price: String, baseCallback: BaseCallback?) {
        // bizNo and price are passed as strings, unchanged, and sent as a JSON body.
        val method = PayOrderRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["bizNo"] = bizNo
        params["price"] = price
        method.listener = PayOrderCallback(
            baseCallback,
            method
        )
        method.postJson(params)
    }


    /**
     * 查询是否完成支付
     * @param orderId
     */
    fun orderStatus(orderId: Long, baseCallback: BaseCallback?) {
        // orderId is a Long here. cancelOrder takes a String orderId.
        val method = OrderStatusRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["orderId"] = orderId
        method.listener = OrderStatusCallback(
            baseCallback,
            method
        )
        method.get(params)
    }

    /**
     * 获取交易Id
     */
    fun getTradeId(baseCallback: BaseCallback?) {
        // Sends no parameters. GetTradeIdCallback receives the result.
        val method = GetTradeIdRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        method.listener = GetTradeIdCallback(
            baseCallback,
            method
        )
        method.get(params)
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    //                                    挂环流程接口
    ///////////////////////////////////////////////////////////////////////////////////////////////


    /**
     * 修改商品的出售价格
     * @param commodityId
     * @param price
     */
    fun modifyPrice(commodityId: Long, price: Int, baseCallback: BaseCallback?) {
        // price is an Int here, while placeOrder and the grounding methods take price as a String.
        // This request is sent with putJson.
        val method = ModifyPriceRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["commodityId"] = commodityId
        params["price"] = price
        method.listener = ModifyPriceCallback(
            baseCallback,
            method
        )
        method.putJson(params)
    }


    /**
     * 获取挂环列表
     * @param uid
     * @param gameId
     * @param page      第几页
     * @param pageNum   每页条数
     * @param serverId
     * @param roleId
     */
    fun commodityList(
        uid: String, gameId: Long, page: Int, pageNum: Int, serverId: Long, roleId: String,
        baseCallback: BaseCallback?
    ) {
        // Every field is sent, including an empty uid or roleId. The keys are "page" and
        // "pageNum".
        val method = CommodityListRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["gameId"] = gameId!!
        params["uid"] = uid
        params["page"] = page!!
        params["pageNum"] = pageNum!!
        params["serverId"] = serverId!!
        params["roleId"] = roleId!!
        method.listener = CommodityListCallback(
            baseCallback,
            method
        )
        method.get(params)
    }


    /**
     * 查订单列表
     * @param gameId
     * @param uid
     * @param page      第几页
     * @param pageNum   每页条数
     * @param roleId
     * @param serverId
     * @param type
     * @param orderPrice
     */
    fun targetMineCommodity(
        gameId: Long,
        uid: String,
        page: Int,
        pageNum: Int,
        roleId: String,
        serverId: Long,
        type: Int?,
        orderPrice: String?,
        baseCallback: BaseCallback?
    ) {
        // gameId, uid, paging, roleId and serverId are always sent. type and orderPrice follow
        // only when non-null.
        val method = TargetMineCommodityRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["gameId"] = gameId!!
        params["uid"] = uid
        params["page"] = page!!
        params["pageNum"] = pageNum!!
        params["roleId"] = roleId
        params["serverId"] = serverId!!
        if(type!=null){
            params["type"] = type!!
        }
        // Only null is checked, so an empty orderPrice is still sent. getFinishOrderList leaves
        // out an empty orderPrice as well.
        if (orderPrice != null) {
            params["orderPrice"] = orderPrice
        }
        method.listener = TargetMineCommodityCallback(
            baseCallback,
            method
        )
        method.get(params)
    }

    /**
     * 上传文件接口
     * @param imageType
     * @param roleId
     * @param filePath
     */
    fun uploadFile(imageType: String, roleId: String, filePath: String, baseCallback: BaseCallback?) {
        // Only imageType and roleId go into the query. The file itself is handed to
        // UploadFileCallback, which, unlike the other callbacks here, receives the File and not
        // the request.
        try {
            val upload = File(filePath)
            val method = UploadFileRequest()
            val params: MutableMap<String, Any> = LinkedHashMap()
            params["imageType"] = imageType!!
            params["roleId"] = roleId!!
            method.listener = UploadFileCallback(
                baseCallback,
                upload
            )
            method.get(params)
        } catch (e: Exception) {
            // Catches failures while the request is being built or sent. baseCallback then gets
            // -200 with the upload error message.
            e.printStackTrace()
            if (baseCallback != null) {
                baseCallback.onError(-200, "文件上传出错，请稍后重试")
            }
        }
    }

    /**
     * 校验角色
     * @param ablity
     * @param gameId
     * @param gameType
     * @param serverId
     * @param serverName
     * @param price
     * @param roleId
     * @param role
     * @param sex
     * @param vip
     * @param roleLevel
     * @param targetAccount
     * @param roleType
     * @param title
     * @param desc
     * @param newVersion
     */
    fun publishAccountCheck(
        ablity: Int, gameId: Long, gameType: Int, serverId: Long, serverName: String, price: String,
        roleId: String, role: String, sex: Int, vip: Int, roleLevel: Long, targetAccount: Long?,
        roleType: Int, title: String?, desc: String?, newVersion: Int?,
        baseCallback: BaseCallback?
    ) {
        // Takes the same role fields as gameRoleGrounding but without the image arrays, and is
        // sent with get rather than postJson.
        val method = PublishAccountCheckRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["gameId"] = gameId!!
        params["gameType"] = gameType!!
        params["serverId"] = serverId!!
        params["serverName"] = serverName!!
        // A null or empty title or desc is left out of the map. Any other string is sent as given.
        if (!TextUtils.isEmpty(title)) {
            params["title"] = title!!
        }
        if (!TextUtils.isEmpty(desc)) {
            params["desc"] = desc!!
        }
        params["price"] = price!!
        params["roleId"] = roleId!!
        params["role"] = role!!
        params["sex"] = sex!!
        params["vip"] = vip!!
        params["roleLevel"] = roleLevel!!
        // targetAccount and newVersion are added only when not null. ablity and roleType follow
        // after them.
        if(targetAccount!=null){
            params["targetAccount"] = targetAccount!!
        }
        if(newVersion!=null){
            params["newVersion"] = newVersion!!
        }
        params["ablity"] = ablity!!
        params["roleType"] = roleType!!
        method.listener = PublishAccountCheckCallback(
            baseCallback,
            method
        )
        method.get(params)
    }


    /**
     * 发布角色信息
     * @param ablity
     * @param gameId
     * @param gameType
     * @param serverId
     * @param serverName
     * @param price
     * @param roleId
     * @param role
     * @param sex
     * @param vip
     * @param roleLevel
     * @param targetAccount
     * @param roleType
     * @param title
     * @param desc
     * @param newVersion
     * @param equipImages
     * @param clothesImages
     * @param bagImages
     * @param statusImages
     * @param attributeImages
     * @param skillImages
     * @param titleImages
     * @param warehouseImages
     */
    fun gameRoleGrounding(
        ablity: Int, gameId: Long, gameType: Int, serverId: Long, serverName: String, price: String
        , roleId: String, role: String, sex: Int, vip: Int, roleLevel: Long, targetAccount: Long?
        , roleType: Int, title: String?, desc: String?, newVersion: Int?
        , equipImages: Array<String>, clothesImages: Array<String>, bagImages: Array<String>
        , statusImages: Array<String>, attributeImages: Array<String>, skillImages: Array<String>
        , titleImages: Array<String>, warehouseImages: Array<String>
        , heroAttributeImages: Array<String>?, heroClothesImages: Array<String>?, heroBagImages: Array<String>?
        , heroStatusImages: Array<String>?, heroEquipImages: Array<String>?, heroSkillImages: Array<String>?
        , heroTitleImages: Array<String>?
        ,baseCallback: BaseCallback?
    ) {
        // The role fields are filled the same way as in publishAccountCheck. The image arrays
        // follow, and the map is sent as JSON.
        val method = GameRoleGroundingRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["gameId"] = gameId!!
        params["gameType"] = gameType!!
        params["serverId"] = serverId!!
        params["serverName"] = serverName!!
        if (!TextUtils.isEmpty(title)) {
            params["title"] = title!!
        }
        if (!TextUtils.isEmpty(desc)) {
            params["desc"] = desc!!
        }
        params["price"] = price!!
        params["roleId"] = roleId!!
        params["role"] = role!!
        params["sex"] = sex!!
        params["vip"] = vip!!
        params["roleLevel"] = roleLevel!!
        if(targetAccount!=null){
            params["targetAccount"] = targetAccount!!
        }
        if(newVersion!=null){
            params["newVersion"] = newVersion!!
        }
        params["ablity"] = ablity!!
        params["roleType"] = roleType!!
        // These eight arrays are always put in the map, even when empty, so their keys are present
        // in every request.
        params["equipImages"] = equipImages!!
        params["clothesImages"] = clothesImages!!
        params["bagImages"] = bagImages!!
        params["statusImages"] = statusImages!!
        params["attributeImages"] = attributeImages!!
        params["skillImages"] = skillImages!!
        params["titleImages"] = titleImages!!
        params["warehouseImages"] = warehouseImages!!

        // Each hero array is added only when it is non-null and has at least one entry. For
        // example, heroBagImages = emptyArray() leaves the "heroBagImages" key out entirely.
        if (!heroAttributeImages.isNullOrEmpty()) {
            params["heroAttributeImages"] = heroAttributeImages!!
        }
        if (!heroClothesImages.isNullOrEmpty()) {
            params["heroClothesImages"] = heroClothesImages!!
        }
        if (!heroBagImages.isNullOrEmpty()) {
            params["heroBagImages"] = heroBagImages!!
        }
        if (!heroStatusImages.isNullOrEmpty()) {
            params["heroStatusImages"] = heroStatusImages!!
        }
        if (!heroEquipImages.isNullOrEmpty()) {
            params["heroEquipImages"] = heroEquipImages!!
        }
        if (!heroSkillImages.isNullOrEmpty()) {
            params["heroSkillImages"] = heroSkillImages!!
        }
        if (!heroTitleImages.isNullOrEmpty()) {
            params["heroTitleImages"] = heroTitleImages!!
        }
        method.listener = GameRoleGroundingCallback(baseCallback, method)
        method.postJson(params)
    }


    /**
     * 下架商品
     * @param commodityId
     */
    fun offShelf(commodityId: Long, baseCallback: BaseCallback?) {
        // Sent with putJson, as onShelf is. delGoods uses postForm with the same single field.
        val method = OffShelfRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["commodityId"] = commodityId
        method.listener = OffShelfCallback(
            baseCallback,
            method
        )
        method.putJson(params)
    }


    /**
     * 商品删除
     * @param commodityId
     */
    fun delGoods(commodityId: Long, baseCallback: BaseCallback?) {
        // Sends only commodityId, as a form. DelGoodsCallback receives the result.
        val method = DelGoodsRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["commodityId"] = commodityId
        method.listener = DelGoodsCallback(
            baseCallback,
            method
        )
        method.postForm(params)
    }


    /**
     * 上架商品
     * @param commodityId
     */
    fun onShelf(commodityId: Long, baseCallback: BaseCallback?) {
        // The counterpart of offShelf: the same single field and the same putJson send, with a
        // different request and callback.
        val method = OnShelfRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["commodityId"] = commodityId
        method.listener = OnShelfCallback(
            baseCallback,
            method
        )
        method.putJson(params)
    }


    /**
     * 查询上架时间限制
     */
    fun onShelfTimeLimit(baseCallback: BaseCallback?) {
        // Sends no parameters. OnShelfTimeLimitCallback receives the result.
        val method = OnShelfTimeLimitRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        method.listener = OnShelfTimeLimitCallback(
            baseCallback,
            method
        )
        method.get(params)
    }


    /**
     * 查销售列表
     * @param page      第几页
     * @param pagenum   每页条数
     * @param roleId
     * @param type
     * @param orderPrice
     */
    fun getFinishOrderList(page: Int, pagenum: Int, roleId: String, type: Int, orderPrice: String?, baseCallback: BaseCallback?) {
        // page, pagenum, roleId and type are always sent. orderPrice is added only when it is
        // neither null nor "".
        val method = GetFinishOrderListRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["page"] = page!!
        params["pagenum"] = pagenum!!
        params["roleId"] = roleId!!
        params["type"] = type!!
        if (!TextUtils.isEmpty(orderPrice)) {
            params["orderPrice"] = orderPrice!!
        }
        method.listener = GetFinishOrderListCallback(baseCallback, method)
        method.get(params)
    }


    /**
     * 取消下单
     * @param orderId
     */
    fun cancelOrder(orderId: String, baseCallback: BaseCallback?) {
        // Sent with get, with orderId passed as the given String.
        val method = CancelOrderRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["orderId"] = orderId
        method.listener = CancelOrderCallback(
            baseCallback,
            method
        )
        method.get(params)
    }


    /**
     * 取货接口
     * @param commodityId
     */
    fun takeBackCommodity(commodityId: Long, baseCallback: BaseCallback?) {
        // Sends only commodityId, as a form. TakeBackCommodityCallback receives the result.
        val method = TakeBackCommodityRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["commodityId"] = commodityId
        method.listener = TakeBackCommodityCallback(
            baseCallback,
            method
        )
        method.postForm(params)
    }


    /**
     * 取回角色
     * @param roleId
     */
    fun takeBackRole(roleId: String, baseCallback: BaseCallback?) {
        // Sends only roleId, as a form. TakeBackRoleCallback receives the result.
        val method = TakeBackRoleRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["roleId"] = roleId
        method.listener = TakeBackRoleCallback(
            baseCallback,
            method
        )
        method.postForm(params)
    }

    /**
     * 提现申请
     * @param alipayAccount
     * @param device
     * @param money
     * @param gameId
     * @param serverId
     */
    fun extractApplyFor(alipayAccount: String, device: String, money: Long, gameId: Long, serverId: Long, baseCallback: BaseCallback?) {
        // All five fields are sent as JSON. money is passed as the given Long.
        val method = ExtractApplyForRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["alipayAccount"] = alipayAccount
        params["device"] = device
        params["money"] = money!!
        params["gameId"] = gameId!!
        params["serverId"] = serverId!!
        method.listener = ExtractApplyForCallback(baseCallback, method)
        method.postJson(params)
    }

    /**
     * 取消提现申请
     * @param extractApplyId
     */
    fun cancelExtractApplyFor(extractApplyId: Long, baseCallback: BaseCallback?) {
        // Sends only extractApplyId, as JSON.
        val method = CancelExtractApplyForRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["extractApplyId"] = extractApplyId!!
        method.listener = CancelExtractApplyForCallback(baseCallback, method)
        method.postJson(params)
    }

    /**
     * 获取提现配置
     */
    fun extractConfig(baseCallback: BaseCallback?) {
        // Sends no parameters. ExtractConfigCallback receives the result.
        val method = ExtractConfigRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        method.listener = ExtractConfigCallback(baseCallback, method)
        method.get(params)
    }

    /**
     * 获取提现帐号信息
     */
    fun extractAccountInfo(baseCallback: BaseCallback?) {
        // Sends no parameters. ExtractAccountInfoCallback receives the result.
        val method = ExtractAccountInfoRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        method.listener = ExtractAccountInfoCallback(baseCallback, method)
        method.get(params)
    }

    /**
     * 获取提现申请记录
     */
    fun extractRecordList(pageNum: Int, pageSize: Int, baseCallback: BaseCallback?) {
        // The paging keys here are "pageNum" and "pageSize", matching serverPage.
        val method = ExtractRecordListRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["pageNum"] = pageNum!!
        params["pageSize"] = pageSize!!
        method.listener = ExtractRecordListCallback(baseCallback, method)
        method.get(params)
    }


    /**
     * 获取提现申请记录详情
     */
    fun extractRecordDetails(id: Int, baseCallback: BaseCallback?) {
        // The record id is an Int and is sent under the key "id".
        val method = ExtractRecordDetailsRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["id"] = id!!
        method.listener = ExtractRecordDetailsCallback(baseCallback, method)
        method.get(params)
    }


    /**
     * 查询提现红点
     */
    fun extractRedPoint(baseCallback: BaseCallback?) {
        // Sends no parameters. ExtractRedPointCallback receives the result.
        val method = ExtractRedPointRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        method.listener = ExtractRedPointCallback(baseCallback, method)
        method.get(params)
    }


    /**
     * 查询用户余额
     */
    fun userMoneyBalance(baseCallback: BaseCallback?) {
        // Sends no parameters. UserMoneyBalanceCallback receives the result.
        val method = UserMoneyBalanceRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        method.listener = UserMoneyBalanceCallback(baseCallback, method)
        method.get(params)
    }

    /**
     * 查询游戏出售中的商品数
     */
    fun gameSellCommodityCount(gameId: Long, baseCallback: BaseCallback?) {
        // The only parameter is gameId, sent with get.
        val method = GameSellCommodityCountRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["gameId"] = gameId!!
        method.listener = GameSellCommodityCountCallback(baseCallback, method)
        method.get(params)
    }

    /**
     * 发送验证码短信
     * @param phoneStr  手机
     */
    fun sendSmsForVerifyCode(phoneStr: String, sendSmsCallback: SendSmsCallback?) {
        val method = SendSmsRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["phone"] = phoneStr
        // Both SMS methods use the same request type SendSmsRequest(). They differ only in smsType,
        // "verifyCode" or "phoneLogin", and in the callback class.
        params["smsType"] = "verifyCode"
        method.listener = SendSmsForVerifyCodeCallback(sendSmsCallback, method)
        method.postForm(params)
    }

    /**
     * 发送手机登录验证码短信
     * @param phoneStr  手机
     */
    fun sendSmsForPhoneLogin(phoneStr: String, sendSmsCallback: SendSmsCallback?) {
        // The map differs from sendSmsForVerifyCode only in smsType. The result goes to
        // SendSmsForPhoneLoginCallback.
        val method = SendSmsRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["phone"] = phoneStr
        params["smsType"] = "phoneLogin"
        method.listener = SendSmsForPhoneLoginCallback(sendSmsCallback, method)
        method.postForm(params)
    }

    /**
     * 获取区服
     * @param pageNum
     * @param pageSize
     * @param serverName
     */
    fun serverPage(pageNum: Int, pageSize: Int, serverName: String, baseCallback: BaseCallback?) {
        // serverName is always sent, even when it is "", together with the two paging keys.
        val method = ServerPageRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["pageNum"] = pageNum!!
        params["pageSize"] = pageSize!!
        params["serverName"] = serverName
        method.listener = ServerPageCallback(baseCallback, method)
        method.get(params)
    }

    /**
     * 发送给游戏使用的get通用请求
     * @param params
     * @param url
     * @param headerParams
     */
    fun sendGetCommonRequest(params: Map<String, Any>,url: String,headerParams: Map<String,String>?,baseCallback: BaseCallback?) {
        // setUrl must run before path(), because the check below reads the path that setUrl
        // produced. The listener is attached before the check, but nothing is sent when the path
        // is empty.
        val method = sh.sh.sh.jx.CommonRequest()
        method.setUrl(url)
        method.listener = SendGetCommonRequestCallback(baseCallback, method)
        // When path() is empty after setUrl(url), nothing is sent and baseCallback receives onError(-1).
        if(!TextUtils.isEmpty(method.path())){
            // Map + pair returns a new map, so the caller's map is not changed. A "timestamp" key
            // that is already present is replaced. Seconds come from integer division: 1234567 ms
            // gives 1234.
            val stamped = params + ("timestamp" to System.currentTimeMillis() / 1000)
            // The signed result from http.sign, not the stamped map, is what gets sent.
            val _params = method.http.sign(stamped)
            val _headers = method.headers()
            // Caller headers are added after the default ones, so a caller key replaces a default
            // with the same name.
            if(!headerParams.isNullOrEmpty()){
                _headers.putAll(headerParams)
            }
            // Sent with the request's own url() rather than the raw url argument, using the merged
            // header map.
            method.http.get(method.url(),method.listener,_params, _headers)
        } else {
            baseCallback?.onError(-1, "请求地址异常")
        }
    }

    /**
     * 发送给游戏使用的post通用请求
     * @param params
     * @param url
     * @param headerParams
     */
    fun sendPostCommonRequest(params: Map<String, Any>,url: String,headerParams: Map<String,String>?,baseCallback: BaseCallback?) {
        // Follows the same path check, timestamp, signing and header merge as
        // sendGetCommonRequest, then sends with http.postJson.
        val method = sh.sh.sh.jx.CommonRequest()
        method.setUrl(url)
        method.listener = SendPostCommonRequestCallback(baseCallback, method)
        if(!TextUtils.isEmpty(method.path())){
            val stamped = params + ("timestamp" to System.currentTimeMillis() / 1000)
            val _params = method.http.sign(stamped)
            val _headers = method.headers()
            if(!headerParams.isNullOrEmpty()){
                _headers.putAll(headerParams)
            }
            // Sent to method.url() with the signed parameters and the merged headers.
            method.http.postJson(method.url(),method.listener,_params, _headers)
        } else {
            baseCallback?.onError(-1, "请求地址异常")
        }
    }

    /**
     * 发送给游戏使用的put通用请求
     * @param params
     * @param url
     * @param headerParams
     */
    fun sendPutCommonRequest(params: Map<String, Any>,url: String,headerParams: Map<String,String>?,baseCallback: BaseCallback?) {
        // Follows the same flow as the GET and POST variants and sends with http.putJson.
        val method = sh.sh.sh.jx.CommonRequest()
        method.setUrl(url)
        method.listener = SendPutCommonRequestCallback(baseCallback, method)
        if(!TextUtils.isEmpty(method.path())){
            val stamped = params + ("timestamp" to System.currentTimeMillis() / 1000)
            val _params = method.http.sign(stamped)
            val _headers = method.headers()
            if(!headerParams.isNullOrEmpty()){
                _headers.putAll(headerParams)
            }
            // On an empty path, baseCallback gets the same -1 error as in the other two variants.
            method.http.putJson(method.url(),method.listener,_params, _headers)
        } else {
            baseCallback?.onError(-1, "请求地址异常")
        }
    }

    /**
     * 游戏币商品列表
     */
    fun saleCurrencyList(baseCallback: BaseCallback?) {
        // Sends no parameters. SaleCurrencyListCallback receives the result.
        val method = SaleCurrencyListRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        method.listener = SaleCurrencyListCallback(baseCallback, method)
        method.get(params)
    }

    /**
     * 获取出售配置
     */
    fun sellConfig(baseCallback: BaseCallback?) {
        // Sends no parameters. SellConfigCallback receives the result.
        val method = SellConfigRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        method.listener = SellConfigCallback(baseCallback, method)
        method.get(params)
    }

    /**
     * 游戏币货币上单
     */
    fun gameCurrencyGrounding(
        gameId: Long, gameType: Int, serverId: Long, serverName: String,
        title: String?, desc: String?, price: String, roleId: String, role: String, vip: Int, roleLevel: Long,
        targetRoleName: String?, coinNum: Long, coinId: Long,
        baseCallback: BaseCallback?
    ) {
        // title, desc and targetRoleName are left out when null or "". Every other field,
        // including coinNum and coinId, is always sent as JSON.
        val method = GameCurrencyGroundingRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["gameId"] = gameId!!
        params["gameType"] = gameType!!
        params["serverId"] = serverId!!
        params["serverName"] = serverName!!
        if (!TextUtils.isEmpty(title)) {
            params["title"] = title!!
        }
        if (!TextUtils.isEmpty(desc)) {
            params["desc"] = desc!!
        }
        params["price"] = price!!
        params["roleId"] = roleId!!
        params["role"] = role!!
        params["vip"] = vip!!
        params["roleLevel"] = roleLevel!!
        if (!TextUtils.isEmpty(targetRoleName)) {
            params["targetRoleName"] = targetRoleName!!
        }
        params["coinNum"] = coinNum!!
        params["coinId"] = coinId!!
        method.listener = GameCurrencyGroundingCallback(baseCallback, method)
        method.postJson(params)
    }

    /**
     * 查询寄售开关
     */
    fun checkConsignmentSwitch(gameId: Long, serverId: Long, baseCallback: BaseCallback?) {
        // gameId and serverId are sent with get. closeConsignmentSwitch takes the same two fields
        // but sends them as a form.
        val method = sh.sh.sh.jx.CheckConsignmentSwitchRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["gameId"] = gameId!!
        params["serverId"] = serverId!!
        method.listener = CheckConsignmentSwitchCallback(baseCallback, method)
        method.get(params)
    }

    /**
     * 验证码开启寄售开关
     */
    fun verifyCodeOpenConsignmentSwitch(code: String, gameId: Long, gameToken: String, serverId: Long, baseCallback: BaseCallback?) {
        // Adds the SMS code and gameToken to the game and server ids and sends them as a form.
        val method = VerifyCodeOpenConsignmentSwitchRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["code"] = code
        params["gameId"] = gameId!!
        params["gameToken"] = gameToken
        params["serverId"] = serverId!!
        method.listener = VerifyCodeOpenConsignmentSwitchCallback(baseCallback, method)
        method.postForm(params)
    }

    /**
     * 关闭寄售开关
     */
    fun closeConsignmentSwitch(gameId: Long, serverId: Long, baseCallback: BaseCallback?) {
        // Unlike the verify-code method, this sends no code or token, only gameId and serverId.
        val method = sh.sh.sh.jx.CloseConsignmentSwitchRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["gameId"] = gameId!!
        params["serverId"] = serverId!!
        method.listener = CloseConsignmentSwitchCallback(baseCallback, method)
        method.postForm(params)
    }

    /**
     * 校验用户
     */
    fun checkUser(gameAccount: Long, baseCallback: BaseCallback?) {
        // The only parameter is gameAccount, sent with get.
        val method = sh.sh.sh.jx.CheckUserRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["gameAccount"] = gameAccount
        method.listener = CheckUserCallback(baseCallback, method)
        method.get(params)
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    //                                    反馈部分
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 获取提交的反馈问题选项
     */
    fun userFeedBackTypeList(baseCallback: BaseCallback?) {
        // Sends no parameters. The option list comes back through ApiCallback.
        val method = sh.sh.sh.xq.e.UserFeedBackTypeListRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        method.listener = ApiCallback(
            baseCallback,
            method
        )
        method.get(params)
    }

    /**
     * 提交反馈
     * @param feedBackTypeId
     * @param feedBackContent
     */
    fun userFeedBack(feedBackTypeId: String, feedBackContent: String, baseCallback: BaseCallback?) {
        // The content is sent under the key "text", not "feedBackContent". The request is sent as
        // a form.
        val method = sh.sh.sh.xq.e.UserFeedBackRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["feedBackTypeId"] = feedBackTypeId
        params["text"] = feedBackContent
        method.listener = ApiCallback(
            baseCallback,
            method
        )
        method.postForm(params)
    }

    /**
     * 常见问题列表
     * @param keyword
     */
    fun faqList(keyword: String, baseCallback: BaseCallback?) {
        // keyword is always sent, even when it is "".
        val method = FaqListRequest()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["keyword"] = keyword
        method.listener = ApiCallback(
            baseCallback,
            method
        )
        method.get(params)
    }

    /**
     * 取出url中域名之后的路径（不含开头的"/"），不匹配时返回null
     * @param url
     */
    fun extractPathFromUrl(url: String): String? {
        // Group 1 takes everything from the first "/" after the host to the end of the string. A
        // URL with no path, or one that is not http or https, does not match.
        val regex = Regex("https?://[^/]+(/.*)$")
        return regex.find(url)?.groupValues?.get(1)?.substring(1)
    }

    /**
     * 上报统计事件
     * @param paramsJson 事件属性
     * @param eventName  事件名
     */
    fun reportData(paramsJson: JSONObject, eventName: String) {
        // ReportDataCallback receives the event name and the request, so the result handling knows
        // which event was sent.
        val method = ReportEventRequest()
        method.listener = ReportDataCallback(
            eventName,
            method
        )
        // The map holds a single entry whose value is the whole event serialized as one string.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        val eventJson = JSONObject()
        // The SDK version is a fixed literal written into every event.
        eventJson.put("sdk_ver", "1.5.1") //sdk_ver	String	SDK版本号
        // Every field below is read from ReportInfo at call time. Before initSDK has run, they hold
        // whatever ReportInfo starts with.
        eventJson.put("app_ver", ReportInfo.appVer) //app_ver	String	游戏客户端版本号
        eventJson.put("channel", ReportInfo.channel) //channel	String	渠道号
        eventJson.put("net_type", ReportInfo.netType) //net_type	String	网络类型
        val device = JSONObject()
        device.put("type", "Android") //type	String	设备类型
        device.put("model", ReportInfo.model) //model	String	设备型号
        device.put("id", ReportInfo.deviceId) //id	String	设备ID
        device.put("os", ReportInfo.osVersion) //os	String	操作系统版本
        device.put("width", ReportInfo.width) //width	int	屏幕宽
        device.put("height", ReportInfo.height) //height	int	屏幕高
        device.put("lang", ReportInfo.language) //lang	String	语言
        device.put("ua", ReportInfo.userAgent) //ua	String	ua
        eventJson.put("device", device)
        val user = JSONObject()
        // The "0" is written back into ReportInfo.userId. Later events also report "0" until
        // setLoginSuccessTimes or a report JSON sets an id.
        if(TextUtils.isEmpty(ReportInfo.userId)){
            ReportInfo.userId = "0"
        }
        user.put("id", ReportInfo.userId)
        eventJson.put("user", user)
        val event = JSONObject()
        event.put("name", eventName)
        event.put("type", "track")
        // Event time is in whole seconds, for example 1234567 ms gives 1234.
        event.put("time", System.currentTimeMillis() / 1000)
        eventJson.put("event", event)
        // The caller's JSON is nested unchanged under the key "properities", as spelled here.
        // setLoginSuccessTimes passes {"num":1,"game_id":gameId}.
        eventJson.put("properities", paramsJson)
        params["eventJson"] = eventJson.toString()
        // Sent as JSON. The send does not wait for ReportDataCallback before returning.
        method.postJson(params)
    }

}
