/*
 * Binds notfication_list_layout: inflate builds the tree, and bind looks up commentText,
 * firstLayout, line, profileImage and secondLayout in that order under a RelativeLayout root.
 * Every lookup must succeed; the first null one skips construction and becomes a
 * NullPointerException naming its id. The finished object keeps final references, so callers reach
 * each view without searching the tree again.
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

import maker.infoforce.xoee.R;

public final class NotficationListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final LinearLayout firstLayout;

  /**
   * Typed only as View, so any widget class carrying R.id.line passes the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final LinearLayout secondLayout;

  private NotficationListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentText, @NonNull LinearLayout firstLayout, @NonNull View line,
      @NonNull ImageView profileImage, @NonNull LinearLayout secondLayout) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.firstLayout = firstLayout;
    this.line = line;
    this.profileImage = profileImage;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotficationListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotficationListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from that parent.
    // Attachment, if asked for, is the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.notfication_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotficationListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the throw, with id holding the
    // id just tried.
    missingId: {
      id = R.id.commentText;
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      LinearLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a RelativeLayout; any other type
      // throws ClassCastException.
      return new NotficationListLayoutBinding((RelativeLayout) rootView, commentText, firstLayout,
          line, profileImage, secondLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
