/*
 * Opens the screen that fits a list item's type code. startInfoActivity switches on the bean's
 * infoType and starts a photo browser, a web view, a video article, a street view or map, a topic
 * page through WrapFragmentActivity, or a plain article for any other code. uuid goes to every
 * target except the link web view.
 */
package com.eldero.android.product.component;

import android.content.Context;

import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.article.ArticleWebviewActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;

public class ListIntentMethod {

    public static void startInfoActivity(Context context, InfoBean infoBean, String uuid){
        // A switch on a null String throws NullPointerException, so the bean must carry a type.
        String infoType = infoBean.getInfoType();
        //5，外链，直接加载url，用weiView  8 zt 列表  9专题
        switch (infoType) {
            case "4":// 组图
                PhotoBrowseActivity.startFromInfo(context, infoBean, uuid);
                break;
            case "5":// 链接
                ArticleWebviewActivity.start(context,infoBean);
                break;
            case "6":// 视频
                ArticleActivity.startWithVideo(context, infoBean, infoType, infoBean.getUrl(),
                        infoBean.getImageurl(), uuid);
                break;
            case "7":// 地图
                String maptype = infoBean.getPoitype();
                String poiLocation = infoBean.getPoiLocation();
                // A usable location is non-empty and holds a comma, read as "longitude,latitude";
                // without one, type "3" falls to the map branch, which then opens nothing, so the
                // tap has no effect.
                boolean hasLocation = poiLocation != null && !"".equals(poiLocation) && poiLocation.contains(",");
                if ("3".equals(maptype) && hasLocation) {
                    // 全景
                    String[] locations = poiLocation.split(",");
                    // Street view receives parsed doubles, latitude first: "116.4,39.9" gives
                    // latitude 39.9 and longitude 116.4; a non-numeric part throws
                    // NumberFormatException.
                    double Longitude = Double.parseDouble(locations[0]);
                    double Latitude = Double.parseDouble(locations[1]);
                    LBSStreetActivity.start(context, Latitude, Longitude, uuid);
                } else {
                    // 地图
                    if (hasLocation) {
                        String Longitude = poiLocation.split(",")[0];
                        String Latitude = poiLocation.split(",")[1];
                        // The map screen takes the same two parts as unparsed strings, plus the
                        // item's address.
                        LBSMapActivity.launch(context, Latitude, Longitude, infoBean.getAddress(), uuid);
                    }
                }
                break;
            case "8":// 专题列表
                // Both topic codes open WrapFragmentActivity, where type 2 shows a list fragment
                // and type 1 a scrolling column fragment; uuid becomes its "from" value.
                WrapFragmentActivity.startZtActivity(context, infoBean.getZtid(), infoBean.getZname(), 2, uuid);
                break;
            case "9":// 专题
                WrapFragmentActivity.startZtActivity(context, infoBean.getZtid(), infoBean.getZname(), 1, uuid);
                break;
            default:
                // Every code not listed above opens the standard article page.
                ArticleActivity.start(context, infoBean, uuid);
        }
    }



}
