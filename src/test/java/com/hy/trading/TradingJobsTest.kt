package com.hy.trading

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

class TradingJobsTest : StandIn() {
    @get:Rule
    val folder = TemporaryFolder()

    /** Sends one request through [send] and checks that it reached the stand-in as [method] [path]. */
    private fun sent(method: String, path: String, send: (Answer) -> Unit): JSONObject {
        val echo = Answer().also(send).echo()
        assertEquals(path, echo.getString("path"))
        assertEquals(method, echo.getString("method"))
        return echo.getJSONObject("params")
    }

    @Test
    fun browseTheMarket() {
        val filtered = sent("GET", "trade/getCommodityList") {
            TradingSDKManager.getCommodityList(9, 1, "r-1", 2, 30L, 1, 20, "asc", "desc", "asc", 11, "hero", it)
        }
        assertEquals("r-1", filtered.getString("roleId"))
        assertEquals("30", filtered.getString("coinConfigId"))
        assertEquals("hero", filtered.getString("roleName"))
        assertEquals("20", filtered.getString("pagenum"))
        val plain = sent("GET", "trade/getCommodityList") {
            TradingSDKManager.getCommodityList(9, 1, "", null, null, 1, 20, "", "", "", 11, "", it)
        }
        for (key in listOf("roleId", "roleType", "coinConfigId", "orderPrice", "orderLevel", "orderCoinNum", "roleName")) {
            assertFalse(key, plain.has(key))
        }
        assertEquals("11", plain.getString("serverId"))

        sent("GET", "trade/marqueeList") { TradingSDKManager.marqueeList(it) }
        assertEquals("41", sent("GET", "trade/getCommodityInfo") { TradingSDKManager.getCommodityInfo(41, it) }.getString("commodityId"))
        assertEquals("hero", sent("GET", "trade/roleInfo") { TradingSDKManager.roleInfo("hero", 11, 9, it) }.getString("roleName"))
        assertEquals("", sent("GET", "trade/serverPage") { TradingSDKManager.serverPage(1, 10, "", it) }.getString("serverName"))
        assertEquals("9", sent("GET", "trade/gameSellCommodityCount") { TradingSDKManager.gameSellCommodityCount(9, it) }.getString("gameId"))
        assertEquals("88", sent("GET", "trade/checkUser") { TradingSDKManager.checkUser(88, it) }.getString("gameAccount"))
    }

    @Test
    fun buy() {
        val order = sent("POST", "trade/placeOrder") { TradingSDKManager.placeOrder(41, 9, "r-1", "hero", "60", "S1", 11, it) }
        assertEquals("android", order.getString("deviceType"))
        assertEquals("S1", order.getString("serverName"))
        val pay = sent("POST", "trade/payOrder") { TradingSDKManager.payOrder("B-1", "9.90", it) }
        assertEquals("9.90", pay.getString("price"))
        sent("GET", "trade/orderStatus") { TradingSDKManager.orderStatus(7, it) }
        assertEquals("O-7", sent("GET", "trade/cancelOrder") { TradingSDKManager.cancelOrder("O-7", it) }.getString("orderId"))
        sent("GET", "trade/getTradeId") { TradingSDKManager.getTradeId(it) }
    }

    @Test
    fun sellARole() {
        val check = sent("GET", "trade/publishAccountCheck") {
            TradingSDKManager.publishAccountCheck(5, 9, 1, 11, "S1", "100", "r-1", "hero", 1, 3, 60, null, 2, "", "fast", 2, it)
        }
        assertFalse(check.has("title"))
        assertFalse(check.has("targetAccount"))
        assertEquals("fast", check.getString("desc"))

        val image = folder.newFile("role.png").apply { writeBytes(ByteArray(500) { (it * 7).toByte() }) }
        val uploaded = Answer().also { TradingSDKManager.uploadFile("equip", "r-1", image.path, it) }.echo()
        assertEquals(500, uploaded.getInt("size"))
        val md5 = MessageDigest.getInstance("MD5").digest(image.readBytes()).joinToString("") { "%02x".format(it) }
        assertEquals(md5, uploaded.getString("md5"))
        val missing = Answer().also { TradingSDKManager.uploadFile("equip", "r-1", image.path + ".none", it) }.await()
        assertEquals(-200, missing.code)
        assertEquals("文件上传出错，请稍后重试", missing.msg)

        val images = arrayOf("u1", "u2")
        val role = sent("POST", "trade/gameRoleGrounding") {
            TradingSDKManager.gameRoleGrounding(
                5, 9, 1, 11, "S1", "100", "r-1", "hero", 1, 3, 60, 77, 2, "t", "d", null,
                images, arrayOf(), images, images, images, images, images, images,
                arrayOf("h1"), emptyArray(), null, null, null, null, null, it
            )
        }
        assertEquals(JSONArray(listOf("u1", "u2")).toString(), role.getJSONArray("equipImages").toString())
        assertEquals(0, role.getJSONArray("clothesImages").length())
        assertEquals("h1", role.getJSONArray("heroAttributeImages").getString(0))
        assertFalse(role.has("heroClothesImages"))
        assertFalse(role.has("heroBagImages"))
    }

    @Test
    fun sellGameCurrency() {
        sent("GET", "trade/saleCurrencyList") { TradingSDKManager.saleCurrencyList(it) }
        sent("GET", "trade/sellConfig") { TradingSDKManager.sellConfig(it) }
        val currency = sent("POST", "trade/gameCurrencyGrounding") {
            TradingSDKManager.gameCurrencyGrounding(9, 1, 11, "S1", null, "d", "50", "r-1", "hero", 3, 60, "", 1000, 4, it)
        }
        assertEquals(1000, currency.getInt("coinNum"))
        assertFalse(currency.has("targetRoleName"))
        assertFalse(currency.has("title"))
    }

    @Test
    fun manageOwnGoods() {
        assertEquals("10", sent("GET", "trade/commodityList") { TradingSDKManager.commodityList("u", 9, 1, 10, 11, "r-1", it) }.getString("pageNum"))
        val mine = sent("GET", "trade/targetMineCommodity") { TradingSDKManager.targetMineCommodity(9, "u", 1, 10, "r-1", 11, null, "", it) }
        assertFalse(mine.has("type"))
        assertEquals("", mine.getString("orderPrice"))
        val finished = sent("GET", "trade/getFinishOrderList") { TradingSDKManager.getFinishOrderList(1, 10, "r-1", 2, "", it) }
        assertFalse(finished.has("orderPrice"))
        assertEquals(120, sent("PUT", "trade/modifyPrice") { TradingSDKManager.modifyPrice(41, 120, it) }.getInt("price"))
        sent("PUT", "trade/onShelf") { TradingSDKManager.onShelf(41, it) }
        sent("PUT", "trade/offShelf") { TradingSDKManager.offShelf(41, it) }
        sent("GET", "trade/onShelfTimeLimit") { TradingSDKManager.onShelfTimeLimit(it) }
        sent("POST", "trade/delGoods") { TradingSDKManager.delGoods(41, it) }
        sent("POST", "trade/takeBackCommodity") { TradingSDKManager.takeBackCommodity(41, it) }
        assertEquals("r-1", sent("POST", "trade/takeBackRole") { TradingSDKManager.takeBackRole("r-1", it) }.getString("roleId"))
    }

    @Test
    fun consignmentSwitch() {
        sent("GET", "trade/checkConsignmentSwitch") { TradingSDKManager.checkConsignmentSwitch(9, 11, it) }
        val open = sent("POST", "trade/verifyCodeOpenConsignmentSwitch") {
            TradingSDKManager.verifyCodeOpenConsignmentSwitch("1234", 9, "gt", 11, it)
        }
        assertEquals("1234", open.getString("code"))
        sent("POST", "trade/closeConsignmentSwitch") { TradingSDKManager.closeConsignmentSwitch(9, 11, it) }
    }

    @Test
    fun balanceAndWithdrawalsNeedALogin() {
        val anonymous = Answer().also { TradingSDKManager.extractConfig(it) }.await()
        assertEquals(401, anonymous.code)

        login()
        sent("GET", "user/userMoneyBalance") { TradingSDKManager.userMoneyBalance(it) }
        sent("GET", "extract/extractConfig") { TradingSDKManager.extractConfig(it) }
        sent("GET", "extract/extractAccountInfo") { TradingSDKManager.extractAccountInfo(it) }
        val apply = sent("POST", "extract/extractApplyFor") { TradingSDKManager.extractApplyFor("a@b", "android", 500, 9, 11, it) }
        assertEquals(500, apply.getInt("money"))
        sent("POST", "extract/cancelExtractApplyFor") { TradingSDKManager.cancelExtractApplyFor(3, it) }
        assertEquals("20", sent("GET", "extract/extractRecordList") { TradingSDKManager.extractRecordList(1, 20, it) }.getString("pageSize"))
        sent("GET", "extract/extractRecordDetails") { TradingSDKManager.extractRecordDetails(3, it) }
        sent("GET", "extract/extractRedPoint") { TradingSDKManager.extractRedPoint(it) }
    }

    @Test
    fun theGamesOwnRequests() {
        val url = "http://127.0.0.1:${server.port()}/game/api"
        val headers = mapOf("token" to "game-token", "X-Game" to "g1")
        for ((method, send) in listOf<Pair<String, (Answer) -> Unit>>(
            "GET" to { TradingSDKManager.sendGetCommonRequest(mapOf("a" to 1), url, headers, it) },
            "POST" to { TradingSDKManager.sendPostCommonRequest(mapOf("a" to 1), url, headers, it) },
            "PUT" to { TradingSDKManager.sendPutCommonRequest(mapOf("a" to 1), url, headers, it) }
        )) {
            val body = Answer().also(send).echo()
            assertEquals(0, body.getInt("code"))
            val echo = body.getJSONObject("data")
            assertEquals("game/api", echo.getString("path"))
            assertEquals(method, echo.getString("method"))
            assertEquals("1", echo.getJSONObject("params").get("a").toString())
            assertTrue(echo.getJSONObject("params").has("sign"))
            assertTrue(echo.getJSONObject("params").has("timestamp"))
            assertEquals("game-token", echo.getJSONObject("headers").getString("token"))
            assertEquals("g1", echo.getJSONObject("headers").getString("x-game"))
        }

        server.received.clear()
        val noPath = Answer()
        TradingSDKManager.sendGetCommonRequest(mutableMapOf(), "http://127.0.0.1:${server.port()}", null, noPath)
        assertNull(server.received.poll(300, TimeUnit.MILLISECONDS))
        assertEquals(false, noPath.success)
    }
}
