// Stand-in for the indicator library (com.zhpan.indicator), not served here: one dot per banner page,
// the current one drawn wider in the checked colour.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lays out one rounded bar per page from the left edge, the current page in checkedWidth and
 * checkedColor, with the gap fixed at half normalWidth.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageSize;
    private int current;
    private int normalColor;
    private int checkedColor;
    private int normalWidth;
    private int checkedWidth;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(int pageSize, int normalColor, int checkedColor, int normalWidth, int checkedWidth) {
        this.pageSize = pageSize;
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    public int getCurrentPosition() {
        return current;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float gap = normalWidth / 2f;
        float x = 0;
        for (int i = 0; i < pageSize; i++) {
            float w = i == current ? checkedWidth : normalWidth;
            paint.setColor(i == current ? checkedColor : normalColor);
            canvas.drawRoundRect(new RectF(x, 0, x + w, height), height / 2, height / 2, paint);
            x += w + gap;
        }
    }
}
