/*
 * Builds a BrokenImage view, takes its image source and blur radius from string attributes, and on
 * load fetches a bitmap through the shared image loader. When the radius is above zero the bitmap
 * is blurred before it is posted to the view on the main thread, and an optional listener hears of
 * start, failure and success. setSizeAndBlur pushes a size and radius to the view once.
 */
package com.lorradex.jo;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.lorradex.ca.ImageLoader;
import com.lorradex.ca.ImageManager;
import com.lorradex.mw.ImageListener;
import com.lorradex.os.BaseComponent;
import com.lorradex.ry.BitmapUtils;
import com.lorradex.ry.NumberUtils;
import com.lorradex.annotation.ComponentInfo;
import com.lorradex.xvi.ThreadUtils;

@ComponentInfo(
        value = {0, 1, 1681, 25}
)
public class BlurImageView extends BaseComponent {

    public String src;

    public float blurRadius;

    // Size and blur are applied only once.
    public volatile boolean sized = false;

    public ImageListener listener;

    public BrokenImage target;

    public BlurImageView(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return createBrokenImage();
    }

    // Stores the view in target, which loadImage hands to the loader, so onLoad depends on this
    // having run first.
    public BrokenImage createBrokenImage() {
        BrokenImage bi = new BrokenImage(context);
        bi.bind(this);
        target = bi;
        return bi;
    }

    private void loadImage() {
        // The start call uses this local copy, while the callback re-reads the field, so a
        // listener set after loading began still gets the outcome.
        ImageListener listener = this.listener;
        if (listener != null) {
            listener.onLoadStart();
        }
        ImageManager.getInstance()
                .getLoader()
                .load(target, src, new ImageLoader.LoadCallback() {
                    @Override
                    public void onBitmapLoaded(final Bitmap originalBitmap) {
                        // A null bitmap counts as failure and leaves the view untouched.
                        if (originalBitmap == null) {
                            if (BlurImageView.this.listener != null) {
                                BlurImageView.this.listener.onLoadFailed(BlurImageView.this, src);
                            }
                            return;
                        }
                        // A one-element array lets the Runnable capture the blur result; a radius
                        // of 12.7 is truncated to 12 before blurring.
                        final Bitmap[] scaled = new Bitmap[1];
                        if (blurRadius > 0) {
                            scaled[0] = BitmapUtils.blur(context, originalBitmap, (int) blurRadius);
                        }

                        // The view is only touched on the main thread; with no blur result the
                        // original bitmap is shown.
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ((BrokenImage) view).setBitmap(scaled[0] == null ? originalBitmap : scaled[0]);
                            }
                        });

                        // Success is reported right after posting, so it can arrive before the
                        // bitmap is on screen.
                        if (BlurImageView.this.listener != null) {
                            BlurImageView.this.listener.onLoadSuccess(BlurImageView.this, src);
                        }
                    }
                });
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        loadImage();
    }

    public void setSizeAndBlur(final int width, final int height, final int radius) {
        // Later calls are ignored, even with different values.
        if (sized) {
            return;
        }
        sized = true;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ((BrokenImage) view).setImageSize(width, height);
                ((BrokenImage) view).setBlurRadius(radius);
            }
        });
    }

    @Override
    public void setAttribute(String attrName, String value) {
        // Empty names never reach the superclass.
        if (TextUtils.isEmpty(attrName)) {
            return;
        }
        super.setAttribute(attrName, value);
        switch (attrName) {
            case "src":
                src = value;
                break;
            case "imageBlur":
                // Zero or below, including the -1 passed here, means loadImage skips the blur.
                blurRadius = NumberUtils.parseFloat(value, -1F);
                break;
            default:
                break;
        }
    }
}
