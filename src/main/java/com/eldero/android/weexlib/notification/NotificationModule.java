/*
 * Shows native dialogs, pickers, toasts and a loading indicator on behalf of Weex scripts. The
 * dialog methods read a JSON argument and configure a builder with a listener lambda. Most of
 * those lambdas forward to a small private handler, which calls one of two success overloads that
 * send the chosen index, and for input dialogs the entered value, through the optional JSCallback.
 * Most methods return silently, with no callback, when the instance has no context. The comment
 * dialog is kept in mDialog so its submit handler can close it, and the region picker works on the
 * CityData lists, loading them on first need.
 */
package com.eldero.android.weexlib.notification;

import android.graphics.Color;
import android.view.View;

import com.eldero.android.weexlib.R;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.util.ToastUtils;
import app.util.CityData;
import app.ui.dialog.TipDialog;
import app.ui.dialog.BottomSheetDialog;
import app.ui.dialog.CommentDialog;
import app.ui.dialog.ConfirmDialog;
import app.core.lib.base.widget.dialog.PickerDialog;
import app.ui.LoadingDialog;
import app.ui.ResultMaps;
import app.core.lib.weex.picker.RegionPickerListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weex module for dialogs, pickers, toasts and the loading indicator. Button results are returned
 * as a map holding buttonIndex, plus value where an input is passed.
 */
public class NotificationModule extends WXModule {

	/**
	 * Holds the dialog from the most recent comment call. handleComment cancels it once a
	 * non-blank comment is submitted.
	 */
	private CommentDialog mDialog;

	@JSMethod
	public void actionSheet(String jsonStr, JSCallback callback) throws JSONException {
		// Without a context no dialog can be built, so the method returns without ever invoking
		// the callback.
		if (mWXSDKInstance.getContext() == null) {
			return;
		}
		final JSONObject json = new JSONObject(jsonStr);
		String title = json.optString("title");
		String cancelButton = json.optString("cancelButton");
		JSONArray otherButtonsArray = json.optJSONArray("otherButtons");
		// otherButtons stays null when the key is missing or the array is empty, and that null
		// goes straight to setItems.
		String[] otherButtons = null;
		if (null != otherButtonsArray && otherButtonsArray.length() > 0) {
			otherButtons = new String[otherButtonsArray.length()];
			for (int i = 0; i < otherButtonsArray.length(); i++) {
				otherButtons[i] = otherButtonsArray.optString(i);
			}
		}
		BottomSheetDialog.Builder builder = new BottomSheetDialog.Builder(mWXSDKInstance.getContext());
		builder.setTitle(title);
		builder.setItems(otherButtons);
		// The position the sheet reports is passed through unchanged as buttonIndex.
		builder.setOnItemClickListener((item, position) -> onActionSheetItem(callback, item, position));
		builder.create().show();
	}

	private void onActionSheetItem(JSCallback callback, String item, int position) {
		success(position, callback);
	}

	@JSMethod
	public void alert(String jsonStr, JSCallback callback) throws JSONException {
		if (mWXSDKInstance.getContext() == null) {
			return;
		}
		final JSONObject json = new JSONObject(jsonStr);
		String message = json.optString("message");
		String title = json.optString("title");
		String buttonName = json.optString("buttonName");
		TipDialog.Builder mDialogBuilder = new TipDialog.Builder(mWXSDKInstance.getContext());
		mDialogBuilder.setTitle(title);
		mDialogBuilder.setMessage(message);
		// The listener's which argument becomes buttonIndex; the value argument is not reported.
		mDialogBuilder.setPositiveButton(buttonName, (which, buttonText, value) -> onAlertButton(callback, which, buttonText, value));
		mDialogBuilder.create(false).show();
	}

	private void onAlertButton(JSCallback callback, int which, String buttonText, String value) {
		success(which, callback);
	}

	@JSMethod
	public void comment(String jsonStr, JSCallback callback) throws JSONException {
		if (mWXSDKInstance.getContext() == null) {
			return;
		}
		final JSONObject json = new JSONObject(jsonStr);
		boolean isemoji = json.optBoolean("isemoji");
		CommentDialog.Builder builder = new CommentDialog.Builder(mWXSDKInstance.getContext());
		// Submitted text goes to handleComment, which decides whether the dialog closes.
		builder.setOnSubmitListener(conent -> handleComment(callback, conent));
		mDialog = builder.create();
		mDialog.show();
	}

	private void handleComment(JSCallback callback, String conent) {
		// An empty submission and a whitespace-only one show different toasts and leave the dialog
		// open without calling back.
		if ("".equals(conent)) {
			ToastUtils.showResourceShort(R.string.comment_toast_one);
			return;
		}
		// Trimming happens only after the empty check. For example, "  hi " becomes "hi", the
		// dialog is cancelled and "hi" is sent as the result.
		conent = conent.trim();
		if ("".equals(conent)) {
			ToastUtils.showResourceShort(R.string.comment_toast_two);
			return;
		}
		mDialog.cancel();
		if (null != callback) {
			callback.invoke(ResultMaps.successWith(conent, ""));
		}
	}

	@JSMethod
	public void confirm(String jsonStr, JSCallback callback) throws JSONException {
		if (mWXSDKInstance.getContext() == null) {
			return;
		}
		final JSONObject json = new JSONObject(jsonStr);
		String message = json.optString("message");
		String title = json.optString("title");
		JSONArray buttonLabelsArray = json.optJSONArray("buttonLabels");
		// A missing or empty buttonLabels array leaves this null, so neither branch below runs: no
		// dialog appears and the callback is never invoked.
		String[] buttonLabels = null;
		if (null != buttonLabelsArray && buttonLabelsArray.length() > 0) {
			buttonLabels = new String[buttonLabelsArray.length()];
			for (int i = 0; i < buttonLabelsArray.length(); i++) {
				buttonLabels[i] = buttonLabelsArray.optString(i);
			}
		}
		// With two or more labels only the first two are used. For example,
		// ["OK","Cancel","Later"] shows OK on the left and Cancel on the right.
		if (null != buttonLabels && buttonLabels.length >= 2) {
			ConfirmDialog.Builder builder = new ConfirmDialog.Builder(mWXSDKInstance.getContext());
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setLeftButton(buttonLabels[0], (which, buttonText, value) -> onConfirmOk(callback, which, buttonText, value));
			builder.setRightButton(buttonLabels[1], (which, buttonText, value) -> onConfirmCancel(callback, which, buttonText, value));
			builder.create(false).show();
		} else if (null != buttonLabels && buttonLabels.length == 1) {
			ConfirmDialog.Builder builder = new ConfirmDialog.Builder(mWXSDKInstance.getContext());
			builder.setTitle(title);
			builder.setMessage(message);
			// The single button reports only the index, while the two-button form also passes
			// the dialog's input.
			builder.setRightButton(buttonLabels[0], (which, buttonText, value) -> onConfirmSingle(callback, which, buttonText, value));
			builder.create(false).show();
		}
	}

	/**
	 * The left button always reports index 0 and the right button index 1, whatever which the
	 * dialog passes.
	 */
	private void onConfirmOk(JSCallback callback, int which, String buttonText, String value) {
		success(0, value, callback);
	}

	private void onConfirmCancel(JSCallback callback, int which, String buttonText, String value) {
		success(1, value, callback);
	}

	private void onConfirmSingle(JSCallback callback, int which, String buttonText, String value) {
		success(0, callback);
	}

	@JSMethod
	public void hidePreloader(JSCallback callback) {
		// Dismisses through LoadingDialog without a context check and reports success
		// unconditionally.
		LoadingDialog.dismiss();
		if (null != callback) {
			callback.invoke(ResultMaps.success(""));
		}
	}

	@JSMethod
	public void prompt(String jsonStr, JSCallback callback) throws JSONException {
		if (mWXSDKInstance.getContext() == null) {
			return;
		}
		final JSONObject json = new JSONObject(jsonStr);
		String title = json.optString("title");
		String message = json.optString("message");
		JSONArray buttonLabelsArray = json.optJSONArray("buttonLabels");
		String[] buttonLabels = null;
		if (null != buttonLabelsArray && buttonLabelsArray.length() > 0) {
			buttonLabels = new String[buttonLabelsArray.length()];
			for (int i = 0; i < buttonLabelsArray.length(); i++) {
				buttonLabels[i] = buttonLabelsArray.optString(i);
			}
		}
		if (null != buttonLabels && buttonLabels.length >= 2) {
			ConfirmDialog.Builder builder = new ConfirmDialog.Builder(mWXSDKInstance.getContext());
			builder.setTitle(title);
			builder.setMessage(message);
			// Same button layout as confirm, plus an input field. Every button, the single one
			// included, reports the input.
			builder.addInput();
			builder.setLeftButton(buttonLabels[0], (which, buttonText, value) -> onPromptOk(callback, which, buttonText, value));
			builder.setRightButton(buttonLabels[1], (which, buttonText, value) -> onPromptCancel(callback, which, buttonText, value));
			builder.create(false).show();
		} else if (null != buttonLabels && buttonLabels.length == 1) {
			ConfirmDialog.Builder builder = new ConfirmDialog.Builder(mWXSDKInstance.getContext());
			builder.setTitle(title);
			builder.setMessage(message);
			builder.addInput();
			builder.setRightButton(buttonLabels[0], (which, buttonText, value) -> onPromptSingle(callback, which, buttonText, value));
			builder.create(false).show();
		}
	}

	/**
	 * The index is fixed per button here too, and which is ignored, so the left button reports 0
	 * and the right button 1.
	 */
	private void onPromptOk(JSCallback callback, int which, String buttonText, String value) {
		success(0, value, callback);
	}

	private void onPromptCancel(JSCallback callback, int which, String buttonText, String value) {
		success(1, value, callback);
	}

	private void onPromptSingle(JSCallback callback, int which, String buttonText, String value) {
		success(0, value, callback);
	}

	@JSMethod
	public void showPicker(String jsonStr, JSCallback callback) throws JSONException {
		if (mWXSDKInstance.getContext() == null) {
			return;
		}
		final JSONObject json = new JSONObject(jsonStr);
		String title = json.optString("title");
		// optInt passes 0 to setSelection when index is missing, and items stays null when data is
		// missing or empty.
		int index = json.optInt("index");
		JSONArray dataJsonArray = json.optJSONArray("data");
		String[] items = null;
		if (null != dataJsonArray && dataJsonArray.length() > 0) {
			items = new String[dataJsonArray.length()];
			for (int i = 0; i < dataJsonArray.length(); i++) {
				items[i] = dataJsonArray.optString(i);
			}
		}
		PickerDialog.Builder builder = new PickerDialog.Builder(mWXSDKInstance.getContext());
		builder.setTitle(title);
		builder.setSelection(index);
		builder.setItems(items);
		builder.setOnItemSelectListener((data, position) -> onPickerSelect(callback, data, position));
		builder.create().show();
	}

	private void onPickerSelect(JSCallback callback, String data, int position) {
		// Only the selected position is returned, as buttonIndex, not the item text.
		success(position, callback);
	}

	@JSMethod
	public void showPreloader(String params, JSCallback callback) {
		if (mWXSDKInstance.getContext() == null) {
			return;
		}
		// params goes to LoadingDialog.show as given. Success is reported right after showing, not
		// when loading ends.
		LoadingDialog.show(mWXSDKInstance.getContext(), params);
		if (null != callback) {
			callback.invoke(ResultMaps.success(""));
		}
	}

	@JSMethod
	public void showRegionPicker(String jsonStr, JSCallback callback) {
		if (mWXSDKInstance.getContext() == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(jsonStr);
			String level = json.optString("level");
			String province = json.optString("province");
			String cityName = json.optString("cityName");
			String region = json.optString("region");
			List<String> provinces;
			List<List<String>> cities;
			List<List<List<String>>> districts;
			// The three CityData lists are loaded when any of them is still null, so later calls
			// reuse the loaded lists.
			if (CityData.getProvinces() == null || CityData.getCities() == null ||
					CityData.getDistricts() == null) {
				CityData.loadCityData(mWXSDKInstance.getContext());
			}
			provinces = CityData.getProvinces();
			cities = CityData.getCities();
			districts = CityData.getDistricts();
			OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(mWXSDKInstance.getContext(), new RegionPickerListener(level, provinces, cities, districts, callback));
			optionsPickerBuilder.setTitleText("");
			optionsPickerBuilder.setTitleColor(Color.BLACK);
			optionsPickerBuilder.setTextColorCenter(Color.BLACK);
			optionsPickerBuilder.setContentTextSize(16);
			optionsPickerBuilder.setLineSpacingMultiplier(2.5f);
			final OptionsPickerView pickerView = optionsPickerBuilder.build();
			// Level "1" shows provinces only and "2" adds cities. Any other value, including an
			// empty or missing level, shows all three columns. The preselected indices come from
			// CityData lookups of the names passed in.
			if ("1".equals(level)) {
				pickerView.setPicker(provinces);
				pickerView.setSelectOptions(CityData.findProvinceIndex(province));
			} else if ("2".equals(level)) {
				pickerView.setPicker(provinces, cities);
				pickerView.setSelectOptions(CityData.findProvinceIndex(province), CityData.findCityIndex(cityName));
			} else {
				pickerView.setPicker(provinces, cities, districts);
				pickerView.setSelectOptions(CityData.findProvinceIndex(province), CityData.findCityIndex(cityName), CityData.findDistrictIndex(region));
			}
			pickerView.show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps picked indices back to names. The lists are nested by parent index, so for level "2"
	 * with provinceIndex=3 and cityIndex=1 the result is provinces[3] and cities[3][1]. An out-of-range
	 * index throws IndexOutOfBoundsException.
	 */
	public static void onRegionPicked(String level, List<String> provinces, List<List<String>> cities,
	                                  List<List<List<String>>> districts, JSCallback callback,
	                                  int provinceIndex, int cityIndex, int districtIndex, View v) {
		Map<String, Object> mapResult = new HashMap<>();
		// The level branches mirror showRegionPicker, so any level other than "1" or "2" also adds
		// region from the district list nested under the province and city indices.
		if ("1".equals(level)) {
			mapResult.put("province", provinces.get(provinceIndex));
		} else if ("2".equals(level)) {
			mapResult.put("province", provinces.get(provinceIndex));
			mapResult.put("cityName", cities.get(provinceIndex).get(cityIndex));
		} else {
			mapResult.put("province", provinces.get(provinceIndex));
			mapResult.put("cityName", cities.get(provinceIndex).get(cityIndex));
			mapResult.put("region", districts.get(provinceIndex).get(cityIndex).get(districtIndex));
		}
		if (null != callback) {
			callback.invoke(ResultMaps.successWith(mapResult, ""));
		}
	}

	@JSMethod
	public void toast(String params, JSCallback callback) {
		// params is used directly as the toast text, and success is reported at once, with no
		// context check.
		ToastUtils.showTextShort(params);
		if (null != callback) {
			callback.invoke(ResultMaps.success(""));
		}
	}

	/**
	 * 返回点击的位置
	 */
	private void success(int index, JSCallback callback) {
		// Serves the action sheet, alert, single-button confirm and picker handlers, which report
		// only an index.
		Map<String, Object> map = new HashMap<>();
		map.put("buttonIndex", index);
		if (null != callback) {
			callback.invoke(ResultMaps.successWith(map, ""));
		}
	}

	/**
	 * 返回点击的位置和输入信息
	 */
	private void success(int index, String msg, JSCallback callback) {
		// Serves the two-button confirm and every prompt handler, whose results also carry the
		// dialog's input.
		Map<String, Object> map = new HashMap<>();
		map.put("buttonIndex", index);
		// msg is stored as given, so a null input is still put under value.
		map.put("value", msg);
		if (null != callback) {
			callback.invoke(ResultMaps.successWith(map, ""));
		}
	}

}
