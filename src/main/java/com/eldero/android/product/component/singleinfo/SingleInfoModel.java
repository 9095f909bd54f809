package com.eldero.android.product.component.singleinfo;

import com.eldero.android.product.component.article.ArticleEntity;
import com.eldero.android.product.config.BaseConfig;

import app.util.CipherUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SingleInfoModel
{

    /**
     * Fixed site, version and client type values, the device uuid from BaseConfig, a timestamp, a
     * token derived from both, and the requested resource id.
     */
    public Map<String, String> buildRequestParams(String resourcedId)
    {
        Date date = new Date();
        String uuid = BaseConfig.getUuid();

        String siteId = "YOUR_SITE_ID";
        Map<String, String> params = new HashMap<>();
        params.put("siteid", siteId);
        params.put("version", "6.1.1");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        // uniquecode and tokenuuid read the same Date, so both use one millisecond value. The
        // token encrypts that value, the constant string and the uuid, joined in that order.
        params.put("uniquecode", date.getTime() + "");
        params.put("tokenuuid", CipherUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
        params.put("resourceid", resourcedId);
        return params;
    }

    /**
     * Produces a head with the viewport, doZoom and styles, then a bold title div, then the #zoom
     * div with the content inserted into a <p> as HTML markup.
     */
    public String buildHtml(String content, ArticleEntity articleEntity)
    {
        String picBrowseParam = buildPicBrowseParam(articleEntity);

        StringBuilder html = new StringBuilder();
        String title = articleEntity.getTitle();

        html.append("");

        html.append("<!DOCTYPE  html><head><meta name='viewport' content='width=device-width,initial-scale=1, " +
                        "minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes'><meta " +
                        "charset=\"utf-8\">")
                .append("<script type=\"text/javascript\">function doZoom(fontSize, lineHeight){ var divNode = document.getElementById('zoom');divNode.style.fontSize=fontSize;divNode.style.lineHeight=lineHeight;}</script>")
                .append("<style type=\"text/css\">" + "body {" + "padding:0px;" + "margin: 0px;font-family: KannadaSangamMN;"
                        + "font-color: #333333;"
                        + "word-wrap: break-word;"
                        + "overflow: auto;"
                        + "background: #FFFFFF; text-indent: 0em;}"
                        + "@font-face {"
                        + "       font-family: KannadaSangamMN;"
                        + "      src:url(file:///android_asset/fonts/fzltzh.ttf);" + "  }"
                        + "img {" + "border:1px solid #eee;" + "height:auto;"
                        + "max-width: 100%;" + "width:expression(this.width > 100% ? '100%' : this.width+'px');"
                        + "}" + "a {" + "text-decoration: none;}" + "* {" + "-webkit-tap-highlight-color: "
                        + "rgba(0,0,0,0);}" + "</style></head>")
                .append("<body>");
        html.append("<br>");
        html.append("<div style='padding-left:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE
                        + ";padding-right:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE
                        + ";font-size: " + BaseConfig.GOL_ARTICAL_TITLE_FONTSIZE
                        + ";color: #333333;font-weight:bold;font-weight:bold;line-height:34px;" + "'>").append(title).append("</div>");
        // doZoom looks up the div by the id 'zoom'. Its inline font size starts at the _M constant
        // until onPageFinished overrides it.
        html.append("<div id='zoom' style='color: #333333;position: relative;width: inherit;"
                        + "font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + "; "
                        + "padding-right:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; "
                        + "padding-left: " + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; "
                        + "position: relative;  width: inherit;" + "'>")
                .append("<p>" + content + "</p> ")
                .append("</div>");
        html.append("</body>");

        html.append("</html>");

        // 注：点击图片时通过这段js脚本跳转 js://webview 并带上图片列表参数
        html.append(
                "<script type=\"text/javascript\">var picBrowseNeed = '" + picBrowseParam.replace("\\", "\\\\").replace("'", "\\'") + "';var list = '';var images = document.getElementsByTagName(\"img\");for (var k = 0; k < images.length; k++){list = list + images[k].src+';';}c();function c(){for (var j = 0; j < images.length; j++){images[j].onclick = function test() {document.location = 'js://webview?arg1='+list+'&arg2='+this.src+'&arg3='+picBrowseNeed;}}}</script>");

        return html.toString();
    }

    /**
     * Returns titleSubText and title joined by ';', so "A" and "B" give "A;B"; the trailing + ""
     * turns the StringBuffer result into a String.
     */
    public final String buildPicBrowseParam(ArticleEntity articleEntity)
    {
        StringBuffer buffer = new StringBuffer();
        String title = articleEntity.getTitle();
        return buffer.append(articleEntity.getTitleSubText()).append(";").append(title) + "";
    }
}
