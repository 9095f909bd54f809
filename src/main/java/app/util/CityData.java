/*
 * Parses the province, city and district tree from an asset JSON file into parallel name and code
 * lists that share indexes. It answers index lookups over that tree and sets selectedCode from a
 * located address. loadCityData builds fresh lists and only then assigns the static fields, and
 * updateSelectedCode loads them on first use. The find methods share provinceIndex and cityIndex,
 * so they must be called in the order province, city, district, each working under the result of
 * the previous call.
 */
package app.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区数据（assets/city_data.json）与定位所在地区的编码
 * 文件格式：[{"name","code","city":[{"name","code","area":[{"name","code"}]}]}]
 */
public class CityData {

    public static final String ASSET = "city_data.json";
    // 定位得到的地区编码，请求头 eco_gray_cookie_code 使用
    public static volatile String selectedCode = "";

    /**
     * Names and codes have identical shapes: cities.get(p).get(c) and cityCodes.get(p).get(c)
     * describe the same city.
     */
    private static List<String> provinces;
    private static List<List<String>> cities;
    private static List<List<List<String>>> districts;
    private static List<String> provinceCodes;
    private static List<List<String>> cityCodes;
    private static List<List<List<String>>> districtCodes;
    // 最近一次查找到的省、市下标，findCityIndex / findDistrictIndex 在其下查找
    private static int provinceIndex;
    /**
     * Reset to 0 by findProvinceIndex, set by findCityIndex, read by findDistrictIndex.
     */
    private static int cityIndex;

    public static List<String> getProvinces() {
        return provinces;
    }

    public static List<List<String>> getCities() {
        return cities;
    }

    public static List<List<List<String>>> getDistricts() {
        return districts;
    }

    public static synchronized void loadCityData(Context context) {
        List<String> provinceNames = new ArrayList<>(), provinceCodeList = new ArrayList<>();
        List<List<String>> cityNames = new ArrayList<>(), cityCodeList = new ArrayList<>();
        List<List<List<String>>> districtNames = new ArrayList<>(), districtCodeList = new ArrayList<>();
        // The asset is read fully into memory in 4 KB chunks before parsing, and
        // try-with-resources closes the stream.
        try (InputStream in = context.getAssets().open(ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject province = array.getJSONObject(i);
                provinceNames.add(province.optString("name"));
                provinceCodeList.add(province.optString("code"));
                List<String> provinceCityNames = new ArrayList<>(), provinceCityCodes = new ArrayList<>();
                List<List<String>> provinceDistrictNames = new ArrayList<>(), provinceDistrictCodes = new ArrayList<>();
                JSONArray cityArray = province.optJSONArray("city");
                // A province without a city array still gets an empty city list, and a city
                // without an area array gets an empty district list, so each parent keeps its slot
                // at every level.
                for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                    JSONObject city = cityArray.getJSONObject(j);
                    provinceCityNames.add(city.optString("name"));
                    provinceCityCodes.add(city.optString("code"));
                    List<String> areaNames = new ArrayList<>(), areaCodes = new ArrayList<>();
                    JSONArray areaArray = city.optJSONArray("area");
                    for (int k = 0; areaArray != null && k < areaArray.length(); k++) {
                        areaNames.add(areaArray.getJSONObject(k).optString("name"));
                        areaCodes.add(areaArray.getJSONObject(k).optString("code"));
                    }
                    provinceDistrictNames.add(areaNames);
                    provinceDistrictCodes.add(areaCodes);
                }
                cityNames.add(provinceCityNames);
                cityCodeList.add(provinceCityCodes);
                districtNames.add(provinceDistrictNames);
                districtCodeList.add(provinceDistrictCodes);
            }
        } catch (Exception e) {
            // On failure the error is only logged and the lists built so far are still assigned
            // below, so callers never see an exception.
            LogUtils.log("CityData", "load failed: " + e);
        }
        provinces = provinceNames;
        provinceCodes = provinceCodeList;
        cities = cityNames;
        cityCodes = cityCodeList;
        districts = districtNames;
        districtCodes = districtCodeList;
    }

    /** 省份下标，找不到时为 0 */
    public static int findProvinceIndex(String province) {
        // Math.max turns a miss (-1) into 0, so an unknown or empty name selects the first
        // province; cityIndex is reset because it belonged to the previous province.
        provinceIndex = Math.max(0, indexOf(provinces, province));
        cityIndex = 0;
        return provinceIndex;
    }

    /** 最近查找的省份下的城市下标，找不到时为 0 */
    public static int findCityIndex(String city) {
        // Searches only the cities of the province from the last findProvinceIndex; with no data
        // loaded the lookup gets a null list and returns 0.
        cityIndex = Math.max(0, indexOf(cities == null || cities.isEmpty() ? null : cities.get(provinceIndex), city));
        return cityIndex;
    }

    /** 最近查找的城市下的区县下标，找不到时为 0 */
    public static int findDistrictIndex(String district) {
        if (districts == null || districts.isEmpty() || districts.get(provinceIndex).isEmpty()) {
            return 0;
        }
        // Uses cityIndex left by findCityIndex, or 0 after a fresh findProvinceIndex.
        return Math.max(0, indexOf(districts.get(provinceIndex).get(cityIndex), district));
    }

    /**
     * 按定位结果更新 selectedCode：取能匹配到的最细一级（区县、城市、省）的编码，都匹配不到时为空
     */
    public static synchronized void updateSelectedCode(Context context, String province, String city, String district) {
        // Loads the asset on first use; loadCityData is synchronized on the same class, so this
        // reentrant call does not block.
        if (provinces == null) {
            loadCityData(context);
        }
        String code = "";
        // A finer level replaces the coarser code only when it matches: if the province and city
        // are found but not the district, the city code is used; if the province is not found, the
        // result is an empty string.
        int pi = indexOf(provinces, province);
        if (pi >= 0) {
            code = provinceCodes.get(pi);
            int ci = indexOf(cities.get(pi), city);
            if (ci >= 0) {
                code = cityCodes.get(pi).get(ci);
                int di = indexOf(districts.get(pi).get(ci), district);
                if (di >= 0) {
                    code = districtCodes.get(pi).get(ci).get(di);
                }
            }
        }
        selectedCode = code;
    }

    private static int indexOf(List<String> names, String name) {
        // Exact, case-sensitive match returning the first occurrence; a null list, or a name that
        // StringUtils.isEmpty accepts, gives -1.
        if (names == null || StringUtils.isEmpty(name)) {
            return -1;
        }
        return names.indexOf(name);
    }
}
