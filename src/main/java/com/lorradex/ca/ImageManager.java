/*
 * Process-wide loader that runs each request's decode on a cached thread pool, which reuses idle
 * threads and adds new ones when all are busy.
 */
package com.lorradex.ca;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Gives out the image loader, which reads a file path or a file:, http: or https: URL on a background thread.
 */
public final class ImageManager {
    private static final ImageManager INSTANCE = new ImageManager();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final ImageLoader loader = (target, src, callback) ->
            executor.execute(() -> callback.onBitmapLoaded(decode(src)));

    private ImageManager() {
    }

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    public ImageLoader getLoader() {
        return loader;
    }

    private static Bitmap decode(String src) {
        // The prefix test ignores case, so a src starting "HTTPS:" opens as a URL and a bare path
        // such as "img/a.png" opens as a file. Any exception gives null, as does a stream
        // BitmapFactory cannot decode.
        try (InputStream in = src.matches("(?i)(file|https?):.*") ? new URL(src).openStream() : new FileInputStream(src)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
