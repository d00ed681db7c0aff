package com.hi.tools.studio.control.center.style;

import android.view.Gravity;

/**
 * Icon and gravity tables are shared by every instance; only the drag fields below are kept per
 * instance.
 */
public class PanelStyle {

	/**
	 * Position gravities; the first entry is -1 and stands for no gravity.
	 */
	public final static int[] positionModes = {
        -1, Gravity.LEFT, Gravity.BOTTOM, Gravity.RIGHT
    };

	/**
	 * Drawable resource ids, three per row.
	 */
	public static final int[] topIcons = new int[] {
        2130837819,
        2130837818,
        2130837823
    };

	/**
	 * Second row of three ids, in the same order as topIcons and bottomIcons.
	 */
	public static final int[] middleIcons = new int[] {
        2130837826,
        2130837825,
        2130837824
    };

	public static final int[] bottomIcons = new int[] {
        2130837822,
        2130837821,
        2130837820
    };

	/**
	 * The horizontalGravities are left, center and right.
	 */
	public static final int[] horizontalGravities = new int[] {
	    Gravity.LEFT, Gravity.CENTER, Gravity.RIGHT
	};

	/**
	 * The verticalGravities are top, center and bottom.
	 */
	public static final int[] verticalGravities = new int[] {
	    Gravity.TOP, Gravity.CENTER, Gravity.BOTTOM
	};

    /**
     * Each PanelStyle keeps its own handle side, gravity along that side, width, height and auto
     * flag.
     */
    public int side;

    public int gravity;

    public int width;

    public int height;

    public boolean auto = false;
}
