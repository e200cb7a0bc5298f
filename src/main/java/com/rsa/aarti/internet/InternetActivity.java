/*
 * Shows a non-cancelable pop-up whenever the device has no working internet, and hides it once a
 * real HTTP request succeeds. onCreate builds the pop-up and asks the system for a Wi-Fi or
 * cellular network. When one becomes available, a self-reposting runnable on the main-thread
 * handler starts a background HTTP probe every second. Each probe writes its outcome into a
 * one-element array shared with its completion step, which then dismisses or shows the pop-up.
 * Losing the network, or destroying the activity, clears every pending handler post, which stops
 * the probe loop.
 */
package com.rsa.aarti.internet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rsa.aarti.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class InternetActivity extends AppCompatActivity {
    Context context;
    /**
     * Created in onCreate before the network request is made, because every callback below shows
     * or dismisses it.
     */
    public InternetPopUp internetPopUp;
    // Created with the activity, so the repeating probe runnable is posted to the main thread.
    final Handler handler = new Handler();
    /**
     * Held so that onDestroy can unregister the same callback instance that was passed to
     * requestNetwork.
     */
    ConnectivityManager.NetworkCallback networkCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet);
        context = this;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        // Adding two transport types means that a network using either one satisfies the request.
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        internetPopUp = new InternetPopUp(this);
        if (internetPopUp.getWindow() != null) {
            internetPopUp.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The user can't dismiss the pop-up; only a successful probe hides it.
        internetPopUp.setCancelable(false);

        connectivityManager.requestNetwork(builder.build(), networkCallback = new ConnectivityManager.NetworkCallback() {
            // Sets both the wait before the first probe and the interval between probe starts.
            final int delay = 1000; //milliseconds

            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);

                // A one-element array, because the anonymous task can't reassign a captured local;
                // the background step writes it and onPostExecute reads it. Each onAvailable call
                // gets its own array and its own repeating loop.
                boolean[] isHaveActiveInternetConnection = {false};

                // Re-check actual internet reachability every second
                handler.postDelayed(new Runnable() {
                    @SuppressLint("StaticFieldLeak")
                    public void run() {
                        new AsyncTask<Boolean, Boolean, Boolean>() {

                            @SuppressLint("WrongThread")
                            @Override
                            protected Boolean doInBackground(Boolean... voids) {
                                try {
                                    HttpURLConnection urlc = (HttpURLConnection)
                                            (new URL("http://www.google.com").openConnection());
                                    urlc.setRequestProperty("User-Agent", "Test");
                                    urlc.setRequestProperty("Connection", "close");
                                    urlc.setUseCaches(false);
                                    // A 7000 ms connect timeout is longer than the 1000 ms repost
                                    // interval, so several probes can be in flight at once.
                                    urlc.setConnectTimeout(7000);
                                    urlc.connect();
                                    // Only HTTP 200 counts as reachable; any other status leaves
                                    // the flag false.
                                    if (urlc.getResponseCode() == 200) isHaveActiveInternetConnection[0] = true;
                                    else isHaveActiveInternetConnection[0] = false;
                                } catch (SocketTimeoutException e) {
                                    // A connect timeout also warns the user with a toast, posted
                                    // to the UI thread because doInBackground runs on a pool
                                    // thread.
                                    isHaveActiveInternetConnection[0] = false;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, "   Warning : Slow Internet !!  ", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    isHaveActiveInternetConnection[0] = false;
                                    return false;

                                } catch (IOException e) {
                                    isHaveActiveInternetConnection[0] = false;
                                    return false;
                                } catch (Exception e) {
                                    isHaveActiveInternetConnection[0] = false;
                                    return false;
                                }
                                // The returned Boolean only reaches the log in onPostExecute; the
                                // pop-up decision reads the shared array instead.
                                return false;
                            }

                            @Override
                            protected void onPostExecute(Boolean aBoolean) {
                                super.onPostExecute(aBoolean);
                                Log.v("TTTT", "Booelan " + aBoolean);
                                if (isHaveActiveInternetConnection[0]) {
                                    runOnUiThread(() -> internetPopUp.dismiss());
                                } else {
                                    // A failed probe shows the pop-up 500 ms later through the
                                    // same handler, so clearing the handler in onLost also cancels
                                    // a pending show.
                                    handler.postDelayed(() -> internetPopUp.show(), 500);
                                }
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, true);
                        // Reposting itself keeps the loop running every 1000 ms until
                        // removeCallbacksAndMessages(null) clears the handler.
                        handler.postDelayed(this, delay);
                    }
                }, delay);


            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                // Passing null removes every pending post, which stops the probe loop and any
                // delayed pop-up show.
                handler.removeCallbacksAndMessages(null);
                // Dialog work is routed to the UI thread because this callback can arrive off it.
                runOnUiThread(() -> internetPopUp.show());

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the probes and the callback that were started in onCreate.
        handler.removeCallbacksAndMessages(null);
        ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        internetPopUp.dismiss();
    }
}
