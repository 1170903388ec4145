package com.hy.trading

import org.junit.Assert.assertEquals
import org.junit.Test
import sh.sh.sh.sh.hy.aml
import java.security.MessageDigest

/** The wire contract that every request and answer rests on. */
class ContractTest : StandIn() {
    @Test
    fun everyRequestIsSignedWithAppIdTimestampAndAppKey() {
        val answer = Answer()
        TradingSDKManager.marqueeList(answer)
        val params = answer.params()
        val timestamp = params.getString("timestamp").toLong()
        // The timestamp must be in seconds and within 10 of now; a value in milliseconds would be
        // off by far more.
        assertEquals(System.currentTimeMillis() / 1000.0, timestamp.toDouble(), 10.0)
        // app-1 and key-1 are the appId and appKey that StandIn sets before each test.
        val expected = MessageDigest.getInstance("MD5").digest("app-1${timestamp}key-1".toByteArray())
            .joinToString("") { "%02x".format(it) }
        assertEquals(expected, params.getString("sign"))
    }

    @Test
    fun errorsReachOnError() {
        aml.baseUrl = "http://127.0.0.1:${server.port()}/files/"
        val missing = Answer()
        TradingSDKManager.marqueeList(missing)
        assertEquals(404, missing.await().code)

        aml.baseUrl = "http://127.0.0.1:1/"
        val refused = Answer()
        TradingSDKManager.marqueeList(refused)
        assertEquals(-1, refused.await().code)

        val notJson = Answer()
        ApiCallback(notJson, null).onResponse("<html>busy</html>")
        assertEquals(-1, notJson.code)

        val noData = Answer()
        // An envelope with code 0 and no data is expected to reach onSuccess with "".
        ApiCallback(noData, null).onResponse("""{"code":0,"msg":"ok"}""")
        assertEquals(true, noData.success)
        assertEquals("", noData.data)
    }
}
