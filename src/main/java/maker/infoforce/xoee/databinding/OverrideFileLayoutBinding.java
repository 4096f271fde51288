/*
 * Binds override_file_layout, whose root is a CardView, to typed fields. inflate creates the tree,
 * and bind looks up cancelButton, deleteButton, deleteText and deletxt in that order. The first
 * one absent aborts binding with a NullPointerException naming its id; otherwise all four go to
 * the private constructor.
 */
package maker.infoforce.xoee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import maker.infoforce.xoee.R;

public final class OverrideFileLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a RelativeLayout container rather than a button widget, as is deleteButton.
   */
  @NonNull
  public final RelativeLayout cancelButton;

  @NonNull
  public final RelativeLayout deleteButton;

  @NonNull
  public final TextView deleteText;

  /**
   * Looked up by its own id, R.id.deletxt, so it is a separate view from deleteText.
   */
  @NonNull
  public final TextView deletxt;

  private OverrideFileLayoutBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout cancelButton, @NonNull RelativeLayout deleteButton,
      @NonNull TextView deleteText, @NonNull TextView deletxt) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.deleteText = deleteText;
    this.deletxt = deletxt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverrideFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverrideFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching is done by the addView below, which needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.override_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverrideFileLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelButton;
      RelativeLayout cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      RelativeLayout deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.deleteText;
      TextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.deletxt;
      TextView deletxt = rootView.findViewById(id);
      if (deletxt == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException.
      return new OverrideFileLayoutBinding((CardView) rootView, cancelButton, deleteButton,
          deleteText, deletxt);
    }
    // Example: if only deletxt were absent, the three earlier lookups pass and the message ends in
    // id/deletxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
