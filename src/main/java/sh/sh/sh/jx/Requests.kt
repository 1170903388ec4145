/*
 * Declares one BaseRequest subclass per trading-server endpoint. Each subclass fixes only the path
 * that BaseRequest appends to aml.baseUrl; the HTTP verb and the parameters are chosen by whoever
 * sends it. CommonRequest is the exception: it targets a full address supplied by the game instead
 * of baseUrl, while still getting the timestamp, signature and common headers from BaseRequest.
 */
package sh.sh.sh.jx

import com.hy.trading.TradingSDKManager
import sh.sh.sh.sh.sh.BaseRequest

//SDK参数
class AppParamsRequest : BaseRequest("sdk/appParams")

//统计上报
class ReportEventRequest : BaseRequest("report/event")

//短信验证码
class SendSmsRequest : BaseRequest("sms/send")

//用户余额
class UserMoneyBalanceRequest : BaseRequest("user/userMoneyBalance")

//提现
class ExtractApplyForRequest : BaseRequest("extract/extractApplyFor")
/**
 * Paths are relative and have no leading slash, because aml.baseUrl already ends in "/"; for
 * example, this one resolves to baseUrl followed by extract/cancelExtractApplyFor.
 */
class CancelExtractApplyForRequest : BaseRequest("extract/cancelExtractApplyFor")
class ExtractConfigRequest : BaseRequest("extract/extractConfig")
class ExtractAccountInfoRequest : BaseRequest("extract/extractAccountInfo")
class ExtractRecordListRequest : BaseRequest("extract/extractRecordList")
class ExtractRecordDetailsRequest : BaseRequest("extract/extractRecordDetails")
class ExtractRedPointRequest : BaseRequest("extract/extractRedPoint")

//交易
class GetCommodityListRequest : BaseRequest("trade/getCommodityList")
class MarqueeListRequest : BaseRequest("trade/marqueeList")
class GetCommodityInfoRequest : BaseRequest("trade/getCommodityInfo")
class RoleInfoRequest : BaseRequest("trade/roleInfo")
class PlaceOrderRequest : BaseRequest("trade/placeOrder")
class PayOrderRequest : BaseRequest("trade/payOrder")
class OrderStatusRequest : BaseRequest("trade/orderStatus")
class GetTradeIdRequest : BaseRequest("trade/getTradeId")
class ModifyPriceRequest : BaseRequest("trade/modifyPrice")
class CommodityListRequest : BaseRequest("trade/commodityList")
class TargetMineCommodityRequest : BaseRequest("trade/targetMineCommodity")
/**
 * The trade/uploadFile path is the first of the two steps that UploadFileCallback describes, whose
 * answer must carry uploadUrl in its data.
 */
class UploadFileRequest : BaseRequest("trade/uploadFile")
class PublishAccountCheckRequest : BaseRequest("trade/publishAccountCheck")
class GameRoleGroundingRequest : BaseRequest("trade/gameRoleGrounding")
class OffShelfRequest : BaseRequest("trade/offShelf")
class DelGoodsRequest : BaseRequest("trade/delGoods")
class OnShelfRequest : BaseRequest("trade/onShelf")
class OnShelfTimeLimitRequest : BaseRequest("trade/onShelfTimeLimit")
class GetFinishOrderListRequest : BaseRequest("trade/getFinishOrderList")
class CancelOrderRequest : BaseRequest("trade/cancelOrder")
class TakeBackCommodityRequest : BaseRequest("trade/takeBackCommodity")
class TakeBackRoleRequest : BaseRequest("trade/takeBackRole")
class GameSellCommodityCountRequest : BaseRequest("trade/gameSellCommodityCount")
class ServerPageRequest : BaseRequest("trade/serverPage")
class SaleCurrencyListRequest : BaseRequest("trade/saleCurrencyList")
class SellConfigRequest : BaseRequest("trade/sellConfig")
class GameCurrencyGroundingRequest : BaseRequest("trade/gameCurrencyGrounding")
class CheckConsignmentSwitchRequest : BaseRequest("trade/checkConsignmentSwitch")
class VerifyCodeOpenConsignmentSwitchRequest : BaseRequest("trade/verifyCodeOpenConsignmentSwitch")
class CloseConsignmentSwitchRequest : BaseRequest("trade/closeConsignmentSwitch")
class CheckUserRequest : BaseRequest("trade/checkUser")

/** 游戏自己的请求：地址由游戏给出，路径取自地址，无路径时 path() 为空，不发送 */
class CommonRequest : BaseRequest("") {
    // Holds the full address given by the game. The empty path passed to the constructor is never
    // used, because both url() and path() are overridden.
    private var url = ""

    // This must be called before a send method, because the address is read only when the request
    // is sent. Calling it again between sends retargets the same object.
    fun setUrl(url: String) {
        this.url = url
    }

    // The address goes out as given rather than appended to aml.baseUrl. The timestamp, signature
    // and common headers are still added by BaseRequest's send methods.
    override fun url(): String = url

    override fun path(): String = TradingSDKManager.extractPathFromUrl(url) ?: ""
}
