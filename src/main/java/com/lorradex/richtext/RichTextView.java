/*
 * TextView driven by a RichTextElement whose textStyle and ellipsize fields are read on every
 * setRichText, so attachElement has to come first. The text is parsed as HTML in legacy mode, and
 * then both strings are mapped to Android constants.
 */
package com.lorradex.richtext;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * The TextView of a RichTextElement: shows HTML-styled text with the element's textStyle and ellipsize.
 */
public class RichTextView extends TextView {
    private RichTextElement element;

    public RichTextView(Context context) {
        super(context);
    }

    public void attachElement(RichTextElement element) {
        this.element = element;
    }

    public void setRichText(String text) {
        setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        // textStyle: "bold", "italic" or "bold_italic"; anything else is normal.
        String style = element.textStyle;
        setTypeface(null, "bold".equals(style) ? Typeface.BOLD : "italic".equals(style) ? Typeface.ITALIC
                : "bold_italic".equals(style) ? Typeface.BOLD_ITALIC : Typeface.NORMAL);
        String at = element.ellipsize;
        // Matching is exact and case-sensitive; unmatched values such as "END" or null give null,
        // which turns ellipsizing off.
        setEllipsize("start".equals(at) ? TextUtils.TruncateAt.START : "middle".equals(at) ? TextUtils.TruncateAt.MIDDLE
                : "end".equals(at) ? TextUtils.TruncateAt.END : "marquee".equals(at) ? TextUtils.TruncateAt.MARQUEE : null);
    }
}
