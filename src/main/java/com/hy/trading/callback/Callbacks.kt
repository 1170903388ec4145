package com.hy.trading.callback

/** 接口回调基类：code 0 的应答给 onSuccess，其余给 onError */
interface BaseCallback {
    fun onSuccess(data: String)
    fun onError(code: Int, msg: String)
}

//初始化回调
interface InitCallback : BaseCallback

//发送短信回调
interface SendSmsCallback : BaseCallback

//返回选择游戏区服回调
interface BackToSelectServerCallback

//返回选择角色回调
interface BackToSelectRoleCallback

//安全区回调
interface SecurityZoneCallback

//截屏监听回调
interface ScreenshotCallback
