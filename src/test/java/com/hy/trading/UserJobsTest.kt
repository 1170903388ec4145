package com.hy.trading

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import sh.sh.sh.sh.hy.UserSession
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class UserJobsTest : StandIn() {
    @get:Rule
    val folder = TemporaryFolder()

    /** The secret text as the stand-in got it, decrypted with MD5 of the app key. */
    private fun decrypt(sent: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(MessageDigest.getInstance("MD5").digest("key-1".toByteArray()), "AES"))
        return String(cipher.doFinal(Base64.decode(sent, Base64.NO_WRAP)))
    }

    @Test
    fun loginBySecretTextKeepsTheUserAndSendsItsToken() {
        val first = Answer()
        TradingSDKManager.gameSDKLogin(5, "card-A", first)
        val echo = first.echo()
        assertEquals("login/gameSDKLogin", echo.getString("path"))
        assertEquals("5", echo.getJSONObject("params").getString("gameId"))
        assertEquals("com.example.game", echo.getJSONObject("params").getString("packageName"))
        assertEquals("card-A", decrypt(echo.getJSONObject("params").getString("secretText")))
        assertEquals(echo.getString("uid"), UserSession.user!!.uid)
        assertEquals(echo.getString("token"), UserSession.user!!.token)

        val second = Answer()
        TradingSDKManager.gameSDKLogin1_2(5, "card-A", second)
        val again = second.echo()
        assertEquals("login/gameSDKLogin1_2", again.getString("path"))
        assertEquals(echo.getString("token"), again.getJSONObject("headers").getString("token"))
        assertEquals(again.getString("token"), UserSession.user!!.token)
    }

    @Test
    fun loginByGameTokenSendsFormThenJson() {
        val form = Answer()
        TradingSDKManager.gameTokenLogin(6, "gt-1", "s-1", form)
        val echo = form.echo()
        assertEquals("login/gameTokenLogin", echo.getString("path"))
        assertEquals("gt-1", echo.getJSONObject("params").getString("gameToken"))
        assertEquals("s-1", echo.getJSONObject("params").getString("serverId"))

        val json = Answer()
        TradingSDKManager.gameTokenLogin1_2(6, "gt-1", "s-1", json)
        val params = json.params()
        assertEquals(6, params.get("gameId"))
        assertEquals("application/json; charset=utf-8", json.echo().getJSONObject("headers").getString("content-type"))
        assertEquals(echo.getString("uid"), UserSession.user!!.uid)
    }

    @Test
    fun loginByPhoneCodeSendsSecretTextOrGameToken() {
        val withSecret = Answer()
        TradingSDKManager.gamePhoneLoginWithSecretText(7, "13800000001", "1234", "card-P", withSecret)
        val params = withSecret.params()
        assertEquals("login/phoneLogin", withSecret.echo().getString("path"))
        assertEquals("1234", params.getString("code"))
        assertEquals("card-P", decrypt(params.getString("secretText")))

        val withToken = Answer()
        TradingSDKManager.gamePhoneLoginWithGameToken(7, "13800000001", "1234", "gt-P", "s-P", withToken)
        assertEquals("gt-P", withToken.params().getString("gameToken"))
        assertEquals(withSecret.echo().getString("uid"), UserSession.user!!.uid)

        val noToken = Answer()
        TradingSDKManager.gamePhoneLoginWithGameToken(7, "13800000002", "1234", "", "s-P", noToken)
        assertEquals("", decrypt(noToken.params().getString("secretText")))
        assertFalse(noToken.params().has("gameToken"))
    }

    @Test
    fun sendSmsSendsTheSmsType() {
        val verify = Answer()
        TradingSDKManager.sendSmsForVerifyCode("13800000003", verify)
        assertEquals("sms/send", verify.echo().getString("path"))
        assertEquals("13800000003", verify.params().getString("phone"))
        assertEquals("verifyCode", verify.params().getString("smsType"))

        val phoneLogin = Answer()
        TradingSDKManager.sendSmsForPhoneLogin("13800000003", phoneLogin)
        assertEquals("phoneLogin", phoneLogin.params().getString("smsType"))
    }

    @Test
    fun loginOutClearsTheUserAndItsToken() {
        login()
        val uid = UserSession.user!!.uid
        val out = Answer()
        TradingSDKManager.loginOut(out)
        assertEquals(uid, out.params().getString("uid"))
        assertNull(UserSession.user)

        val after = Answer()
        TradingSDKManager.sendSmsForVerifyCode("13800000004", after)
        assertEquals("", after.echo().getJSONObject("headers").getString("token"))
    }

    @Test
    fun userInfoAnswersTheLoggedInUserOnly() {
        val anonymous = Answer()
        TradingSDKManager.getUserInfo(anonymous)
        assertEquals(false, anonymous.await().success)
        assertEquals(401, anonymous.code)
        assertEquals("未登录", anonymous.msg)

        login()
        val answer = Answer()
        TradingSDKManager.getUserInfo(answer)
        assertEquals("GET", answer.echo().getString("method"))
        assertEquals(UserSession.user!!.uid, answer.echo().getString("uid"))
    }

    @Test
    fun realNameSendsBothImages() {
        login()
        val check = Answer()
        TradingSDKManager.checkAuthentication(check)
        assertEquals("user/checkAuthentication", check.echo().getString("path"))

        val front = folder.newFile("front.jpg").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        val behind = folder.newFile("behind.jpg").apply { writeBytes(ByteArray(120)) }
        val answer = Answer()
        TradingSDKManager.userAuthentication(behind.path, front.path, answer)
        assertEquals("user/userAuthentication", answer.echo().getString("path"))
        assertEquals(300, answer.echo().getInt("frontSize"))
        assertEquals(120, answer.echo().getInt("behindSize"))

        val answer1_2 = Answer()
        TradingSDKManager.userAuthentication1_2(behind.path, front.path, answer1_2)
        assertEquals("user/userAuthentication1_2", answer1_2.echo().getString("path"))
        assertEquals(300, answer1_2.echo().getInt("frontSize"))

        val missing = Answer()
        TradingSDKManager.userAuthentication(behind.path, folder.root.path + "/none.jpg", missing)
        assertEquals(false, missing.await().success)
        assertEquals(-200, missing.code)
        assertEquals("文件上传出错，请稍后重试", missing.msg)
    }

    @Test
    fun bindingPhoneLeavesOutAnEmptyServerId() {
        login()
        val withServer = Answer()
        TradingSDKManager.bindingPhone(8, "5678", "gt-8", "13800000005", "s-8", withServer)
        assertEquals("user/bindingPhone", withServer.echo().getString("path"))
        assertEquals("s-8", withServer.params().getString("serverId"))
        assertEquals("13800000005", withServer.params().getString("phone"))

        val without = Answer()
        TradingSDKManager.bindingPhone(8, "5678", "gt-8", "13800000005", null, without)
        assertFalse(without.params().has("serverId"))

        val check = Answer()
        TradingSDKManager.checkBindingPhone(check)
        assertEquals("user/checkBindingPhone", check.echo().getString("path"))
    }

    @Test
    fun feedbackAndFaq() {
        val types = Answer()
        TradingSDKManager.userFeedBackTypeList(types)
        assertEquals("feedback/userFeedBackTypeList", types.echo().getString("path"))

        val feedback = Answer()
        TradingSDKManager.userFeedBack("3", "卡顿", feedback)
        assertEquals("POST", feedback.echo().getString("method"))
        assertEquals("3", feedback.params().getString("feedBackTypeId"))
        assertEquals("卡顿", feedback.params().getString("text"))

        val faq = Answer()
        TradingSDKManager.faqList("充值", faq)
        assertEquals("feedback/faqList", faq.echo().getString("path"))
        assertEquals("充值", faq.params().getString("keyword"))
    }
}
