/*
 * Handles the answers and the work that change the session. LoginHandler stores the user returned
 * by a successful login and LoginOutHandler clears it, each before passing the answer on through
 * ApiCallback. UserAuthenticationTask is a suspend body that reads two image files, Base64-encodes
 * them into shared Ref holders and posts them as JSON to its path. UserAuthentication1_2Task
 * changes only that path.
 */
package sh.sh.sh.xq

import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.hy.trading.ApiCallback
import com.hy.trading.callback.BaseCallback
import com.hy.trading.user.callback.UserAuthenticationCallback
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import sh.sh.sh.sh.hy.User
import sh.sh.sh.sh.hy.UserSession
import sh.sh.sh.sh.sh.BaseRequest
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** 登录应答：成功时保存 data 中的用户（uid、token），之后的请求头带上其 token */
class LoginHandler(callback: BaseCallback?, method: BaseRequest) : ApiCallback(callback, method) {
    override fun onData(data: Any?) {
        val user = data as JSONObject
        // The user is stored before super.onData, so the game's onSuccess can already send
        // requests that carry the new token.
        UserSession.user = User(user.getString("uid"), user.getString("token"))
        super.onData(data)
    }
}

/** 退出登录应答：成功时清除当前用户 */
class LoginOutHandler(callback: BaseCallback?, method: BaseRequest) : ApiCallback(callback, method) {
    override fun onData(data: Any?) {
        // The user is cleared only on success; after a failed logout the old token keeps being
        // sent.
        UserSession.user = null
        super.onData(data)
    }
}

/**
 * 实名认证协程体：读出身份证正面（IDCardZM，存入 IDcardText）与反面（IDCardMD，存入 userPhoto）的 Base64，
 * 以 JSON {idCardFront, idCardBehind} 提交；图片读取失败时回调 onError(-200, ...)
 */
open class UserAuthenticationTask(
    private val IDcardText: Ref.ObjectRef<String>,
    private val userPhoto: Ref.ObjectRef<String>,
    private val IDCardMD: Ref.ObjectRef<File>,
    private val IDCardZM: Ref.ObjectRef<File>,
    private val callback: UserAuthenticationCallback?,
    continuation: Continuation<*>?,
    private val path: String = "user/userAuthentication"
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // IDCardZM goes into IDcardText and IDCardMD goes into userPhoto. If either read
            // fails, the body stops before any request is built.
            IDcardText.element = Base64.encodeToString(IDCardZM.element.readBytes(), Base64.NO_WRAP)
            userPhoto.element = Base64.encodeToString(IDCardMD.element.readBytes(), Base64.NO_WRAP)
        } catch (e: IOException) {
            e.printStackTrace()
            // The error is posted to the main looper so that the game receives it on the same
            // thread as network answers.
            Handler(Looper.getMainLooper()).post { callback?.onError(-200, "文件上传出错，请稍后重试") }
            return
        }
        val method = BaseRequest(path)
        // The listener is set before postJson because postJson reads it when the request is sent.
        method.listener = ApiCallback(callback, method)
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["idCardFront"] = IDcardText.element
        params["idCardBehind"] = userPhoto.element
        method.postJson(params)
    }
}

/** 实名认证 1.2版本 协程体 */
class UserAuthentication1_2Task(
    IDcardText: Ref.ObjectRef<String>,
    userPhoto: Ref.ObjectRef<String>,
    IDCardMD: Ref.ObjectRef<File>,
    IDCardZM: Ref.ObjectRef<File>,
    callback: UserAuthenticationCallback?,
    continuation: Continuation<*>?
) : UserAuthenticationTask(IDcardText, userPhoto, IDCardMD, IDCardZM, callback, continuation, "user/userAuthentication1_2")
