/*
 * A LinearLayout that reads two custom styled attributes when inflated from XML, a background
 * drawable and an edge width in pixels. The two-argument constructor passes a default style of 0
 * to the three-argument one.
 */
package com.hi.tools.studio.control.center.spread;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hi.tools.studio.control.center.R;

public class DialogContainer extends LinearLayout {
	    private int edgeWidth;
	    private Drawable backgroundDrawable;
		public DialogContainer(Context context,
				AttributeSet attrs, int defStyle) {
			  super(context, attrs);

		        // Values come from the DialogContainer styleable, with the defStyle attribute as
		        // the fallback style; the TypedArray has to be recycled once it has been read, as
		        // done below.
		        TypedArray attributes = context.obtainStyledAttributes(attrs,
		                R.styleable.DialogContainer, defStyle, 0);
		        backgroundDrawable = attributes.getDrawable(R.styleable.DialogContainer_backgroundDrawable);
		        // Edge width is 0 px when the attribute is absent.
		        edgeWidth = attributes.getDimensionPixelSize(R.styleable.DialogContainer_edgeWidth, 0);
		        attributes.recycle();
			
		}
		

		public DialogContainer(Context context,
				AttributeSet attrs) {
			this(context, attrs, 0);
		}
}
