// Stand-in for Fast Android Networking (com.androidnetworking, not served by the registry), written for
// this project from the app's calls; not the maker's code.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A GET request; it is its own builder. getAsString fetches on a new thread and answers on the
 * main thread: the body for a 2xx status, otherwise an ANError.
 */
public class ANRequest {
    private final String url;

    public ANRequest(String url) {
        this.url = url;
    }

    public ANRequest setTag(Object tag) {
        return this;
    }

    public ANRequest setPriority(Priority priority) {
        return this;
    }

    public ANRequest build() {
        return this;
    }

    public void getAsString(final StringRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                ANError error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    int code = connection.getResponseCode();
                    if (code / 100 == 2) {
                        InputStream in = connection.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                        in.close();
                        body = out.toString("UTF-8");
                    } else {
                        error = new ANError("HTTP " + code, null);
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    error = new ANError(e.toString(), e);
                }
                final String response = body;
                final ANError anError = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (anError == null) {
                            listener.onResponse(response);
                        } else {
                            listener.onError(anError);
                        }
                    }
                });
            }
        }).start();
    }
}
