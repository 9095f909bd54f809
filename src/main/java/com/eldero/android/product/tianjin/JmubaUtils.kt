/*
 * Sends usage events to a gateway. collectEvent builds a JSON payload with the event id, the
 * scene, a user id, the current time and fixed app fields, then sends it as the single "str"
 * parameter in an asynchronous request whose outcome is only logged. The wrapper functions each
 * pass a fixed event id.
 */
package com.eldero.android.product.tianjin

import app.http.callback.ResultCallback
import com.eldero.android.product.component.user.UserModel
import org.json.JSONObject
import app.gateway.GatewayClient
import app.util.DeviceIdUtils
import app.util.Logger
import app.util.DateUtils

/**
 * Created on the first getUserModel call and reused by every later caller in the process.
 */
private var userModel: UserModel? = null

fun getUserModel(): UserModel {
    return userModel ?: UserModel().apply {
        userModel = this
    }
}

/**
 * 统一传递事件收集接口
 */
fun collectEvent(eid: String, uScene: String) {
    val userInfoBean = getUserModel().getUserInfo()
    val userId = userInfoBean?.userid
    val paramsJSONObject = JSONObject()
    paramsJSONObject.apply {
        put("Uname", "津心办")
        put("Uscene", uScene)
        put("eid", eid)
        // Falls back to the device id when no user info or user id is available.
        put("userid", userId ?: DeviceIdUtils.getDeviceId())
        put("time", DateUtils.formatDateTime(System.currentTimeMillis()))
        put("version", "6.4.0")
        put("channelid", "YOUR_CHANNEL_ID")
        put("triggerTime", "0")
    }
    val parameters = HashMap<String, String?>().apply {
        put("str", paramsJSONObject.toString())
    }
    // The call is fire-and-forget: the caller gets no result, and failures are logged without a
    // retry.
    GatewayClient.request("jmubanzjk", "jdaaszdycollect", parameters, object : ResultCallback<String>() {
        override fun onSuccess(data: String) {
            Logger.log("lxj", data)
        }


        override fun onFailure(code: Int, errMsg: String) {
            Logger.log("lxj", errMsg)
        }
    })
}

fun collectEventOne(uScene: String) {
    collectEvent("a6ca507232b548c8baf48a7485bec525", uScene)
}

fun collectEventTwo(uScene: String) {
    collectEvent("3e9855753bd349dc909aa6e53be4d0fe", uScene)
}

fun collectEventThree(uScene: String) {
    collectEvent("4052fd46c29a42b3a30a0ee8eba7af35", uScene)
}

fun collectEventFour(uScene: String) {
    collectEvent("eb3895b7d20d4f5e83333f1cee1870ec", uScene)
}


fun collectSmsLogin() {
    collectEvent("7def53c786724695810f314dcb2f4290", "短信登录")
}
