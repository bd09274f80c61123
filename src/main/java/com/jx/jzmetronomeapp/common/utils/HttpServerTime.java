/*
 * Reads the current time from the Date header of a HEAD request to the given URL. It falls back to
 * the device clock when no usable answer arrives within three seconds. The context argument is not
 * kept.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.content.Context;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 取服务器时间（应答头 Date），取不到时用本机时间
 */
public class HttpServerTime {
    private final String url;

    public HttpServerTime(Context context, String url) {
        this.url = url;
    }

    /**
     * Asks on a worker thread and waits at most three seconds, so it may be called on the UI
     * thread.
     */
    public long getServerTimestamp() {
        // Written by the worker thread; it stays zero if the request fails or the response has no
        // Date header.
        final AtomicLong time = new AtomicLong();
        Thread thread = new Thread(() -> {
            OkHttpClient client = new OkHttpClient.Builder().callTimeout(3, TimeUnit.SECONDS).build();
            try (Response response = client.newCall(new Request.Builder().url(url).head().build()).execute()) {
                Date date = response.headers().getDate("Date");
                if (date != null) {
                    time.set(date.getTime());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        thread.start();
        try {
            thread.join(3000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Zero, whether from failure or timeout, selects the local clock. The Date header carries
        // only whole seconds.
        return time.get() > 0 ? time.get() : System.currentTimeMillis();
    }
}
