/*
 * Fills a list of search results, inflating one row per SearchList entry that shows its name and
 * an image. Each row first asks Glide for the drive image URL. If that load fails, it hands the
 * same ImageView to Picasso with the regular image URL, so both libraries can end up targeting one
 * view. Touching any row hides the soft keyboard of the owning Activity. That Activity is also
 * used to inflate rows, look up colours and tie Glide requests to its lifecycle.
 */
package maker.infoforce.xoee.Movies.Search;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Objects;

import maker.infoforce.xoee.R;

public class SearchAdapter extends BaseAdapter {

    private final Activity context;
    /**
     * The list is held by reference, not copied, so changes the caller makes to it are read by the
     * next getCount or getView.
     */
    private final ArrayList<SearchList> arrayList;

    public SearchAdapter(Activity context, ArrayList<SearchList> arrayList){
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount(){return arrayList.size();}

    /**
     * Returns the boxed position, so callers get an Integer index rather than a SearchList
     * element.
     */
    @Override
    public Object getItem(int position){return position;}

    @Override
    public long getItemId(int position){return position;}

    @Override
    public View getView(final int position, View view, ViewGroup parent){
        // A new row is inflated on every call, and the recycled view argument is not reused.
        View rowView = LayoutInflater.from(context).inflate(R.layout.search_customer_row,parent,false);

        TextView customerName = rowView.findViewById(R.id.tvCustomer);
        final ImageView imageView = rowView.findViewById(R.id.image);

        LinearLayout linearLayout = rowView.findViewById(R.id.rootLayout);
        // Returning false leaves the touch unconsumed, so after the keyboard is hidden the event
        // carries on to the row and list as usual.
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(context);
                return false;
            }
        });

        // Each view is null-checked, so a layout without that id just leaves that part of the row
        // unset instead of failing.
        if(customerName!=null){
            customerName.setText(arrayList.get(position).getName());
        }


        if(imageView!=null){
            try{
                Glide.with(context)
                        .load(arrayList.get(position).getDriveImageUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.bannerimage))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Fall back to the regular image URL when the drive image fails
                                try{
                                    // Picasso scales the image to 200x200 and shows bannerimage
                                    // both while loading and if this second URL fails too.
                                    Picasso.get().load(arrayList.get(position).getImageUrl()).error(R.drawable.bannerimage).resize(200,200).placeholder(R.drawable.bannerimage).into(imageView);
                                }catch (IllegalArgumentException | NullPointerException ex){
                                    ex.printStackTrace();
                                }
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(imageView);
            }catch(IllegalArgumentException | NullPointerException e){
                e.printStackTrace();
            }
        }

        try{
            // Context.getColor exists only from API 23. On older platforms the NoSuchMethodError
            // is caught and the row keeps its layout background.
            rowView.setBackgroundColor(context.getColor(R.color.holo_light_primary));
        }catch(NoSuchMethodError | NullPointerException e){
            e.printStackTrace();
        }

        return rowView;
    }

    /**
     * Hides the keyboard using the window token of whichever view currently has focus in the
     * activity.
     */
    private void hideSoftKeyboard(Activity activity){
        try{
            InputMethodManager inputMethodManager =(InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if(inputMethodManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                // When nothing has focus, requireNonNull throws NullPointerException, and the
                // catch below turns that into a logged no-op.
                inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(activity.getCurrentFocus()).getWindowToken(), 0);
            }
        }catch(NullPointerException e){
            e.printStackTrace();
        }
    }
}
