/*
 * Gives typed access to the views of the item_app layout. inflate builds the tree from
 * R.layout.item_app and passes its root to bind. bind looks up each required child by id and stops
 * at the first one that is absent; otherwise it hands every view to the private constructor. The
 * object then holds one final reference per view, so callers reach the images, text views and
 * progress bar without repeated lookups. The root must be a LinearLayout and doubles as
 * downloadListLayout.
 */
package maker.infoforce.xoee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;

import maker.infoforce.xoee.R;

public final class ItemAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dotImage;

  @NonNull
  public final LinearLayout downloadListLayout;

  @NonNull
  public final ImageView firstDemoImage;

  @NonNull
  public final TextView messageBox;

  @NonNull
  public final TextView movieName;

  @NonNull
  public final TextView moviePerCent;

  @NonNull
  public final TextView movieSize;

  @NonNull
  public final RoundedHorizontalProgressBar progressHorizontal;

  /**
   * Found by R.id.rootLayout inside the tree, unlike downloadListLayout, which is the root itself.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ItemAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView dotImage,
      @NonNull LinearLayout downloadListLayout, @NonNull ImageView firstDemoImage,
      @NonNull TextView messageBox, @NonNull TextView movieName, @NonNull TextView moviePerCent,
      @NonNull TextView movieSize, @NonNull RoundedHorizontalProgressBar progressHorizontal,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.dotImage = dotImage;
    this.downloadListLayout = downloadListLayout;
    this.firstDemoImage = firstDemoImage;
    this.messageBox = messageBox;
    this.movieName = movieName;
    this.moviePerCent = moviePerCent;
    this.movieSize = movieSize;
    this.progressHorizontal = progressHorizontal;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without adding it. Attachment happens below instead, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw. id still holds the id just tried, so the first absent view in this order is the one
    // reported.
    missingId: {
      id = R.id.dotImage;
      ImageView dotImage = rootView.findViewById(id);
      if (dotImage == null) {
        break missingId;
      }

      // Taken from the root rather than looked up; a root of any other type fails here with
      // ClassCastException.
      LinearLayout downloadListLayout = (LinearLayout) rootView;

      id = R.id.firstDemoImage;
      ImageView firstDemoImage = rootView.findViewById(id);
      if (firstDemoImage == null) {
        break missingId;
      }

      id = R.id.messageBox;
      TextView messageBox = rootView.findViewById(id);
      if (messageBox == null) {
        break missingId;
      }

      id = R.id.movieName;
      TextView movieName = rootView.findViewById(id);
      if (movieName == null) {
        break missingId;
      }

      id = R.id.moviePerCent;
      TextView moviePerCent = rootView.findViewById(id);
      if (moviePerCent == null) {
        break missingId;
      }

      id = R.id.movieSize;
      TextView movieSize = rootView.findViewById(id);
      if (movieSize == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      RoundedHorizontalProgressBar progressHorizontal = rootView.findViewById(id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      return new ItemAppBinding((LinearLayout) rootView, dotImage, downloadListLayout,
          firstDemoImage, messageBox, movieName, moviePerCent, movieSize, progressHorizontal,
          rootLayout);
    }
    // Turns the numeric id into its full resource name, such as maker.infoforce.xoee:id/movieName,
    // for the message. This local shares a name with the label, but Java keeps the two apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
