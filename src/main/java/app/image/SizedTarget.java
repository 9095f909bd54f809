/*
 * Glide Target that reports a fixed size chosen at construction, defaulting to SIZE_ORIGINAL so
 * the image loads at its own dimensions. The lifecycle and load callbacks do nothing, so a
 * subclass only has to supply onResourceReady. The current Request is kept here for Glide to read
 * back.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public abstract class SizedTarget<Z> implements Target<Z> {
  private final int width;
  private final int height;
  @Nullable
  private Request request;

  public SizedTarget() {
    this(SIZE_ORIGINAL, SIZE_ORIGINAL);
  }

  public SizedTarget(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public void onLoadStarted(@Nullable Drawable placeholder) {}

  @Override
  public void onLoadFailed(@Nullable Drawable errorDrawable) {}

  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {}

  /**
   * The size goes to the callback at once, so no callback is ever held, which is why
   * removeCallback is empty. Both values must be above zero or SIZE_ORIGINAL; (0, 100) throws.
   */
  @Override
  public void getSize(@NonNull SizeReadyCallback cb) {
    int currentWidth = width;
    int currentHeight = height;
    if (!Util.isValidDimensions(currentWidth, currentHeight)) {
      throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL,"
          + " but given width: " + currentWidth + " and height: " + currentHeight
          + ", either provide dimensions in the constructor or call override()");
    }
    cb.onSizeReady(currentWidth, currentHeight);
  }

  @Override
  public void removeCallback(@NonNull SizeReadyCallback cb) {
  }

  @Override
  public void setRequest(@Nullable Request request) {
    this.request = request;
  }

  @Nullable
  @Override
  public Request getRequest() {
    return request;
  }

  @Override
  public void onStart() {}

  @Override
  public void onStop() {}

  @Override
  public void onDestroy() {}
}
