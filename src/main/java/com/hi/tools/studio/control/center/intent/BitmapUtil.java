/*
 * Resizes bitmaps to an exact size and turns any drawable into a bitmap.
 */
package com.hi.tools.studio.control.center.intent;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtil {
	public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
		if (bitmap == null) {
			throw new IllegalArgumentException("Couldn't zoom the null bitmap.");
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// Each axis is scaled on its own, so the aspect ratio is not kept: zooming 200×100 to
		// 50×50 gives scales 0.25 and 0.5. The float cast keeps 50/200 from being cut to 0 by
		// integer division.
		float scaleWidth = ((float) w / width);
		float scaleHeight = ((float) h / height);
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
				true);
	}

	/**
	 * The bitmap of a BitmapDrawable; any other drawable, such as an app's adaptive icon, is drawn
	 * into a new bitmap of its intrinsic size.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables with no intrinsic size report -1, and max(1, …) keeps the bitmap at least 1×1
		// so createBitmap accepts it.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
				Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		drawable.draw(new Canvas(bitmap));
		return bitmap;
	}
}
