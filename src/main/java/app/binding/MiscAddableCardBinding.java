/*
 * View binding holder for the misc_addable_card layout, a card with a title, a subtitle row, a
 * description, air year, origin country, a rating indicator with text, an action button and a
 * nested poster card. inflate() builds the view tree and hands the root to bind(). bind() resolves
 * eleven child views in a fixed order and fails on the first missing one. Callers then read the
 * public final fields directly and use getRoot() for the card's outer ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.allenix.showtracker2.R;

public final class MiscAddableCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView action;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView airYear;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView originCountry;

  /**
   * This field holds a binding rather than a View; its child views are reached through
   * PosterCardBinding's own fields.
   */
  @NonNull
  public final PosterCardBinding posterContainer;

  @NonNull
  public final CircularProgressIndicator ratingBar;

  @NonNull
  public final FrameLayout ratingContainer;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final LinearLayout subtitle;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances come only from bind(), after every view has been
   * checked as present.
   */
  private MiscAddableCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView action,
      @NonNull ImageButton actionButton, @NonNull TextView airYear,
      @NonNull TextView description, @NonNull TextView originCountry,
      @NonNull PosterCardBinding posterContainer, @NonNull CircularProgressIndicator ratingBar,
      @NonNull FrameLayout ratingContainer, @NonNull TextView ratingText,
      @NonNull LinearLayout subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.actionButton = actionButton;
    this.airYear = airYear;
    this.description = description;
    this.originCountry = originCountry;
    this.posterContainer = posterContainer;
    this.ratingBar = ratingBar;
    this.ratingContainer = ratingContainer;
    this.ratingText = ratingText;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with attachToParent false so that the parent only supplies layout params.
   * It is then added by hand when attachToParent is true, and in that case parent must not be null
   * because addView is called on it.
   */
  @NonNull
  public static MiscAddableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.misc_addable_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so a break leaves id pointing at the view that failed.
   * For example, if action, action_button and air_year resolve but description does not, the
   * exception names the description resource, and the later views are never searched.
   */
  @NonNull
  public static MiscAddableCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.action;
      CardView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.action_button;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.air_year;
      TextView airYear = ViewBindings.findChildViewById(rootView, id);
      if (airYear == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.origin_country;
      TextView originCountry = ViewBindings.findChildViewById(rootView, id);
      if (originCountry == null) {
        break missingId;
      }

      id = R.id.poster_container;
      // poster_container is fetched as a plain View and then wrapped, so its inner views are
      // looked up inside that subtree rather than across the whole card.
      View posterContainer = ViewBindings.findChildViewById(rootView, id);
      if (posterContainer == null) {
        break missingId;
      }
      PosterCardBinding binding_posterContainer = PosterCardBinding.bind(posterContainer);

      id = R.id.rating_bar;
      CircularProgressIndicator ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_container;
      FrameLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      LinearLayout subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new MiscAddableCardBinding((ConstraintLayout) rootView, action, actionButton, airYear,
          description, originCountry, binding_posterContainer, ratingBar, ratingContainer,
          ratingText, subtitle, title);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
