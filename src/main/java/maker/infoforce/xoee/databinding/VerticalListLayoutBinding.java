package maker.infoforce.xoee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import maker.infoforce.xoee.Lib.RoundRectCornerImageView;
import maker.infoforce.xoee.R;

/**
 * A view binding of the layout vertical_list_layout.xml.
 */
@SuppressWarnings("unused")
public final class VerticalListLayoutBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view with the id image.
     */
    @NonNull
    public final RoundRectCornerImageView image;

    /**
     * The root view itself.
     */
    @NonNull
    public final RelativeLayout imageClick;

    /**
     * The view with the id imageLayout.
     */
    @NonNull
    public final RelativeLayout imageLayout;

    /**
     * The view with the id innerLayout.
     */
    @NonNull
    public final LinearLayout innerLayout;

    /**
     * The view with the id movieCatergory.
     */
    @NonNull
    public final TextView movieCatergory;

    /**
     * The view with the id movieName.
     */
    @NonNull
    public final TextView movieName;

    /**
     * The view with the id oneMoreLayout.
     */
    @NonNull
    public final RelativeLayout oneMoreLayout;

    /**
     * The view with the id rating.
     */
    @NonNull
    public final TextView rating;

    /**
     * The view with the id rootLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The view with the id tenPlustMoreText.
     */
    @NonNull
    public final TextView tenPlustMoreText;

    /**
     * A private constructor holding the bound views.
     *
     * @param rootView         The root layout of the layout vertical_list_layout.xml
     * @param image            The view with the id image.
     * @param imageClick       The root view itself.
     * @param imageLayout      The view with the id imageLayout.
     * @param innerLayout      The view with the id innerLayout.
     * @param movieCatergory   The view with the id movieCatergory.
     * @param movieName        The view with the id movieName.
     * @param oneMoreLayout    The view with the id oneMoreLayout.
     * @param rating           The view with the id rating.
     * @param rootLayout       The view with the id rootLayout.
     * @param tenPlustMoreText The view with the id tenPlustMoreText.
     */
    private VerticalListLayoutBinding(@NonNull RelativeLayout rootView,
                                      @NonNull RoundRectCornerImageView image,
                                      @NonNull RelativeLayout imageClick,
                                      @NonNull RelativeLayout imageLayout,
                                      @NonNull LinearLayout innerLayout,
                                      @NonNull TextView movieCatergory,
                                      @NonNull TextView movieName,
                                      @NonNull RelativeLayout oneMoreLayout,
                                      @NonNull TextView rating,
                                      @NonNull LinearLayout rootLayout,
                                      @NonNull TextView tenPlustMoreText) {
        this.rootView = rootView;
        this.image = image;
        this.imageClick = imageClick;
        this.imageLayout = imageLayout;
        this.innerLayout = innerLayout;
        this.movieCatergory = movieCatergory;
        this.movieName = movieName;
        this.oneMoreLayout = oneMoreLayout;
        this.rating = rating;
        this.rootLayout = rootLayout;
        this.tenPlustMoreText = tenPlustMoreText;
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
    public static VerticalListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static VerticalListLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The layout is always inflated unattached, so the parent only supplies layout parameters.
        // Attaching happens separately below, so bind always receives the layout root rather than
        // the parent.
        View view = inflater.inflate(R.layout.vertical_list_layout, parent, false);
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
    public static VerticalListLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id set to the view that was not found,
        // so the exception below reports it. The lookups run in a fixed order, and a complete pass
        // returns from inside the block and skips the throw.
        missingId:
        {
            id = R.id.image;
            RoundRectCornerImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // imageClick is the root view itself, so it needs no lookup and no null check. The
            // cast throws ClassCastException when the root is not a RelativeLayout. Because it
            // runs after the image lookup, a missing image is reported before a wrong root type.
            RelativeLayout imageClick = (RelativeLayout) rootView;

            id = R.id.imageLayout;
            RelativeLayout imageLayout = rootView.findViewById(id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.innerLayout;
            LinearLayout innerLayout = rootView.findViewById(id);
            if (innerLayout == null) {
                break missingId;
            }

            id = R.id.movieCatergory;
            TextView movieCatergory = rootView.findViewById(id);
            if (movieCatergory == null) {
                break missingId;
            }

            id = R.id.movieName;
            TextView movieName = rootView.findViewById(id);
            if (movieName == null) {
                break missingId;
            }

            id = R.id.oneMoreLayout;
            RelativeLayout oneMoreLayout = rootView.findViewById(id);
            if (oneMoreLayout == null) {
                break missingId;
            }

            id = R.id.rating;
            TextView rating = rootView.findViewById(id);
            if (rating == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            LinearLayout rootLayout = rootView.findViewById(id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.tenPlustMoreText;
            TextView tenPlustMoreText = rootView.findViewById(id);
            if (tenPlustMoreText == null) {
                break missingId;
            }

            // rootView and imageClick end up as the same object, so changes made through either
            // field affect the same view.
            return new VerticalListLayoutBinding((RelativeLayout) rootView, image, imageClick, imageLayout,
                    innerLayout, movieCatergory, movieName, oneMoreLayout, rating, rootLayout, tenPlustMoreText);
        }
        // Only reached through a break. Names the first missing view in lookup order. For example,
        // if both movieName and rating are absent, only movieName is reported, since it is looked
        // up first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
