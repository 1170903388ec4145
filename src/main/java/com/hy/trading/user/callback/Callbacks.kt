package com.hy.trading.user.callback

import com.hy.trading.callback.BaseCallback

//登录回调
interface LoginCallback : BaseCallback

//退出登录回调
interface LoginOutCallback : BaseCallback

//查询认证状态回调
interface CheckAuthenticationCallback : BaseCallback

//实名认证回调
interface UserAuthenticationCallback : BaseCallback
