/*
 * Shrinks a text view's text during measurement until it fits its width, height and line limit.
 * onMeasure searches between 8dp and defaultTextSize, the size last set by the caller. It caches
 * the result for the current width and text, and measures again only if the size changed.
 * setMaxLines and both setTextSize overloads reset lastWidth to -1, forcing a fresh search on the
 * next measure.
 */
package app.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public final class AutoSizeTextView extends TextView {
    /**
     * Size chosen for lastWidth and lastText, in pixels.
     */
    private float cachedSize;
    /**
     * Upper bound of the search in pixels, as read back from getTextSize.
     */
    private float defaultTextSize;
    private String lastText;
    private int lastWidth;
    private int maxLines;

    public AutoSizeTextView(Context context) {
        super(context);
        this.lastWidth = -1;
        this.cachedSize = -1.0f;
        this.lastText = "";
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        // Read after the base constructor has set the initial size; the view starts as one line
        // ending in an ellipsis.
        this.defaultTextSize = getTextSize();
    }

    // Returns true when the text needs more lines or more height than allowed at this size.
    private static boolean overflows(float fontSize, TextPaint paint, String text, int width, int height, int lines) {
        // Sets the size on the passed paint, which is why onMeasure passes a copy rather than the
        // view's own paint.
        paint.setTextSize(fontSize);
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        return layout.getLineCount() > lines || layout.getHeight() > height;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a zero width the default size is used and nothing is cached.
        float targetSize = this.defaultTextSize;
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (width > 0) {
            String text = getText().toString();
            // Same width and text as last time: the cached size is reused without any layout.
            if (width == this.lastWidth && text.equals(this.lastText)) {
                targetSize = this.cachedSize;
            } else {
                this.lastWidth = width;
                this.lastText = text;
                int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
                // An unspecified height mode imposes no height limit.
                int heightLimit = heightMode == View.MeasureSpec.AT_MOST || heightMode == View.MeasureSpec.EXACTLY ? View.MeasureSpec.getSize(heightMeasureSpec) : Integer.MAX_VALUE;
                // One extra pixel is kept free on each axis beyond the compound padding.
                int availableWidth = width - ((getCompoundPaddingLeft() + getCompoundPaddingRight()) + 1);
                int availableHeight = heightLimit - ((getCompoundPaddingTop() + getCompoundPaddingBottom()) + 1);
                // With no room left the default size is cached unchanged.
                if (availableWidth > 0) {
                    text = getText().toString();
                    int lines = this.maxLines;
                    targetSize = this.defaultTextSize;
                    TextPaint paint = getPaint();
                    Typeface typeface = getTypeface();
                    // Lower bound in whole pixels, e.g. 16 at density 2.
                    float min = Density.dpToPx(8.0f);
                    Paint copy = new Paint();
                    copy.set(paint);
                    TextPaint fitPaint = new TextPaint(copy);
                    fitPaint.setTypeface(typeface);
                    // The search runs only when the default overflows. targetSize always
                    // overflows, and min is the floor or the largest size found to fit; the gap
                    // halves until it is at most 0.5px. Starting from 40 and 16: 28 fits, 34
                    // overflows, 31 overflows, and so on.
                    if (overflows(targetSize, fitPaint, text, availableWidth, availableHeight, lines)) {
                        // Binary search between the minimum size and the current size.
                        while (targetSize - min > 0.5f) {
                            float mid = (targetSize + min) / 2.0f;
                            if (overflows(mid, fitPaint, text, availableWidth, availableHeight, lines)) {
                                targetSize = mid;
                                continue;
                            }
                            min = mid;
                        }
                        targetSize = min;
                    }
                    // From 10px up the size is rounded down, e.g. 23.7 becomes 23; smaller sizes
                    // keep their fraction.
                    if (targetSize >= 10.0f) {
                        targetSize = (float) Math.floor(targetSize);
                    }
                }
                this.cachedSize = targetSize;
            }
        }
        // super.setTextSize is used so defaultTextSize and the cache are not reset. Changes of
        // 0.1px or less skip the second measure.
        if (Math.abs(getTextSize() - targetSize) > 0.1f) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetSize);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        // Kept here because the fit check needs the line limit; the next measure searches again.
        this.maxLines = maxLines;
        this.lastWidth = -1;
    }

    @Override
    public final void setTextSize(float size) {
        super.setTextSize(size);
        // getTextSize gives the new size in pixels, whatever unit was passed.
        this.defaultTextSize = getTextSize();
        this.lastWidth = -1;
    }

    @Override
    public final void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        this.defaultTextSize = getTextSize();
        this.lastWidth = -1;
    }
}
