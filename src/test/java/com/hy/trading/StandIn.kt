package com.hy.trading

import android.os.Looper
import com.hy.trading.callback.InitCallback
import com.hy.trading.callback.SendSmsCallback
import com.hy.trading.user.callback.CheckAuthenticationCallback
import com.hy.trading.user.callback.LoginCallback
import com.hy.trading.user.callback.LoginOutCallback
import com.hy.trading.user.callback.UserAuthenticationCallback
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sh.sh.sh.sh.hy.aml
import sh.sh.sh.sh.hy.UserSession
import stubs.TradingServer

/** Runs each test against the stand-in server of stubs/, started on a free port of this machine. */
@RunWith(RobolectricTestRunner::class)
abstract class StandIn {
    companion object {
        lateinit var server: TradingServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = TradingServer(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @Before
    fun pointAtStandIn() {
        aml.baseUrl = "http://127.0.0.1:${server.port()}/"
        aml.appId = "app-1"
        aml.appKey = "key-1"
        aml.packageName = "com.example.game"
        UserSession.user = null
        server.received.clear()
    }

    /** Logs a fresh user in through the SDK, so that later requests carry its token. */
    protected fun login() {
        Answer().also { TradingSDKManager.gameSDKLogin(5, "card-${System.nanoTime()}", it) }.echo()
    }

    /** The game's side: records the one answer that reaches it, on the main thread. */
    class Answer : InitCallback, SendSmsCallback, LoginCallback, LoginOutCallback, CheckAuthenticationCallback,
        UserAuthenticationCallback {
        @Volatile var success: Boolean? = null
        var code = 0
        var msg = ""
        var data = ""

        override fun onSuccess(data: String) {
            check(Looper.myLooper() == Looper.getMainLooper())
            this.data = data
            success = true
        }

        override fun onError(code: Int, msg: String) {
            check(Looper.myLooper() == Looper.getMainLooper())
            this.code = code
            this.msg = msg
            success = false
        }

        fun await(): Answer {
            val end = System.currentTimeMillis() + 10_000
            while (success == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            assertNotNull("no callback reached the game", success)
            return this
        }

        /** The echo of the request that the stand-in answered with. */
        fun echo(): JSONObject = await().let { check(success == true) { "onError($code, $msg)" }; JSONObject(data) }

        fun params(): JSONObject = echo().getJSONObject("params")
    }
}
