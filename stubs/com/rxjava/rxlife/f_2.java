// Replacement for RxHttp/RxLife's bound request (not served): a real GET off the main thread, the
// JSON body parsed with Gson, and the result delivered on the main thread unless the bound
// lifecycle is destroyed.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class f_2<T> {

    private final String url;
    private final Class<T> type;
    private h_2 scope;

    public f_2(String url, Class<T> type) {
        this.url = url;
        this.type = type;
    }

    public f_2<T> g(h_2 scope) {
        this.scope = scope;
        return this;
    }

    public void a(h.a.a.g.a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                T result = get();
                main.post(() -> {
                    if (alive()) {
                        observer.d(result);
                        observer.onComplete();
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (alive()) {
                        observer.onError(e);
                    }
                });
            }
        }).start();
    }

    private T get() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(5000);
        try {
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                T result = new Gson().fromJson(in, type);
                if (result == null) {
                    throw new IOException("Empty body for " + url);
                }
                return result;
            }
        } finally {
            connection.disconnect();
        }
    }

    private boolean alive() {
        return scope == null || !scope.isDestroyed();
    }
}
