/*
 * Pairs the callbacks the gallery screen implements with the requests its presenter accepts. The
 * screen calls Presenter methods on load and on button taps, and results such as pictures,
 * collected state, comment counts, messages or a login redirect come back through View.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;

public class PhotoConstract {

  public interface View extends BaseView {

    void showPhotos(PhotoEntity photoEntity, ArrayList<String> picList);

    void goToLogin();

    void setCollected(boolean isCollected);

    void showCommentCount(String commentCount);

    void disableButtons();

    void showMessage(String message);

  }

  public interface Presenter {
    void savePhoto(String imgurl);
    void checkCollected(String infoid);
    void loadPicList(String resourceid, String titleId);
    void loadCommentCount(String infoId, String resourceId, int type);
    /**
     * The screen passes the picture id as picName, the same id it uses to name the local png it
     * shares.
     */
    void shareImage(String picName, String picUrl);
    void cancelCollect(String infoid);
    void collect(InfoBean infoBean);
  }

}
