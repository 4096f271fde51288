/*
 * Wraps the justaddedloadinglayout layout: inflate builds the tree, and bind, which looks up no
 * children, stores the LinearLayout root both as the root and as loadinglayout.
 */
package maker.infoforce.xoee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import maker.infoforce.xoee.R;

public final class JustaddedloadinglayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadinglayout;

  private JustaddedloadinglayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadinglayout) {
    this.rootView = rootView;
    this.loadinglayout = loadinglayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JustaddedloadinglayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JustaddedloadinglayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and is attached to explicitly, so it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.justaddedloadinglayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JustaddedloadinglayoutBinding bind(@NonNull View rootView) {
    // Checked by hand because no findViewById call follows that would fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root of another type throws ClassCastException.
    LinearLayout loadinglayout = (LinearLayout) rootView;

    return new JustaddedloadinglayoutBinding((LinearLayout) rootView, loadinglayout);
  }
}
