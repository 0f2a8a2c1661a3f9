/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a line along the bottom of the
 * tab row under the selected tab, sliding to the next tab as the pager scrolls. mode
 * MODE_MATCH_EDGE spans the whole tab, MODE_WRAP_CONTENT only its text; lineHeight in pixels
 * (default 3dp), corners rounded by roundRadius, drawn in the colour given by setColors.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mRoundRadius;
    private int mColor = Color.RED;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<PositionData> mPositions;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        // The library also accepts MODE_EXACTLY (a line of fixed width); this stub throws for it.
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT) {
            throw new IllegalArgumentException("mode " + mode + " not supported");
        }
        mMode = mode;
        invalidate();
    }

    public int getColors() {
        return mColor;
    }

    /**
     * This takes a single colour; the library takes several colours and blends between them as the
     * pager scrolls.
     */
    public void setColors(int color) {
        mColor = color;
        invalidate();
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    private float left(PositionData p) {
        return mMode == MODE_WRAP_CONTENT ? p.contentLeft : p.left;
    }

    private float right(PositionData p) {
        return mMode == MODE_WRAP_CONTENT ? p.contentRight : p.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions == null || mPositions.isEmpty()) return;
        int index = Math.min(Math.max(mPosition, 0), mPositions.size() - 1);
        int nextIndex = Math.min(index + 1, mPositions.size() - 1);
        PositionData current = mPositions.get(index);
        PositionData next = mPositions.get(nextIndex);
        float l = left(current) + (left(next) - left(current)) * mOffset;
        float r = right(current) + (right(next) - right(current)) * mOffset;
        mLineRect.set(l, getHeight() - mLineHeight, r, getHeight());
        mPaint.setColor(mColor);
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The library leaves this method empty; this stub also moves the line to the selected tab
        // when no scroll offset is pending.
        if (mOffset == 0f) {
            mPosition = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
        invalidate();
    }
}
