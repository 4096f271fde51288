/*
 * Binds movies_slider_layout to typed fields. inflate creates the tree, and bind looks up image,
 * panel and text in that order, returning a binding only when all three exist under a
 * RelativeLayout root. The first absent one ends the search and is named in a
 * NullPointerException.
 */
package maker.infoforce.xoee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import maker.infoforce.xoee.R;

public final class MoviesSliderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * A RelativeLayout found by R.id.panel below the root, kept apart from the root RelativeLayout
   * returned by getRoot.
   */
  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final TextView text;

  private MoviesSliderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout panel, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.panel = panel;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoviesSliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoviesSliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params without attaching; the addView below attaches, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.movies_slider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoviesSliderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.panel;
      // findViewById's result is cast to the declared type, so a view with this id of another
      // class throws ClassCastException.
      RelativeLayout panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new MoviesSliderLayoutBinding((RelativeLayout) rootView, image, panel, text);
    }
    // id holds whichever lookup failed, for example R.id.panel, whose resource name ends in
    // id/panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
