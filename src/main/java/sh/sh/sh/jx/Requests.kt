package sh.sh.sh.jx

import com.hy.trading.TradingSDKManager
import sh.sh.sh.sh.sh.BaseRequest

//SDK参数
class sh_2 : BaseRequest("sdk/appParams")

//统计上报
class jq : BaseRequest("report/event")

//短信验证码
class x : BaseRequest("sms/send")

//用户余额
class f0 : BaseRequest("user/userMoneyBalance")

//提现
class hq : BaseRequest("extract/extractApplyFor")
class zh : BaseRequest("extract/cancelExtractApplyFor")
class a : BaseRequest("extract/extractConfig")
class sj : BaseRequest("extract/extractAccountInfo")
class c : BaseRequest("extract/extractRecordList")
class b : BaseRequest("extract/extractRecordDetails")
class d : BaseRequest("extract/extractRedPoint")

//交易
class h : BaseRequest("trade/getCommodityList")
class j : BaseRequest("trade/marqueeList")
class jw : BaseRequest("trade/getCommodityInfo")
class u : BaseRequest("trade/roleInfo")
class r : BaseRequest("trade/placeOrder")
class q : BaseRequest("trade/payOrder")
class o : BaseRequest("trade/orderStatus")
class d0 : BaseRequest("trade/getTradeId")
class k : BaseRequest("trade/modifyPrice")
class i : BaseRequest("trade/commodityList")
class c0 : BaseRequest("trade/targetMineCommodity")
class g : BaseRequest("trade/uploadFile")
class s : BaseRequest("trade/publishAccountCheck")
class t : BaseRequest("trade/gameRoleGrounding")
class l : BaseRequest("trade/offShelf")
class sx : BaseRequest("trade/delGoods")
class m : BaseRequest("trade/onShelf")
class n : BaseRequest("trade/onShelfTimeLimit")
class e : BaseRequest("trade/getFinishOrderList")
class p : BaseRequest("trade/cancelOrder")
class a0 : BaseRequest("trade/takeBackCommodity")
class b0 : BaseRequest("trade/takeBackRole")
class f : BaseRequest("trade/gameSellCommodityCount")
class y : BaseRequest("trade/serverPage")
class v : BaseRequest("trade/saleCurrencyList")
class w : BaseRequest("trade/sellConfig")
class jc : BaseRequest("trade/gameCurrencyGrounding")
class hy : BaseRequest("trade/checkConsignmentSwitch")
class z : BaseRequest("trade/verifyCodeOpenConsignmentSwitch")
class xq : BaseRequest("trade/closeConsignmentSwitch")
class jx : BaseRequest("trade/checkUser")

/** 游戏自己的请求：地址由游戏给出，路径取自地址，无路径时 path() 为空，不发送 */
class aml : BaseRequest("") {
    private var url = ""

    fun setUrl(url: String) {
        this.url = url
    }

    override fun url(): String = url

    override fun path(): String = TradingSDKManager.extractPathFromUrl(url) ?: ""
}
