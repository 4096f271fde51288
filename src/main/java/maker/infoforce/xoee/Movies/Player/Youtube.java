package maker.infoforce.xoee.Movies.Player;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import maker.infoforce.xoee.Network.NetworkError;
import maker.infoforce.xoee.R;

/**
 * Plays a video of activity type "2": the "url" extra is shown in a WebView with JavaScript on,
 * and the movie goes to the front of the recent list.
 */
public class Youtube extends AppCompatActivity {

    private WebView webView;
    private final NetworkError internetCheck = new NetworkError();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web_player);

        final ProgressBar loadingBar = findViewById(R.id.webLoadingBar);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages and their links open inside this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingBar.setVisibility(View.GONE);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null)
            webView.loadUrl(url);
        recordPlaying();
    }

    /** Puts the movie at the front of the recent list. */
    protected void recordPlaying() {
        RecentWatched.save(this, RecentWatched.fromExtras(getIntent().getExtras()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        // Pausing the WebView stops the video's sound once the screen is left.
        webView.onPause();
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
