/*
 * Holds one card's display and action data and supplies a fixed catalogue of six sample cards.
 * Each catalogue entry goes through the full constructor with the same placeholder card number, an
 * empty user id and empty image URLs, local drawables for icon and background, action labels and
 * an open address. Every catalogue card starts unlinked. Getters expose all fields except userId
 * and cardNum.
 */
package com.eldero.android.product.component.mine;

import com.eldero.android.product.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineCardEntity implements Serializable {

    /**
     * Fields default to empty strings, zero resource ids and an empty array, so a card made with
     * the no-argument constructor holds no null fields.
     */
    private String userId = "";
    private String cardDeptName = "";
    private String cardName = "";
    private String cardNum = "";
    // 卡片图标
    private int cardImgId = 0;
    private String cardImgUrl = "";
    // 卡片背景图片
    private int cardBgImgId = 0;
    private String cardBgImgUrl = "";
    // 卡片动作信息，字符串数组
    private String[] cardActs = new String[]{};
    // 用于开始卡片相关操作的地址
    private String openUrl = "";
    // 是否已经关联
    private boolean isLinked = false;

    /**
     * Leaves every field at its declared default.
     */
    public MineCardEntity() {
    }

    /**
     * Returns a newly built list on each call, so callers can change it without affecting one
     * another. The order matters because MineCardActivity indexes a freshly built list by the
     * tapped position.
     */
    public static List<MineCardEntity> buildDefaultCards() {
        List<MineCardEntity> cards = new ArrayList<>();
        cards.clear();

        // acts gets a new array before each card, so no two cards share an action array.
        String[] acts = new String[]{"缴存明细", "公积金提取"};
        cards.add(new MineCardEntity("", "南京市住房公积金管理中心", "住房公积金",
                "888888888888888888", R.drawable.card_gongjijing,
                "", R.drawable.card_gongjijing_bg,
                "", acts, "https://portal.example/lightapps/apps/accumulation_money/index.html", false));

        acts = new String[]{"社保查询"};
        cards.add(new MineCardEntity("", "南京市人力资源和社会保障局", "社会保障卡",
                "888888888888888888", R.drawable.card_shebao,
                "", R.drawable.card_shebao_bg,
                "", acts, "https://portal.example/lightapps/apps/social_security/index.html", false));
        acts = new String[]{"余额查询", "乘车记录"};
        cards.add(new MineCardEntity("", "南京市公安局", "交通卡",
                "888888888888888888", R.drawable.card_transport,
                "", R.drawable.card_transport_bg,
                "", acts, "https://www.baidu.com/", false));

        acts = new String[]{"交通违法缴款", "自助移车"};
        cards.add(new MineCardEntity("", "南京市公安局", "驾驶证",
                "888888888888888888", R.drawable.card_driver,
                "", R.drawable.card_driver_bg,
                "", acts, "http://apps.example/webapp/html5/index.html", false));
        acts = new String[]{"出入境预约", "出入境办理进度查询"};
        cards.add(new MineCardEntity("", "南京市公安局", "护照",
                "888888888888888888", R.drawable.card_passport,
                "", R.drawable.card_passport_bg,
                "", acts, "https://www.baidu.com/", false));
        acts = new String[]{"结婚登记预约", "领补婚姻证预约"};
        cards.add(new MineCardEntity("", "南京市民政局", "结婚证",
                "888888888888888888", R.drawable.card_marry,
                "", R.drawable.card_marry_bg,
                "", acts, "https://www.baidu.com/", false));

        return cards;
    }

    /**
     * Stores each argument as given, including the cardActs array reference, so later changes to
     * that array show through getCardActs.
     */
    public MineCardEntity(String userId, String cardDeptName, String cardName, String cardNum, int cardImgId, String cardImgUrl, int cardBgImgId, String cardBgImgUrl, String[] cardActs, String openUrl, boolean isLinked) {
        this.userId = userId;
        this.cardDeptName = cardDeptName;
        this.cardName = cardName;
        this.cardNum = cardNum;
        this.cardImgId = cardImgId;
        this.cardImgUrl = cardImgUrl;
        this.cardBgImgId = cardBgImgId;
        this.cardBgImgUrl = cardBgImgUrl;
        this.cardActs = cardActs;
        this.openUrl = openUrl;
        this.isLinked = isLinked;
    }

    public String[] getCardActs() {
        return cardActs;
    }

    public int getCardBgImgId() {
        return cardBgImgId;
    }

    public String getCardBgImgUrl() {
        return cardBgImgUrl;
    }

    public String getCardDeptName() {
        return cardDeptName;
    }

    public int getCardImgId() {
        return cardImgId;
    }

    public String getCardImgUrl() {
        return cardImgUrl;
    }

    public String getCardName() {
        return cardName;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    /**
     * Returns the linked flag given to the constructor; every card from buildDefaultCards returns
     * false.
     */
    public boolean isLinked() {
        return isLinked;
    }

}
