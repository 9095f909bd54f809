/*
 * Maps column and channel descriptors to the fragment that shows them. createFragment switches on
 * a type code and then on a sub-code; createColumnFragment feeds it the fields of a ResourceBean;
 * createChannelFragment picks a web page or a Weex page, and buildWeexUrl assembles the Weex
 * address from the channel and, in debug mode, a locally stored bundle prefix. All methods are
 * static and share no fields.
 */
package com.eldero.android.product.component;

import android.net.Uri;
import android.support.v4.app.Fragment;

import com.eldero.android.jssdklib.intent.WebviewFragment;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.component.columnwithinfo.CardInfoListFragment;
import com.eldero.android.product.component.columnwithinfo.ColumnInfoListFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListBannerNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListStaggeredFragment;
import com.eldero.android.product.component.singleinfo.SingleInfoFragment;
import com.eldero.android.product.tianjin.news.NewsWebviewFragment;
import com.eldero.android.weexlib.intent.WXPageFragment;

import app.gateway.AppConfig;
import app.util.PreferenceUtils;
import app.util.StringUtils;

public class FragmentFactory {

    public static Fragment createFragment(String columnId,
                String type,
                String commonType,
                int issearch,
                String title,
                String columnType,
                String url,
                boolean showToolbar) {
        // Fallback for every unmatched code, so the result is never null: type "1" with columnType
        // "4" falls through both switches and returns this blank Fragment.
        Fragment fragment = new Fragment();
        // A switch on a null String throws NullPointerException, so type must not be null, nor the
        // columnType or commonType its branch switches on.
        switch (type) {
            case "1": //普通
                switch (columnType) {
                    case "1"://多列表频道
                        fragment = ColumnMultiFragment.newInstance(columnId);
                        break;
                    case "2"://混合列表频道
                        fragment = ColumnInfoListFragment.newInstance(columnId, showToolbar);
                        break;
                    case "3"://卡片频道
                        fragment = CardInfoListFragment.newInstance(columnId);
                        break;
                }
                break;
            case "2": // 列表
                switch (commonType) {
                    case "2"://banner列表
                        fragment = InfoListBannerNewFragment.newInstance(columnId, title, issearch, showToolbar);
                        break;
                    case "3"://单列表项
                        fragment = SingleInfoFragment.newInstance(columnId);
                        break;
                    case "4"://瀑布流列表
                        fragment = InfoListStaggeredFragment.newInstance(columnId, issearch);
                        break;
                    // Every other commonType, "1" included, lands here and is handed on to the
                    // fragment unchanged.
                    default://普通列表
                        fragment = InfoListNewFragment.newInstanceWithToolbar(columnId, commonType, issearch, showToolbar);
                        break;
                }

                break;
            case "3": //应用
                // For type "3" only url is used; columnId, title and the other codes are ignored.
                fragment = WebviewFragment.newInstance(url,"","","1");
                break;
        }

        return fragment;
    }

    // 新闻、资讯频道且配置了地址时用网页展示，其余用weex页面
    public static Fragment createChannelFragment(ChannelBean channelBean) {
        Fragment fragment;
        // getName() must not return null, since contains is called on it directly.
        if ((channelBean.getName().contains("新闻") || channelBean.getName().contains("资讯")) && !StringUtils.isEmpty(channelBean.getWeexurl())) {
            fragment = NewsWebviewFragment.newInstance(channelBean.getWeexurl(),"","","");
        }  else {
            fragment = WXPageFragment.newInstance(buildWeexUrl(channelBean));
        }
        return fragment;
    }

    // 组建weex地址
    public static String buildWeexUrl(ChannelBean channelBean) {
        String bundleJs = channelBean.getWeexOffline();
        String weexurl = channelBean.getWeexurl();
        // With the "weeDebug" preference on, the offline prefix is replaced by the stored
        // "weexLocalUrl" value, or its empty default when nothing is stored.
        if(PreferenceUtils.getInstance().getBoolean("weeDebug",false)){
            bundleJs = PreferenceUtils.getInstance().getString("weexLocalUrl","");
        }
        if (StringUtils.isEmpty(weexurl)) {
            // An empty weexurl is replaced by this fixed template path, so the built URL always
            // has a page part.
            weexurl = "JMP_JIM/views/product_common_template/layout.js";
        }
        // The chosen prefix, local or offline, is passed to AppConfig on every call before the URL
        // is returned.
        AppConfig.applyWeexBundle(bundleJs);
        // The separator depends on an existing query. For example, with weexurl "a.js?x=1", id 12
        // and name "News", the result is bundleJs + "a.js?x=1&channelid=12&VIEW_TITLE=News". The
        // name is URL-encoded.
        return bundleJs + weexurl + (weexurl.contains("?") ? "&" : "?") +"channelid="+ channelBean.getId() +"&VIEW_TITLE="+Uri.encode(channelBean.getName());
    }


    public static Fragment createColumnFragment(ResourceBean columnBean) {
        // bannerid is passed as the title and inventtype as the column type. showToolbar is always
        // false here.
        return createFragment(columnBean.getResourceId(),
                columnBean.getResourceType(),
                columnBean.getCommonType(),
                columnBean.getIssearch(),
                columnBean.getBannerid(),
                columnBean.getInventtype(),
                columnBean.getLightappurl(),
                false);
    }
}
