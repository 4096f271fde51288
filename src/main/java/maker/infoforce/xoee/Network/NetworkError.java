package maker.infoforce.xoee.Network;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;

/**
 * Shows a dialog while the device has no internet connection. Each screen calls checkInternet in
 * onStart, cancelDailogBox in onPause and ondestory in onStop.
 */
public class NetworkError {

    private AlertDialog dialog;
    private BroadcastReceiver receiver;

    /**
     * Checks the connection now and then listens for connectivity changes until ondestory: the
     * dialog shows when the connection is lost and closes when it returns. The context must be
     * the Activity the dialog belongs to.
     */
    public void checkInternet(final Context context) {
        showOrClose(context);
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    showOrClose(context);
                }
            };
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Closes the dialog if it is showing.
     */
    public void cancelDailogBox() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (WindowManager.BadTokenException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops listening. Nothing happens if checkInternet has not registered a receiver.
     */
    public void ondestory(Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void showOrClose(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            cancelDailogBox();
            return;
        }
        if (dialog == null) {
            // Not cancelable: it stays until the connection returns or the screen is left.
            dialog = new AlertDialog.Builder(context)
                    .setTitle("No Internet Connection")
                    .setMessage("Please check your internet connection. This message closes by itself once you are connected again.")
                    .setCancelable(false)
                    .create();
        }
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
