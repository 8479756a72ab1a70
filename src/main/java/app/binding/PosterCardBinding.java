/*
 * Binds a CardView root containing an ImageView with id poster_image. The private constructor
 * leaves bind as the only factory, and rootView and posterCard refer to the same card.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.allenix.showtracker2.R;

import androidx.viewbinding.ViewBindings;

public final class PosterCardBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView posterCard;

  @NonNull
  public final ImageView posterImage;

  private PosterCardBinding(@NonNull CardView rootView, @NonNull CardView posterCard,
      @NonNull ImageView posterImage) {
    this.rootView = rootView;
    this.posterCard = posterCard;
    this.posterImage = posterImage;
  }

  @NonNull
  public static PosterCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // the root view itself is the poster card
      CardView posterCard = (CardView) rootView;

      id = R.id.poster_image;
      ImageView posterImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      return new PosterCardBinding(posterCard, posterCard, posterImage);
    }
    // Reached only when poster_image is absent; the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
