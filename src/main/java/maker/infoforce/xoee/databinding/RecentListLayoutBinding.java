/*
 * Binds recent_list_layout to typed fields. inflate creates the tree, and bind looks up image,
 * movieName and progressBar by id, taking the LinearLayout root itself as imageClick. The first
 * absent child aborts binding with a NullPointerException naming its id.
 */
package maker.infoforce.xoee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import maker.infoforce.xoee.R;

public final class RecentListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Same object as the root from getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout imageClick;

  @NonNull
  public final TextView movieName;

  /**
   * The platform ProgressBar, so the view with R.id.progressBar must be that class or a subclass.
   */
  @NonNull
  public final ProgressBar progressBar;

  private RecentListLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout imageClick, @NonNull TextView movieName,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.imageClick = imageClick;
    this.movieName = movieName;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows layout params from parent. The addView
    // below attaches, requiring a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recent_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a non-LinearLayout root throws ClassCastException
      // only after image is found.
      LinearLayout imageClick = (LinearLayout) rootView;

      id = R.id.movieName;
      TextView movieName = rootView.findViewById(id);
      if (movieName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new RecentListLayoutBinding((LinearLayout) rootView, image, imageClick, movieName,
          progressBar);
    }
    // If movieName is absent, id still holds R.id.movieName and the message ends in id/movieName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
