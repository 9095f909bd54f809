/*
 * Turns server JSON into Message lists, with one method per kind. System responses nest title
 * objects under each item of resource, and every title becomes one message marked m. User
 * responses hold a flat data array that is read only when success is true, and each entry becomes
 * one message marked u. On malformed JSON both methods return an empty or partial list instead of
 * throwing.
 */
package com.eldero.android.product.component.message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息列表返回
 */

public class MessageParser {

    //系统消息返回数据格式，创建list集合
    public List<Message> parseSystemMessages(String json) {
        // Any exception, such as one raised by a missing resource or resourcetitle array, is
        // caught, and the messages added so far are returned.
        List<Message> infos = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.optJSONArray("resource");
            for (int i = 0; i < array.length(); i++) {
                // Each element is parsed again from its string form, so both object elements and
                // strings that contain a JSON object are accepted.
                JSONObject resource = new JSONObject(array.get(i).toString());
                JSONArray resourcetitles = resource.optJSONArray("resourcetitle");
                for (int j = 0; j < resourcetitles.length(); j++) {
                    Message info = new Message();
                    JSONObject obj = new JSONObject(resourcetitles.get(j).toString());
                    info.setMark("m"); //系统消息
                    info.setMsgId(obj.optString("titleid", "")); //消息标题id
                    info.setMsgTitle(obj.optString("titletext", ""));//消息标题
                    info.setMsgContent(obj.optString("titlesubtext", ""));//消息内容
                    info.setTime(obj.optString("time", ""));  //标题时间
                    info.setSendTime(obj.optString("sendtime", "")); //发送时间
                    info.setSource(obj.optString("source", "")); //消息来源
                    info.setUrl(obj.optString("url", ""));
                    infos.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }

    //用户消息返回数据格式，创建list集合
    public List<Message> parseUserMessages(String json) {
        List<Message> infos = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // If success is missing or false, an empty list is returned and data is never read.
            if(jsonObject.optBoolean("success", false)) {  //如果返回成功
                JSONArray array = jsonObject.optJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    Message info = new Message();
                    JSONObject obj = new JSONObject(array.get(i).toString());
                    info.setMark("u");
                    info.setMsgId(obj.optString("iid", "")); //消息id
                    info.setMsgType(obj.optString("msgType", "")); //消息类型
                    info.setMsgTitle(obj.optString("title", ""));//消息标题
                    info.setMsgContent(obj.optString("content", ""));//消息内容
                    info.setSendTime(obj.optString("sendTime", "")); //发送时间
                    // With this default, a row that has no pushType cannot be swiped away in the
                    // user list.
                    info.setPushType(obj.optInt("pushType", 1));  //推送类型，默认为1
                    info.setUrl(obj.optString("url", ""));
                    infos.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }
}
