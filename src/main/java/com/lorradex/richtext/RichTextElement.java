/*
 * Holds rich-text attributes given as name/value strings and copies them onto a RichTextView.
 * applyAttribute parses each known attribute into a public field, createView builds a RichTextView
 * linked back to this element, and applyProperties pushes text, size, color, line counts and
 * gravity onto that view. Attributes therefore have to be applied before applyProperties for them
 * to show.
 */
package com.lorradex.richtext;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.lorradex.annotation.ComponentInfo;
import com.lorradex.os.BaseComponent;
import com.lorradex.util.ColorUtils;

@ComponentInfo(value = {0, 1, 38, 25})
public class RichTextElement extends BaseComponent {
    public String text;
    public String textStyle;
    public float textSize;
    public int textColor;
    public int lines;
    // Integer.MAX_VALUE leaves the line count uncapped until a "maxLines" attribute arrives.
    public int maxLines = Integer.MAX_VALUE;

    // Stores a gravity value, and 2 is the same fallback parseAlign returns for unrecognized
    // strings.
    public int textAlign = 2;

    public String ellipsize;

    public RichTextElement(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return createRichTextView();
    }

    /**
     * Maps a textAlign attribute value to a gravity; unknown values fall back to 2.
     */
    private int parseAlign(String textAlign) {
        // A null argument makes this string switch throw NullPointerException.
        switch (textAlign) {
            case "center":
                return Gravity.CENTER;
            case "left":
                return Gravity.LEFT;
            case "right":
                return Gravity.RIGHT;
        }
        return 2;
    }

    @Override
    public void applyAttribute(String name, String value) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // The base class sees every attribute first, and names not matched below leave these
        // fields unchanged.
        super.applyAttribute(name, value);
        switch (name) {
            case "text": {
                text = value;
            }
            break;

            case "textStyle": {
                textStyle = value;
            }
            break;

            case "textSize": {
                // Float.parseFloat throws NumberFormatException on text such as "12sp", and the
                // value is later applied in dip units.
                textSize = Float.parseFloat(value);
            }
            break;

            case "textColor": {
                textColor = ColorUtils.parseColor(value);
            }
            break;

            case "textAlign": {
                textAlign = parseAlign(value);
            }
            break;

            case "lines": {
                // Integer.parseInt throws on any non-integer value, which also applies to
                // maxLines.
                lines = Integer.parseInt(value);
            }
            break;

            case "maxLines": {
                maxLines = Integer.parseInt(value);
            }
            break;

            case "ellipsize": {
                ellipsize = value;
            }
            break;
        }
    }

    @Override
    public void applyProperties() {
        // Each cast below relies on view holding the RichTextView built by createRichTextView.
        super.applyProperties();
        ((RichTextView) view).setRichText(text);
        ((RichTextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        ((RichTextView) view).setTextColor(textColor);
        ((RichTextView) view).setLines(lines);
        ((RichTextView) view).setMaxLines(maxLines);
        ((RichTextView) view).setGravity(textAlign);
    }

    public RichTextView createRichTextView() {
        RichTextView richTextView = new RichTextView(context);
        // Links the new view back to this element before it is returned.
        richTextView.attachElement(this);
        return richTextView;
    }
}
