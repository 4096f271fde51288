/*
 * Binds own_ad_layout to typed fields. inflate creates the tree, and bind looks up imageView,
 * printLayout and printText by id, then takes the RelativeLayout root itself as rootLayout. Any
 * absent child aborts binding with a NullPointerException naming its id.
 */
package maker.infoforce.xoee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import maker.infoforce.xoee.Lib.RoundRectCornerImageView;
import maker.infoforce.xoee.R;

public final class OwnAdLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the app's own RoundRectCornerImageView class, so the view with R.id.imageView must be
   * that class or a subclass.
   */
  @NonNull
  public final RoundRectCornerImageView imageView;

  @NonNull
  public final RelativeLayout printLayout;

  @NonNull
  public final TextView printText;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private OwnAdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundRectCornerImageView imageView, @NonNull RelativeLayout printLayout,
      @NonNull TextView printText, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.printLayout = printLayout;
    this.printText = printText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OwnAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OwnAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is the addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.own_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwnAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      // The generic findViewById result is cast on assignment, so a view of another class with
      // this id throws ClassCastException.
      RoundRectCornerImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.printLayout;
      RelativeLayout printLayout = rootView.findViewById(id);
      if (printLayout == null) {
        break missingId;
      }

      id = R.id.printText;
      TextView printText = rootView.findViewById(id);
      if (printText == null) {
        break missingId;
      }

      // No lookup: the cast comes after all three children are found, so a wrong root type
      // surfaces only once they all exist.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new OwnAdLayoutBinding((RelativeLayout) rootView, imageView, printLayout, printText,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
