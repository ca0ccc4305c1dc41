/*
 * Shows a text that, when its measured width spans more than five lines, is cut at the end of its
 * fifth line and followed by "..." and a clickable suffix. Tapping the suffix expands the text,
 * and tapping the suffix on the expanded text folds it again. Folding happens only when the
 * fold-lines value read in readAttributes is positive. In that case setShowText waits for the next
 * global layout to learn the view's width, measures with the view's paint, and builds the folded
 * text. The folded text, the full text and the collapsed flag are shared with ToggleSpan, which
 * swaps between the two forms on each click.
 */
package com.ixrivel.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ixrivel.app.R;

public class CollapsedTextView extends TextView {

    private static final String TAG = CollapsedTextView.class.getName();

    /**
     * Line count above which setShowText folds the text.
     */
    private int maxLines = 5;

    private String expandText = "全文";

    private String collapseText = "收起";

    /**
     * Read from the attributes; only a positive value enables folding in setShowText.
     */
    private int foldLines;

    private CharSequence collapsedText;

    private String fullText;

    /**
     * true:显示折叠状态，false:显示完整文字
     */
    private boolean collapsed = true;

    private ToggleSpan toggleSpan = new ToggleSpan();

    public CollapsedTextView(Context context) {
        super(context);

        readAttributes(context, null);
    }

    public CollapsedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public CollapsedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    @Override
    public TextPaint getPaint() {

        return super.getPaint();
    }

    /**
     * Without an attribute set, foldLines stays 0, so setShowText never folds. Values are taken by
     * raw index from the styleable, and an empty or missing string falls back to the built-in
     * suffix text.
     */
    private void readAttributes(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CollapsedTextView);
            foldLines = typedArray.getInt(2, 0);

            expandText = typedArray.getString(1);
            if (TextUtils.isEmpty(expandText)) {
                expandText = "全文";
            }

            collapseText = typedArray.getString(0);
            if (TextUtils.isEmpty(collapseText)) {
                collapseText = "收起";
            }

            typedArray.recycle();
        }
    }

    public void setShowText(final String text) {
        this.fullText = text;

        // Folding needs the view's width, which is unknown before layout, so the work is deferred
        // to the next global layout and the view is left blank until then.
        if (foldLines > 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so the folding runs once per setShowText
                    // call rather than on every later layout.
                    ViewTreeObserver obs = getViewTreeObserver();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        obs.removeOnGlobalLayoutListener(this);
                    } else {
                        obs.removeGlobalOnLayoutListener(this);
                    }

                    TextPaint textPaint = getPaint();
                    float textWidth = textPaint.measureText(text);
                    int viewWidth = getWidth() - getPaddingRight() - getPaddingLeft();
                    // The line count is the text width divided by the content width, rounded up.
                    // For example, 1050 px of text in a 300 px line gives 3, plus 1 for the
                    // remainder, so 4.
                    int lines = (int) (textWidth / viewWidth);
                    if (textWidth % viewWidth != 0) {
                        lines = lines + 1;
                    }

                    float collapseWidth = textPaint.measureText(text + collapseText);

                    // Never lowered below the attribute value, so later setShowText calls still
                    // fold a long text after a short one.
                    foldLines = Math.max(foldLines, (int) (collapseWidth / viewWidth));

                    // 如果超过maxLines需要折叠
                    if (lines > maxLines) {
                        // 每一行平均字数
                        final int averageLineWordCount = text.length() / lines;
                        // maxLines+"...展开"需要占用的宽度
                        int maxLinesHintWidth = (int) textPaint.measureText("..." + expandText);
                        // 起始字符
                        int startIndex = 0;
                        // 最后的字符
                        int endIndex = 0;
                        int start;
                        int end;

                        // Walks the first maxLines lines, each starting where the previous one
                        // ended. Each line begins with an average-sized guess, then shrinks or
                        // grows one character at a time to the widest slice that fits. The last
                        // line reserves room for "..." and the expand text.
                        for (int i = 1; i <= maxLines; i++) {
                            int addition = i == maxLines ? maxLinesHintWidth : 0;
                            end = startIndex + averageLineWordCount;
                            if (end > text.length()) {
                                end = text.length();
                            }
                            // 测试添加平均字数后的长度是否超出maxline宽度
                            if (textPaint.measureText(text, startIndex, end) > viewWidth - addition) {
                                // 计算需要减少的字符数量以完整显示
                                start = end - 1;
                                // Stops at the first end whose slice fits. For example, a
                                // 20-character guess measuring 320 px in a 300 px line is cut back
                                // until its width is at most 300.
                                while (textPaint.measureText(text, startIndex, start) > viewWidth - addition) {
                                    start--;
                                }
                                endIndex = start;
                                startIndex = endIndex;
                            } else {
                                // 计算需要添加的字符数量以达到最大宽度
                                start = end + 1;
                                // Stops at the first end that reaches the limit, so endIndex =
                                // start - 1 is the last end still narrower than the limit.
                                while (textPaint.measureText(text, startIndex, start) < viewWidth - addition) {
                                    start++;
                                }
                                endIndex = start - 1;
                                startIndex = endIndex;
                            }
                        }

                        // endIndex is where the last walked line ends; the folded text is
                        // everything before it plus "..." and the expand suffix.
                        SpannableStringBuilder collapsedBuilder = new SpannableStringBuilder(text, 0, endIndex)
                                .append("...").append(expandText);
                        collapsedText = highlightSuffix(collapsedBuilder, expandText);
                        setText(collapsedText);
                        // A new text starts folded, so the first tap on its suffix expands it.
                        collapsed = true;
                        // LinkMovementMethod is what delivers taps to the ClickableSpan on the
                        // suffix.
                        setMovementMethod(LinkMovementMethod.getInstance());

                    } else {
                        // 不需要折叠
                        setText(text);
                    }
                }
            });

            setText("");

        } else {
            setText(text);
        }
    }

    /**
     * 染色并添加点击事件
     */
    private CharSequence highlightSuffix(SpannableStringBuilder builder, CharSequence highlightText) {

        // Colors the last highlightText.length() characters and makes them clickable, so the
        // suffix must already be appended at the end of builder. The same toggleSpan instance
        // serves both the folded and the expanded form.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.argb(0xff, 0x6a, 0x7b, 0xa1));
        builder.setSpan(toggleSpan, builder.length() - highlightText.length(), builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan, builder.length() - highlightText.length(), builder.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * 切换
     */
    private class ToggleSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // When collapsed is true, the view shows the full text plus the collapse suffix;
            // otherwise it restores the folded text built during layout. The flag flips after
            // either swap.
            if (collapsed) {
                SpannableStringBuilder expandedBuilder = new SpannableStringBuilder(fullText).append(collapseText);
                setText(highlightSuffix(expandedBuilder, collapseText));
            } else {
                setText(collapsedText);
            }

            collapsed = !collapsed;
        }
    }
}
