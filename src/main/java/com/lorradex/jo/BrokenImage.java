/*
 * ImageView that keeps the unblurred bitmap so the blur can be redone when the radius changes.
 * setBitmap stores the original and shows either it or a copy blurred by BitmapUtils.blur.
 * setBlurRadius reruns setBitmap on that stored original, so blurs never stack, and a radius of 0
 * or less shows the original again.
 */
package com.lorradex.jo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorradex.ry.BitmapUtils;

/**
 * The ImageView of a BlurImageView: shows a bitmap, blurred by its blur radius.
 */
public class BrokenImage extends ImageView {
    private BlurImageView component;
    private Bitmap bitmap;
    private int blurRadius;

    public BrokenImage(Context context) {
        super(context);
    }

    public void bind(BlurImageView component) {
        this.component = component;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(blurRadius > 0 ? BitmapUtils.blur(getContext(), bitmap, blurRadius) : bitmap);
    }

    public void setImageSize(int width, int height) {
        // Existing layout params are reused so their other fields survive; new ones are made only
        // when the view has none yet.
        ViewGroup.LayoutParams params = getLayoutParams() != null ? getLayoutParams() : new ViewGroup.LayoutParams(width, height);
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    /**
     * Blurs the shown bitmap, and those shown later, by radius pixels.
     */
    public void setBlurRadius(int radius) {
        blurRadius = radius;
        if (bitmap != null) {
            setBitmap(bitmap);
        }
    }
}
