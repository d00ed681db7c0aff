package com.umeng.common;

import android.content.Context;

/**
 * Resolves the host app's resources by name, so the bundled code needs no R class of its own.
 */
public class UmengCommonUtils {

	private static UmengCommonUtils instance;
	private final Context context;

	private UmengCommonUtils(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized UmengCommonUtils getInstance(Context context) {
		if (instance == null) {
			instance = new UmengCommonUtils(context);
		}
		return instance;
	}

	/** 0 when there is no such resource. */
	private int get(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public int getLayout(String name) {
		return get(name, "layout");
	}

	public int getId(String name) {
		return get(name, "id");
	}
}
