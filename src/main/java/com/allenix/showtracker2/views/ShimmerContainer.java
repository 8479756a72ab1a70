/*
 * A shimmer layout that plays a loading shimmer while an episode thumbnail loads into a given
 * image view. On success the shimmer is hidden and the container stays visible; on error the whole
 * container is set to GONE.
 */
package com.allenix.showtracker2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.images.ImageLoader;
import image.cache.ImageLoadCallback;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerContainer extends ShimmerFrameLayout {

  public ShimmerContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void loadImage(String thumbnailPost, ImageView imageView) {

    showShimmer();
    ImageLoader.loadEpisodeThumbnail(imageView, thumbnailPost, new ImageLoadCallback() {
      @Override
      public void onSuccess() {
        ShimmerContainer.this.hideShimmer();
      }

      @Override
      public void onError(Exception e) {
        setContentVisible(false);
      }
    });
  }

  public void showShimmer() {
    this.setVisibility(View.VISIBLE);
    // The library's showShimmer(false) shows the shimmer without starting it; startShimmer then
    // starts the animation.
    this.showShimmer(false);
    this.startShimmer();
  }

  public void setContentVisible(boolean visible) {
    this.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
