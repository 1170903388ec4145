/*
 * Runs a fixed chain of SDK calls from onCreate: initSDK, then gameSDKLogin from its onSuccess,
 * then getCommodityList from that onSuccess, and each step prints its answer. A step starts only
 * from the previous step's onSuccess. A failure at any step ends the chain in stop, which prints
 * the failing call and finishes the activity. The last success also finishes it, and that finish
 * is the end RunExample waits for.
 */
package com.example.game

import android.app.Activity
import android.os.Bundle
import com.hy.trading.TradingSDKManager
import com.hy.trading.callback.BaseCallback
import com.hy.trading.callback.InitCallback
import com.hy.trading.user.callback.LoginCallback
import sh.sh.sh.sh.hy.aml

/** The example game: initialises the SDK, logs in, lists commodities and prints each answer. */
class GameActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // where `java stubs/TradingServer.java` listens on this machine
        aml.baseUrl = "http://localhost:8080/"
        TradingSDKManager.initSDK("demo-app", "demo-key", "com.example.game", this, """{"app_ver":"1.0","channel":"demo"}""",
            object : InitCallback {
                override fun onSuccess(data: String) {
                    println("initSDK onSuccess: $data")
                    login()
                }

                override fun onError(code: Int, msg: String) = stop("initSDK", code, msg)
            })
    }

    private fun login() {
        TradingSDKManager.gameSDKLogin(1, "demo-card", object : LoginCallback {
            override fun onSuccess(data: String) {
                println("gameSDKLogin onSuccess: $data")
                listCommodities()
            }

            override fun onError(code: Int, msg: String) = stop("gameSDKLogin", code, msg)
        })
    }

    private fun listCommodities() {
        TradingSDKManager.getCommodityList(1, 1, "", null, null, 1, 10, "", "", "", 1, "", object : BaseCallback {
            override fun onSuccess(data: String) {
                println("getCommodityList onSuccess: $data")
                finish()
            }

            override fun onError(code: Int, msg: String) = stop("getCommodityList", code, msg)
        })
    }

    private fun stop(call: String, code: Int, msg: String) {
        println("$call onError: $code $msg")
        finish()
    }
}
