// Stand-in for es.claucookie.miniequalizerlibrary.EqualizerView (mini-equalizer-library), which no
// registry serves here. The app only inflates it from a layout and looks it up, so it is a plain,
// empty layout.
package es.claucookie.miniequalizerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EqualizerView extends LinearLayout {

    public EqualizerView(Context context) {
        super(context);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
