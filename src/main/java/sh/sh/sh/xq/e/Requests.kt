/*
 * Declares the login, user and feedback endpoints as BaseRequest subclasses that fix only their
 * paths. The variants ending in 1_2 are separate paths on the same server; the verb and the
 * parameters come from the caller.
 */
package sh.sh.sh.xq.e

import sh.sh.sh.sh.sh.BaseRequest

//登录
class GameSDKLoginRequest : BaseRequest("login/gameSDKLogin")
class GameSDKLogin1_2Request : BaseRequest("login/gameSDKLogin1_2")
class GameTokenLoginRequest : BaseRequest("login/gameTokenLogin")
class GameTokenLogin1_2Request : BaseRequest("login/gameTokenLogin1_2")
class PhoneLoginRequest : BaseRequest("login/phoneLogin")

//用户
class LoginOutRequest : BaseRequest("user/loginOut")
class GetUserInfoRequest : BaseRequest("user/getUserInfo")
class CheckAuthenticationRequest : BaseRequest("user/checkAuthentication")
class BindingPhoneRequest : BaseRequest("user/bindingPhone")
class CheckBindingPhoneRequest : BaseRequest("user/checkBindingPhone")

//反馈
class UserFeedBackTypeListRequest : BaseRequest("feedback/userFeedBackTypeList")
class UserFeedBackRequest : BaseRequest("feedback/userFeedBack")
class FaqListRequest : BaseRequest("feedback/faqList")
