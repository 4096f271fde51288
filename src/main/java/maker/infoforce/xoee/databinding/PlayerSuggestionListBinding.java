/*
 * Binds player_suggestion_list, a RelativeLayout-rooted layout, to typed fields. inflate builds
 * the tree, and bind looks up eleven children by id in field order, from bottomLayout to star, and
 * takes the root itself as imageClick. The first absent child stops the lookups and becomes a
 * NullPointerException naming its id. Otherwise all views go to the private constructor, which
 * keeps one final reference each so callers reach every view without searching the tree again.
 */
package maker.infoforce.xoee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import maker.infoforce.xoee.R;

public final class PlayerSuggestionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView catergory;

  @NonNull
  public final TextView episodeText;

  /**
   * A view class from the miniequalizerlibrary package, found by the snake-case id
   * R.id.equalizer_view.
   */
  @NonNull
  public final EqualizerView equalizerView;

  @NonNull
  public final ImageView image;

  /**
   * The root RelativeLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout imageClick;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final TextView movieName;

  @NonNull
  public final LinearLayout one;

  @NonNull
  public final TextView rating;

  /**
   * Typed only as View, so any widget class carrying R.id.seasonBackgroundView passes the lookup.
   */
  @NonNull
  public final View seasonBackgroundView;

  @NonNull
  public final ImageView star;

  private PlayerSuggestionListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView catergory,
      @NonNull TextView episodeText, @NonNull EqualizerView equalizerView, @NonNull ImageView image,
      @NonNull RelativeLayout imageClick, @NonNull LinearLayout innerLayout,
      @NonNull TextView movieName, @NonNull LinearLayout one, @NonNull TextView rating,
      @NonNull View seasonBackgroundView, @NonNull ImageView star) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.catergory = catergory;
    this.episodeText = episodeText;
    this.equalizerView = equalizerView;
    this.image = image;
    this.imageClick = imageClick;
    this.innerLayout = innerLayout;
    this.movieName = movieName;
    this.one = one;
    this.rating = rating;
    this.seasonBackgroundView = seasonBackgroundView;
    this.star = star;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSuggestionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSuggestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params without adding it. The
    // addView below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.player_suggestion_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSuggestionListBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block to the throw. id always holds the id just tried,
    // so with both rating and star absent only rating is reported.
    missingId: {
      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.catergory;
      TextView catergory = rootView.findViewById(id);
      if (catergory == null) {
        break missingId;
      }

      id = R.id.episodeText;
      TextView episodeText = rootView.findViewById(id);
      if (episodeText == null) {
        break missingId;
      }

      // The resource id is equalizer_view while the field is equalizerView, so the two names do
      // not match one to one.
      id = R.id.equalizer_view;
      EqualizerView equalizerView = rootView.findViewById(id);
      if (equalizerView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Taken from the root rather than looked up. If the root is not a RelativeLayout this throws
      // ClassCastException, after bottomLayout through image have been found.
      RelativeLayout imageClick = (RelativeLayout) rootView;

      id = R.id.innerLayout;
      LinearLayout innerLayout = rootView.findViewById(id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.movieName;
      TextView movieName = rootView.findViewById(id);
      if (movieName == null) {
        break missingId;
      }

      id = R.id.one;
      LinearLayout one = rootView.findViewById(id);
      if (one == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.seasonBackgroundView;
      View seasonBackgroundView = rootView.findViewById(id);
      if (seasonBackgroundView == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = rootView.findViewById(id);
      if (star == null) {
        break missingId;
      }

      return new PlayerSuggestionListBinding((RelativeLayout) rootView, bottomLayout, catergory,
          episodeText, equalizerView, image, imageClick, innerLayout, movieName, one, rating,
          seasonBackgroundView, star);
    }
    // Resolves id to its full resource name, such as maker.infoforce.xoee:id/star, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
