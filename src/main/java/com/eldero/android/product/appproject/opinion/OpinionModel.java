/*
 * Builds the request parameters for the feedback list and submit calls, and parses the list reply.
 * loginname is fixed at construction from the current user, defaults to 游客 when there is no user,
 * and goes into both parameter maps.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;

import app.util.CipherUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpinionModel {

	private String loginname = "游客";

	public OpinionModel() {
		UserModel userModel = new UserModel();
		UserInfoBean user = userModel.getCurrentUser();
		if (user != null) {
			loginname = user.getLoginid();
		}
	}

	/**
	 * 返回解析意见列表实体
	 */
	public ArrayList<OpinionEntity> parseOpinionList(String result) {
		ArrayList<OpinionEntity> list = new ArrayList<OpinionEntity>();
		try {
			// A reply with no infolist array yields an empty list. getString throws on any missing
			// field, which ends the loop, but the entries parsed up to that point are still
			// returned.
			JSONObject json = new JSONObject(result);
			JSONArray array = json.optJSONArray("infolist");
			OpinionEntity entity = null;
			for (int i = 0; array != null && i < array.length(); i++) {
				entity = new OpinionEntity();
				JSONObject jsob = array.optJSONObject(i);
				entity.setUid(jsob.getString("uid"));
				entity.setSiteId(jsob.getString("siteId"));
				entity.setContent(jsob.getString("content"));
				entity.setContact(jsob.getString("contact"));
				entity.setCtime(jsob.getString("ctime"));
				entity.setLoginName(jsob.getString("loginName"));
				list.add(entity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 封装意见列表参数
	 */
	public Map<String, String> buildListParams(String time, int type) {
		// One Date backs both uniquecode and the timestamp folded into tokenuuid, so the two carry
		// the same millisecond value.
		Date curDate = new Date();
		String uuid = BaseConfig.getUuid();
		Map<String, String> params = new HashMap<String, String>();
		params.put("siteid", "YOUR_SITE_ID");
		params.put("version", "6.1.1");
		params.put("clienttype", "3");
		params.put("uuid", uuid);
		params.put("uniquecode", "" + curDate.getTime());
		params.put("tokenuuid", CipherUtils.encrypt(curDate.getTime() + "YOUR_TOKEN_SALT" + uuid));
		// sendtime and type come straight from the caller, and page carries BaseConfig.LIST_COUNT.
		params.put("sendtime", time);
		params.put("type", "" + type);
		params.put("page", "" + BaseConfig.LIST_COUNT);
		params.put("loginname", loginname);
		return params;
	}

	/**
	 * 封装提交参数
	 */
	public Map<String, String> buildSubmitParams(String content, String contact) {
		// Same fixed fields and token scheme as buildListParams, plus the content and contact
		// passed in.
		Date curDate = new Date();
		String uuid = BaseConfig.getUuid();
		Map<String, String> params = new HashMap<String, String>();
		params.put("siteid", "YOUR_SITE_ID");
		params.put("version", "6.1.1");
		params.put("clienttype", "3");
		params.put("uuid", uuid);
		params.put("uniquecode", "" + curDate.getTime());
		params.put("tokenuuid", CipherUtils.encrypt(curDate.getTime() + "YOUR_TOKEN_SALT" + uuid));
		params.put("content", content);
		params.put("contact", contact);
		params.put("loginname", loginname);
		return params;
	}
}
