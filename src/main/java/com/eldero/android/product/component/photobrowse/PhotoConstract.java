package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.base.BaseView;

import java.util.ArrayList;

public class PhotoConstract {

  /**
   * Callbacks the presenter uses to push loaded data back into the browsing screen.
   */
  public interface View extends BaseView {

    void showPhotos(PhotoEntity enetiey, ArrayList<String> picList);

    void goToLogin();

    void setCollected(boolean isCollected);

    void showCommentCount(String commentCount);

  }

  public interface Presenter {

  

  }

}
