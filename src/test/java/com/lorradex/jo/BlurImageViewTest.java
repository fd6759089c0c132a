/*
 * Loads a 12x12 image whose left half is black and right half white through BlurImageView, then
 * checks the listener's reports and the pixels shown. A radius of 3 greys the two columns at the
 * edge, a missing file reports failure and shows nothing, and a file: URI with a non-numeric
 * radius shows the pixels unchanged. setSizeAndBlur then resizes and blurs again, and a radius of
 * 0 leaves both size and bitmap alone.
 */
package com.lorradex.jo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.lorradex.mw.ImageListener;
import com.lorradex.os.BaseComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class BlurImageViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * load polls this list without idling the main looper, so the listener's calls come from
     * another thread while the test reads it.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    private BlurImageView load(String src, String blur) throws InterruptedException {
        BlurImageView image = new BlurImageView(RuntimeEnvironment.getApplication());
        image.setAttribute("src", src);
        image.setAttribute("imageBlur", blur);
        image.listener = new ImageListener() {
            public void onLoadStart() {
                heard.add("start");
            }

            public void onLoadSuccess(BaseComponent component, String src) {
                heard.add("success " + src);
            }

            public void onLoadFailed(BaseComponent component, String src) {
                heard.add("failed " + src);
            }
        };
        // Cleared first, so heard holds only this load's reports.
        heard.clear();
        image.create();
        // Up to 500 waits of 10 ms, about five seconds, for the start report plus a success or a
        // failure.
        for (int i = 0; i < 500 && heard.size() < 2; i++) {
            Thread.sleep(10);
        }
        // Then anything the load posted to the main thread runs before the checks read the view.
        shadowOf(Looper.getMainLooper()).idle();
        return image;
    }

    private static Bitmap shown(BlurImageView image) {
        BitmapDrawable drawable = (BitmapDrawable) ((BrokenImage) image.view).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    @Test
    public void loadsBlursAndReportsThroughTheLifecycle() throws Exception {
        // Left half black, right half white: blur greys the edge.
        int[] pixels = new int[144];
        for (int i = 0; i < pixels.length; i++) {
            // Columns 0 to 5 are black and 6 to 11 white: i = 17 is column 5, black; i = 18 is
            // column 6, white.
            pixels[i] = i % 12 < 6 ? Color.BLACK : Color.WHITE;
        }
        Bitmap source = Bitmap.createBitmap(pixels, 12, 12, Bitmap.Config.ARGB_8888);
        File file = folder.newFile("edge.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        BlurImageView blurred = load(file.getPath(), "3");
        assertEquals(Arrays.asList("start", "success " + file.getPath()), heard);
        assertEquals(12, shown(blurred).getWidth());
        assertEquals(12, shown(blurred).getHeight());
        // Column 5 is the last black one and column 6 the first white one, so blurring must change
        // both.
        assertNotEquals(Color.BLACK, shown(blurred).getPixel(5, 6));
        assertNotEquals(Color.WHITE, shown(blurred).getPixel(6, 6));

        String missing = new File(folder.getRoot(), "missing.png").getPath();
        BlurImageView failed = load(missing, "3");
        assertEquals(Arrays.asList("start", "failed " + missing), heard);
        assertNull(shown(failed));

        // The source is a file: URI this time, and "abc" is not a number, so the pixels come
        // through unblurred.
        BlurImageView plain = load(file.toURI().toString(), "abc");
        assertEquals(Color.BLACK, shown(plain).getPixel(5, 6));
        assertEquals(Color.WHITE, shown(plain).getPixel(6, 6));

        plain.setSizeAndBlur(20, 30, 2);
        Bitmap resized = shown(plain);
        assertEquals(20, plain.view.getLayoutParams().width);
        assertEquals(30, plain.view.getLayoutParams().height);
        assertNotEquals(Color.BLACK, resized.getPixel(5, 6));
        // A radius of 0 changes nothing: the width stays 20 and the very same bitmap is shown.
        plain.setSizeAndBlur(40, 40, 0);
        assertEquals(20, plain.view.getLayoutParams().width);
        assertSame(resized, shown(plain));
    }
}
