/*
 * Draws a centered label with a bar behind it that fills from the left by progress over max. The
 * bar and a white copy of the label go into an offscreen bitmap, the label is drawn on the view in
 * the text color, and the left part of the bitmap is copied over it, so the label is white over
 * the filled part and text-colored elsewhere. setProgress and setText only store the value and
 * invalidate.
 */
package com.hi.tools.studio.control.center.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.prefs.ThemeManager;

public class ProgressTextBar extends ImageView
{
    public ProgressTextBar(Context context)
    {
        this(context, null);
        mContext = context;
    }
    public ProgressTextBar(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0);
        mContext = context;
    }

    public ProgressTextBar(Context context, AttributeSet attributeset, int defStyle)
    {
        super(context, attributeset, defStyle);
        mContext = context;
        progress = 50;
        textColor = 0xff000000;
        text = "default";
        bounds = new Rect();
        mPaint = new Paint();
        
        // The theme picks the colors: default uses black text and the barColor attribute
        // (green_light if unset); pink takes both from the theme; any other theme keeps the
        // attribute bar color and uses the theme color for text.
        colorTheme = ThemeManager.getCurrentTheme(mContext);
        TypedArray typedarray = context.obtainStyledAttributes(attributeset, R.styleable.ProgressTextBar, defStyle, 0);
        if(colorTheme.equals("default")){
        	textColor = 0xff000000;
        	barColor = typedarray.getInt(R.styleable.ProgressTextBar_barColor, getResources().getColor(R.color.green_light));
        }
        else
        if(colorTheme.equals("pink")){
        	barColor = ThemeManager.getThemeColor(mContext, colorTheme);
        	textColor = ThemeManager.getThemeColor(mContext, colorTheme);
        }
        else {
        	barColor = typedarray.getInt(R.styleable.ProgressTextBar_barColor, getResources().getColor(R.color.green_light));
        	textColor = ThemeManager.getThemeColor(mContext, colorTheme);
        }
            
        // max defaults to 100, and text stays "default" unless the attribute is present.
        max = typedarray.getInt(R.styleable.ProgressTextBar_max, 100);
        if(typedarray.hasValue(R.styleable.ProgressTextBar_text))
            text = typedarray.getString(R.styleable.ProgressTextBar_text);
    
        typedarray.recycle();
    }

    /**
     * The value is not checked against 0..max; the next draw turns it directly into the fill
     * width.
     */
    public void setProgress(int progress)
    {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        mPaint.setAntiAlias(true);
        int height = getHeight();
        int width = getWidth();
        // The bitmap and text size are fixed on the first draw from the size at that time, and
        // later size or text changes do not redo them; a width or height of 0 then makes
        // createBitmap throw.
        if(cache == null)
        {
            cache = Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cache);
            float textHeight = 0.0F;
            // grow the text size until half of the text (rounded up) fills 60% of the height; a
            // text with nothing to fill it, as an empty one, stops at twice the height
            for(float textSize = 1.0F; textHeight < height * 0.6 && textSize <= height * 2; textSize += 1F)
            {
                mPaint.setTextSize(textSize);
                mPaint.getTextBounds(text, 0, (text.length() + 1) / 2, bounds);
                textHeight = bounds.height();
            }

        }
        // Measures half the text (rounded up) for height so the baseline centers it vertically.
        float textWidth = mPaint.measureText(text);
        mPaint.getTextBounds(text, 0, (text.length() + 1) / 2, bounds);
        float textHeight = bounds.height();
        cacheCanvas.drawColor(0);
        bounds.set(0, 0, width, height);
        mPaint.setColor(barColor);
        cacheCanvas.drawRect(bounds, mPaint);
        mPaint.setColor(Color.WHITE);
        // The label starts at the center minus half its measured width, with its baseline half the
        // measured height below the center; e.g. width 400 and a 120 px wide label start at x 140.
        float centerX = (float)width / 2.0F;
        float centerY = (float)getHeight() / 2.0F;
        cacheCanvas.drawText(text, centerX - textWidth / 2.0F, (centerY + textHeight / 2.0F) - 0.0F, mPaint);
        canvas.drawColor(0);
        // This copy in textColor goes straight to the view canvas and is seen only where the
        // bitmap copy below does not cover it.
        mPaint.setColor(textColor);
        canvas.drawText(text, (float)width / 2.0F - textWidth / 2.0F, (textHeight / 2.0F + (float)getHeight() / 2.0F) - 0.0F, mPaint);
        // Only the first width*progress/max pixels of the cache are copied: width 400, progress 50,
        // max 100 fills 200 px. max must not be 0.
        bounds.set(0, 0, width * progress / max, height);
        canvas.drawBitmap(cache, bounds, bounds, null);
    }

    /**
     * The new text is drawn at the size chosen on the first draw, because the size loop runs only
     * while the cache is null.
     */
    public void setText(String text)
    {
        this.text = text;
        invalidate();
    }

    private int barColor;
    private Bitmap cache;
    private Canvas cacheCanvas;
    private String colorTheme;
    private Context mContext;
    private Paint mPaint;
    private int max;
    private int progress;
    private String text;
    private int textColor;
    private Rect bounds;
}
