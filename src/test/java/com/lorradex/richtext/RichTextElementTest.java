/*
 * Sets every supported attribute, plus two with empty and null names, creates the element, and
 * checks that the view shows each one.
 */
package com.lorradex.richtext;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RichTextElementTest {

    @Test
    public void lifecycleShowsStyledTextWithAllAttributes() {
        Context context = RuntimeEnvironment.getApplication();
        RichTextElement element = new RichTextElement(context);
        // The last two pairs have empty and null names; create must still succeed with them
        // present.
        String[][] attributes = {{"text", "a <b>bold</b> word"}, {"textSize", "14"}, {"textColor", "#80FF0000"},
                {"textAlign", "center"}, {"lines", "2"}, {"maxLines", "3"}, {"textStyle", "bold_italic"},
                {"ellipsize", "middle"}, {"", "x"}, {null, "x"}};
        for (String[] attribute : attributes) {
            element.setAttribute(attribute[0], attribute[1]);
        }
        element.create();

        RichTextView view = (RichTextView) element.view;
        Spanned text = (Spanned) view.getText();
        // The markup is parsed: the tags vanish from the text and <b> becomes a single bold span
        // over "bold".
        assertEquals("a bold word", text.toString());
        StyleSpan[] spans = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals("bold", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        // textSize is scaled by screen density, so 14 at density 2 would give 28 px.
        assertEquals(14 * context.getResources().getDisplayMetrics().density, view.getTextSize(), 0.01f);
        // "#80FF0000" is read as ARGB, alpha 0x80 over pure red.
        assertEquals(0x80FF0000, view.getCurrentTextColor());
        assertEquals(Gravity.CENTER, view.getGravity());
        assertEquals(2, view.getMinLines());
        assertEquals(3, view.getMaxLines());
        // "bold_italic" maps to Typeface.BOLD_ITALIC and "middle" maps to TruncateAt.MIDDLE.
        assertEquals(Typeface.BOLD_ITALIC, view.getTypeface().getStyle());
        assertEquals(TextUtils.TruncateAt.MIDDLE, view.getEllipsize());
    }
}
