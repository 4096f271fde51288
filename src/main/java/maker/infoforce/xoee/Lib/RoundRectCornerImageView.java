package maker.infoforce.xoee.Lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that clips everything it draws to a rectangle with rounded corners. The poster
 * cells of the lists and the detail screens use it, so Glide and Picasso load into it as into any
 * ImageView.
 */
public class RoundRectCornerImageView extends ImageView {
    // Corner radius in dp. It is turned into pixels once, from the display density.
    private static final float RADIUS_DP = 8.0f;
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundRectCornerImageView(Context context) {
        super(context);
        init();
    }

    // Used when the view is inflated from a layout.
    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        radius = RADIUS_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path follows the current size, so a view resized by setLayoutParams is clipped
        // to its new bounds. The parent restores the canvas after this view is drawn.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
