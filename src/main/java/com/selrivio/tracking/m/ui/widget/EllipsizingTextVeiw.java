package com.selrivio.tracking.m.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * EllipsizingTextVeiw shortens the displayed text to fit within the maxLines, if necessary.
 * If the text is ellipsized,
 * {@link #addEllipsizeListener(EllipsizeListener)} can be used to receive an event when the text
 * is ellipsized.
 */
@SuppressWarnings("unused")
public class EllipsizingTextVeiw extends AppCompatTextView {
    private static final String ELLIPSIS = "...";

    private String fullText;

    /** Used to suppress {@link #resetText()} when the {@link #setText(CharSequence)} call is
     * occurring in said method.
     */
    private boolean programmaticChange;

    /** Populated if the user requested a max line count (via the
     * {@link TextView#setMaxLines(int)} method or the maxLines attribute) */
    private int maxLines = -1;
    private int defMaxLines = -1;

    /** Records the existing line spacing attributes so that if
     * {@link #setLineSpacing(float, float)} is called later the ellipsized version can
     * use the user's value.
     */
    private float lineSpacingMultiplier = 1.0f;
    private float lineAdditionalVerticalPadding = 0.0f;

    /** Contains the a list of registered EllipsizeListeners */
    private final List<EllipsizeListener> ellipsizeListeners = new ArrayList<>();

    /** The text's state (ellipsized or not); updated by {@link #resetText()}. */
    private boolean isEllipsized;

    /** Indicates if the text needs to be re-ellipsized. Triggered by text changes and
     * max line changes; processed by resetText(). */
    private boolean isStale;

    public EllipsizingTextVeiw(Context context) {
        super(context);
    }

    public EllipsizingTextVeiw(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When the attribute is absent, the view defaults to 2 lines.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.maxLines});
        setMaxLines(a.getInt(0, 2));
        a.recycle();
    }

    public EllipsizingTextVeiw(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.maxLines});
        setMaxLines(a.getInt(0, 2));
        a.recycle();
    }

    /**
     * Adds an {@link EllipsizeListener} to receive callbacks when the ellipsized state changes.
     */
    public void addEllipsizeListener(EllipsizeListener listener) {
        if (listener == null) {
            throw new NullPointerException();
        }
        ellipsizeListeners.add(listener);
    }

    /**
     * Removes the given {@link EllipsizeListener}.
     */
    public void removeEllipsizeListener(EllipsizeListener listener) {
        ellipsizeListeners.remove(listener);
    }

    /**
     * Returns whether or not the text is ellipsized.
     * <p>
     * Note that this returns the ellipsized state of the <em>text</em> (whether or not it is
     * actually displayed as ellipsized), <em>not</em> whether or not the given {@link TextView}
     * ellipsizes the text when it is laid out.
     */
    public boolean isEllipsized() {
        return isEllipsized;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setMaxLines(int maxLines) {
        // defMaxLines keeps the caller's limit, so collapse() can restore it after expand().
        defMaxLines = maxLines;
        setMaxLinesInternal(maxLines);

    }

    private void setMaxLinesInternal(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        // Re-ellipsizing is deferred to the next onDraw.
        isStale = true;
    }

    public void expand() {
        setMaxLinesInternal(Integer.MAX_VALUE);
    }

    public void collapse() {
        setMaxLinesInternal(defMaxLines);
    }

    /**
     * @inheritDoc
     */
    @Override
    public int getMaxLines() {
        return maxLines;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setLineSpacing(float add, float mult) {
        this.lineAdditionalVerticalPadding = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        // Only text set from outside becomes the full text. The shortened text that resetText
        // writes is excluded by programmaticChange.
        if (!programmaticChange) {
            fullText = text.toString();
            isStale = true;
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (isStale) {
            // Built-in ellipsizing is turned off through super, because this class's own
            // setEllipsize ignores all calls.
            super.setEllipsize(null);
            resetText();
        }
        super.onDraw(canvas);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
    }

    /**
     * Sets the text to the largest substring of the full text that fits within the view bounds and
     * its max lines (if specified). Notifies any registered {@link EllipsizeListener EllipsizeListeners} of
     * state changes, if necessary.
     */
    private void resetText() {
        // A maxLines of -1 shows the full text unchanged. Otherwise the text is cut at the end of
        // the last allowed line, and whole words are then dropped until the text plus "..." fits.
        int maxLines = getMaxLines();
        String workingText = fullText;
        boolean ellipsized = false;
        if (maxLines != -1) {
            Layout layout = createWorkingLayout(workingText);
            if (layout.getLineCount() > maxLines) {
                // getLineEnd(maxLines - 1) is the offset just past the last permitted line. For
                // example, with 2 lines this is the end of line index 1.
                workingText = fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                while (createWorkingLayout(workingText + ELLIPSIS).getLineCount() > maxLines) {
                    int lastSpace = workingText.lastIndexOf(' ');
                    // A trailing run with no spaces stops the loop, so the result may still exceed
                    // maxLines.
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                }
                workingText = workingText + ELLIPSIS;
                ellipsized = true;
            }
        }
        // Equal text is not set again, which avoids another text change and relayout.
        if (!workingText.equals(getText())) {
            programmaticChange = true;
            // The flag is cleared even if setText throws, so later external text is still
            // recorded.
            try {
                setText(workingText);
            } finally {
                programmaticChange = false;
            }
        }

        isStale = false;

        // Listeners hear only transitions, not every recalculation.
        if (ellipsized != isEllipsized) {
            isEllipsized = ellipsized;
            for (EllipsizeListener listener : ellipsizeListeners) {
                listener.ellipsizeStateChanged(ellipsized);
            }
        }
    }

    /**
     * Creates a Layout with the given text within the EllipsizingTextView dimensions.
     */
    private Layout createWorkingLayout(String workingText) {
        // The width excludes padding so that line counts agree with what the view lays out. It is
        // read at draw time, after the view has been measured.
        return new StaticLayout(workingText, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineAdditionalVerticalPadding, false
        );
    }

    /**
     * Used for listening to the change in the ellipsized state
     */
    public interface EllipsizeListener {
        /**
         * This method is called to notify you that the ellipsized state ({@code ellipsized}) has changed.
         */
        void ellipsizeStateChanged(boolean ellipsized);
    }

}
