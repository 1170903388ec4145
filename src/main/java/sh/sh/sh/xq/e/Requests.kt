package sh.sh.sh.xq.e

import sh.sh.sh.sh.sh.BaseRequest

//登录
class sj : BaseRequest("login/gameSDKLogin")
class sx : BaseRequest("login/gameSDKLogin1_2")
class hq : BaseRequest("login/gameTokenLogin")
class zh : BaseRequest("login/gameTokenLogin1_2")
class sy : BaseRequest("login/phoneLogin")

//用户
class jq : BaseRequest("user/loginOut")
class c : BaseRequest("user/getUserInfo")
class xq : BaseRequest("user/checkAuthentication")
class jx : BaseRequest("user/bindingPhone")
class jw : BaseRequest("user/checkBindingPhone")

//反馈
class jc : BaseRequest("feedback/userFeedBackTypeList")
class a : BaseRequest("feedback/userFeedBack")
class aml : BaseRequest("feedback/faqList")
