/*
 * Loads images packed as classpath resources and combines them into state-dependent backgrounds,
 * list selectors and text colors. Every path constant starts with a slash, so getResourceAsStream
 * resolves it from the classpath root rather than from this class's package. The drawable builders
 * go through the lazily created singleton's loadDrawable. The remaining helpers convert dp to
 * pixels and check whether a package is installed.
 */
package com.caldalin.ezsdk.push.resources;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ListView;

import com.caldalin.ezsdk.push.activity.Recommends;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PushDrawables {
	/**
	 * Created on first call to getInstance; the object holds no state besides being the loader.
	 */
	private static PushDrawables instance;
	public static final String defaultAppIcon = "/res/drawable" + File.separator + "easypush_recommend_app_default.png";
	public static final String tabIndicatorLeftNormal = "/res/drawable" + File.separator + "easypush_tab_indicator_left_normal.9.png";
	public static final String tabIndicatorLeftPressed = "/res/drawable" + File.separator + "easypush_tab_indicator_left_pressed.9.png";
	public static final String tabIndicatorRightNormal = "/res/drawable" + File.separator + "easypush_tab_indicator_right_normal.9.png";
	public static final String tabIndicatorRightPressed = "/res/drawable" + File.separator + "easypush_tab_indicator_right_pressed.9.png";
	public static final String settingsBackIndicatorOpaque = "/res/drawable" + File.separator + "easypush_settings_back_indicator_opaque.png";
	public static final String settingsBackIndicatorTrans = "/res/drawable" + File.separator + "easypush_settings_back_indicator_trans.png";
	public static final String buttonBgNormal = "/res/drawable" + File.separator + "easypush_btn_bg_normal.9.png";
	public static final String buttonBgPressed = "/res/drawable" + File.separator + "easypush_btn_bg_pressed.9.png";

	public static PushDrawables getInstance() {
		if (instance == null) {
			instance = new PushDrawables();
		}
		return instance;
	}

	/**
	 * StateListDrawable uses the first entry whose states all match. A selected view therefore
	 * shows the pressed image, and any other enabled view shows the normal one. A disabled,
	 * unselected view matches neither entry and gets no image.
	 */
	public static void applyStateDrawable(Context context, View view, String normalDrawablePath, String pressDrawablePath) {
		StateListDrawable drawable = new StateListDrawable();
		Drawable default_bg = PushDrawables.getInstance().loadDrawable(context, normalDrawablePath);
		Drawable select_bg = PushDrawables.getInstance().loadDrawable(context, pressDrawablePath);
		drawable.addState(new int[] { android.R.attr.state_selected }, select_bg);
		drawable.addState(new int[] { android.R.attr.state_enabled }, default_bg);
		view.setBackgroundDrawable(drawable);
	}

	/**
	 * The active entry comes first, so a view in the active state shows the normal color even
	 * while it is pressed. Otherwise a pressed, enabled item shows the selected color.
	 */
	public static void applySelectorColors(ListView listView, int normal, int selected) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_active }, new ColorDrawable(normal));
		drawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, new ColorDrawable(selected));
		drawable.addState(new int[] { android.R.attr.state_focused, android.R.attr.state_enabled }, new ColorDrawable(normal));
		drawable.addState(new int[] { android.R.attr.state_enabled }, new ColorDrawable(normal));
		listView.setSelector(drawable);
	}

	/**
	 * Uses the same order as applySelectorColors. A pressed, enabled view gets the pressed image
	 * unless it also matches state_active. Focused and plain enabled views both fall to the normal
	 * image.
	 */
	public static StateListDrawable createStateDrawable(Context context, String normalDrawablePath, String pressDrawablePath) {
		StateListDrawable drawable = new StateListDrawable();
		Drawable default_bg = PushDrawables.getInstance().loadDrawable(context, normalDrawablePath);
		Drawable select_bg = PushDrawables.getInstance().loadDrawable(context, pressDrawablePath);
		drawable.addState(new int[] { android.R.attr.state_active }, default_bg);
		drawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, select_bg);
		drawable.addState(new int[] { android.R.attr.state_focused, android.R.attr.state_enabled }, default_bg);
		drawable.addState(new int[] { android.R.attr.state_enabled }, default_bg);
		return drawable;
	}

	/**
	 * getPackageInfo throws when the package is unknown. Any exception therefore leaves the result
	 * false, and only a successful lookup sets it to true.
	 */
	public static boolean isPackageInstalled(Context context, String pkg) {
		boolean ins = false;
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(pkg, 0);
			ins = true;
		} catch (Exception e) {

		}
		return ins;
	}
	
	/**
	 * Colors pair with states by index: pressed and enabled go to selected, selected goes to
	 * selected, and the empty state matches everything, giving normal. The empty state must stay
	 * last, or it would hide the others.
	 */
	public static ColorStateList createColorStateList(int normal, int selected) {
		int[] colors = new int[] { selected, selected, normal };
		int[][] states = new int[3][];
		states[0] = new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled };
		states[1] = new int[] { android.R.attr.state_selected };
		states[2] = new int[] {};
		return new ColorStateList(states, colors);
	}
	
	/**
	 * The 0.5 rounds to nearest once the caller casts to int. For example, with 3 dp at
	 * density 1.5, 4.5 + 0.5 = 5.0, which becomes 5 px. Recommends.displayMetrics must be set
	 * before this is called.
	 */
	public static float dipToPx(int dp) {
		return 0.5f + dp * Recommends.displayMetrics.density;
	}

	/**
	 * Returns whatever createFromStream decoded, or null when decoding fails. An IOException from
	 * close is only printed, and a drawable decoded before it is still returned.
	 */
	public Drawable loadDrawable(Context context, String uri) {
		Drawable d = null;
		try {
			InputStream is = this.getClass().getResourceAsStream(uri);
			d = Drawable.createFromStream(is, null);
			is.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return d;
	}

	

}
