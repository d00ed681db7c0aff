/*
 * Draws a filled bar one page wide, where a page is the padded width divided by the adapter's
 * count. setViewPager registers the view as the pager's page-change listener and reads its current
 * item. onPageScrolled and onPageSelected then update the page and offset and request a redraw,
 * which onDraw turns into the bar's position.
 */
package com.hi.tools.studio.control.center.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Underline under the current page of a ViewPager, one page count-th of the width wide, that
 * follows the pages as they scroll.
 */
public class UnderlinePageIndicator extends View implements OnPageChangeListener
{
    public UnderlinePageIndicator(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff33b5e5);
    }

    public void setViewPager(ViewPager viewpager)
    {
        viewPager = viewpager;
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        positionOffset = 0.0F;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Without a pager or an adapter there is nothing to measure, so nothing is drawn; a count
        // of zero is also skipped so that the division below never divides by zero.
        if(viewPager == null || viewPager.getAdapter() == null)
            return;
        int count = viewPager.getAdapter().getCount();
        if(count == 0)
            return;
        // For example, 300 px of width with 10 px padding on each side and 4 pages gives 280 / 4 =
        // 70 px per page.
        float pageWidth = (float)(getWidth() - getPaddingLeft() - getPaddingRight()) / count;
        // The fractional offset slides the bar between pages: page 1 at offset 0.5 with 70 px
        // pages and 10 px left padding puts the left edge at 10 + 70 * 1.5 = 115.
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels)
    {
        currentPage = position;
        positionOffset = offset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position)
    {
        currentPage = position;
        // A settled selection drops any partial offset, so the bar snaps onto the selected page.
        positionOffset = 0.0F;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    int currentPage;
    private final Paint paint;
    float positionOffset;
    private ViewPager viewPager;
}
