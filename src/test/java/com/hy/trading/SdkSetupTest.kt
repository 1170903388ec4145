package com.hy.trading

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import sh.sh.sh.sh.hy.aml
import sh.sh.sh.sh.hy.ReportInfo
import java.util.concurrent.TimeUnit

class SdkSetupTest : StandIn() {
    /**
     * Returns a started Robolectric activity, which serves as the Context for initSDK and for the
     * device info.
     */
    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun getAppParamsSendsTheSettingsItWrites() {
        val answer = Answer()
        // The test expects getAppParams to send only timestamp and sign as parameters, while the
        // new id and package name already appear in the headers of this same request.
        TradingSDKManager.getAppParams("app-9", "key-9", "com.example.other", answer)
        val echo = answer.echo()
        assertEquals("sdk/appParams", echo.getString("path"))
        assertEquals("GET", echo.getString("method"))
        assertEquals(setOf("timestamp", "sign"), echo.getJSONObject("params").keys().asSequence().toSet())
        val headers = echo.getJSONObject("headers")
        assertEquals("app-9", headers.getString("appid"))
        assertEquals("com.example.other", headers.getString("packagename"))
        assertEquals("", headers.getString("token"))
    }

    @Test
    fun initSdkRefusesEmptyArgumentsThenInitialisesOnceOnly() {
        // mInitState is reset so that this test does not depend on an earlier initSDK call in the
        // same process.
        TradingSDKManager.mInitState = 0
        val refused = Answer()
        // An empty appId is expected to fail with code 0. A second init after success is expected
        // to fail with code 1 and send nothing, which the 300 ms poll below confirms.
        TradingSDKManager.initSDK("", "key-1", "com.example.game", activity(), "{}", refused)
        assertEquals(false, refused.success)
        assertEquals(0, refused.code)

        val answer = Answer()
        // The keys of the extra JSON map onto ReportInfo: app_ver to appVer, deviceId to deviceId,
        // and channel_ID to channelId.
        val extra = """{"app_ver":"2.0","id":"u1","channel":"ch","deviceId":"dev","channel_ID":"7","customerSdkChannel":"c"}"""
        TradingSDKManager.initSDK("app-2", "key-2", "com.example.game", activity(), extra, answer)
        assertEquals("sdk/appParams", answer.echo().getString("path"))
        assertEquals("app-2", aml.appId)
        assertEquals("2.0", ReportInfo.appVer)
        assertEquals("dev", ReportInfo.deviceId)
        assertEquals("7", ReportInfo.channelId)
        // Width and height are expected to be filled in from the activity's display.
        assertTrue(ReportInfo.width > 0 && ReportInfo.height > 0)

        server.received.clear()
        val again = Answer()
        TradingSDKManager.initSDK("app-2", "key-2", "com.example.game", activity(), extra, again)
        assertEquals(false, again.success)
        assertEquals(1, again.code)
        assertNull(server.received.poll(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun deviceInfoReadsTheNetworkAfresh() {
        val activity = activity()
        ReportInfo.model = "Acme:X1"
        val info = JSONObject(TradingSDKManager.getDeviceInfo(activity))
        assertEquals("Acme:X1", info.getString("model"))
        assertEquals("Android", info.getString("type"))
        // Robolectric's default active network is expected to be connected and not Wi-Fi, hence
        // MOBILE. Clearing it gives NONE on the next call, because the type is read afresh each
        // time.
        assertEquals("MOBILE", info.getString("net_type"))
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals("NONE", JSONObject(TradingSDKManager.getDeviceInfo(activity)).getString("net_type"))
    }

    @Test
    fun reportDataSendsTheEventWithTheReportFields() {
        TradingSDKManager.setSDKReportDataJson("""{"app_ver":"3.1","id":"","channel":"ch-5","deviceId":"dev-5"}""")
        TradingSDKManager.reportData(JSONObject().put("level", 12), "level_up")
        val event = reported()
        assertEquals("3.1", event.getString("app_ver"))
        assertEquals("ch-5", event.getString("channel"))
        assertEquals("dev-5", event.getJSONObject("device").getString("id"))
        // An empty id in the report data is expected to be reported as user id "0".
        assertEquals("0", event.getJSONObject("user").getString("id"))
        assertEquals("level_up", event.getJSONObject("event").getString("name"))
        // The event JSON uses the key spelling properities, and the given properties are expected
        // under it unchanged.
        assertEquals(12, event.getJSONObject("properities").getInt("level"))

        // setLoginSuccessTimes is expected to post a game_AU event carrying the given user id and
        // game id 77; the first argument, 3, is not asserted.
        TradingSDKManager.setLoginSuccessTimes(3, 77, "u-8")
        val login = reported()
        assertEquals("game_AU", login.getJSONObject("event").getString("name"))
        assertEquals("u-8", login.getJSONObject("user").getString("id"))
        assertEquals(77, login.getJSONObject("properities").getLong("game_id"))
    }

    /** The event JSON of the next report that reached the stand-in, sent as a JSON body. */
    private fun reported(): JSONObject {
        // Waits up to 10 seconds because reports are sent asynchronously; a null result here means
        // that no report arrived.
        val request = server.received.poll(10, TimeUnit.SECONDS)!!
        assertEquals("report/event", request["path"])
        assertEquals("POST", request["method"])
        assertTrue((request["headers"] as Map<*, *>)["content-type"].toString().startsWith("application/json"))
        return JSONObject((request["params"] as Map<*, *>)["eventJson"] as String)
    }

    @Test
    fun extractPathFromUrlTakesThePathAfterTheHost() {
        // The expected cut is everything after the host and port, query included, without the
        // leading slash. A trailing slash alone gives "", while no slash at all and a non-http
        // scheme both give null.
        assertEquals("api/v1/items?x=1", TradingSDKManager.extractPathFromUrl("https://game.example:8443/api/v1/items?x=1"))
        assertEquals("", TradingSDKManager.extractPathFromUrl("http://game.example/"))
        assertNull(TradingSDKManager.extractPathFromUrl("http://game.example"))
        assertNull(TradingSDKManager.extractPathFromUrl("ftp://game.example/a"))
    }
}
