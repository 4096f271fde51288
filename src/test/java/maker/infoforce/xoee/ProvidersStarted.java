package maker.infoforce.xoee;

import android.app.Application;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * The app's Application as Android starts it: the content providers that the manifest declares
 * are created before the first activity, which Robolectric leaves until one is first asked for.
 * Picasso takes its context from its provider. Named in robolectric.properties.
 */
public class ProvidersStarted extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(PicassoProvider.class, getPackageName() + ".com.squareup.picasso");
    }
}
