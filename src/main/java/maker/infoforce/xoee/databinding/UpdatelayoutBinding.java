package maker.infoforce.xoee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import maker.infoforce.xoee.R;

/**
 * A view binding of the layout updatelayout.xml.
 */
@SuppressWarnings("unused")
public final class UpdatelayoutBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view with the id imageView.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * The view with the id text.
     */
    @NonNull
    public final TextView text;

    /**
     * The view with the id tool_bar.
     */
    @NonNull
    public final RelativeLayout toolBar;

    /**
     * The view with the id update.
     */
    @NonNull
    public final Button update;

    /**
     * A private constructor holding the bound views.
     *
     * @param rootView  The root layout of the layout updatelayout.xml
     * @param imageView The view with the id imageView.
     * @param text      The view with the id text.
     * @param toolBar   The view with the id tool_bar.
     * @param update    The view with the id update.
     */
    private UpdatelayoutBinding(@NonNull RelativeLayout rootView,
                                @NonNull ImageView imageView,
                                @NonNull TextView text,
                                @NonNull RelativeLayout toolBar,
                                @NonNull Button update) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.text = text;
        this.toolBar = toolBar;
        this.update = update;
    }

    /**
     * A function returns the root view.
     *
     * @return The root {@link RelativeLayout}.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent and binds its views.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return A new instance of the class.
     */
    @NonNull
    public static UpdatelayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to the given parent, and binds its views.
     *
     * @param inflater       The inflater used to inflate the layout.
     * @param parent         The parent used for the layout parameters and, if requested, to attach the view to.
     * @param attachToParent Whether the inflated view is added to the parent.
     * @return A new instance of the class.
     */
    @NonNull
    public static UpdatelayoutBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The layout is always inflated unattached, so the parent only supplies layout parameters.
        // The view is added separately below, which keeps the returned view the layout root rather
        // than the parent.
        View view = inflater.inflate(R.layout.updatelayout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the views of an already inflated layout.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new instance of the class with the views of the layout.
     * @throws NullPointerException When a required view can't be found.
     */
    @NonNull
    public static UpdatelayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block while id still holds the missing view's id,
        // so the exception below can name it. A complete pass returns from inside the block and
        // never reaches the throw.
        missingId:
        {
            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            RelativeLayout toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.update;
            Button update = rootView.findViewById(id);
            if (update == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
            // This is checked only after all four child views were found.
            return new UpdatelayoutBinding((RelativeLayout) rootView, imageView, text, toolBar, update);
        }
        // Only reached through a break. The name is that of the first missing view in lookup
        // order, so reordering the lookups changes which id is reported when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
