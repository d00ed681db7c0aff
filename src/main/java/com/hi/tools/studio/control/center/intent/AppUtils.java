/*
 * Builds intents: one to view a URL, an explicit one for the billing screen, and one naming
 * another app's settings activity. It also checks whether a package is installed, combines that
 * with a stored counter to decide pro status, and reads the status bar height. Failures in the
 * package lookup and in the status bar reflection are swallowed and become false or the caller's
 * default.
 */
package com.hi.tools.studio.control.center.intent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.billing.BillingActivity;

import java.lang.reflect.Field;

public class AppUtils {
    static public Intent createViewIntent(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		return i;
	}
	
	static public Intent createBillingIntent(Context context) {
        Intent i = new Intent(Intent.ACTION_MAIN);
		i.setClass(context, BillingActivity.class);
		return i;
	}
	
	public static boolean isProInstalledOrLoaded(Context context) {
		final String PRO_PACKAGE = "com.caldalin.ios7.control.center.pro";
		
		// find if pro version exist
		boolean isInstallPro = false;
		isInstallPro = isPackageInstalled(context, PRO_PACKAGE);
		
		SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		int loadedNum = sp.getInt(context.getString(R.string.key_pro_version_loaded), 0);
		Log.d("pop", "isInstallPro:" + isInstallPro + "---Loaded num: " + loadedNum);	
		// Pro counts as present when the package is installed or the counter equals exactly 1. The
		// counter defaults to 0, so a missing entry or any other value does not count.
		return isInstallPro || loadedNum == 1;
	}
	
	static public int getStatusBarHeight(Context context, int defaultHeight) {
		int statusBarHeight = defaultHeight;
		try {
			// Read the hidden system dimension for the status bar height
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			// The field holds a resource id. A missing class or field ends in the catch, and
			// defaultHeight is returned unchanged.
			int resId = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(resId);
		} catch (Exception e1) {
		}
		return statusBarHeight;
	}


    public static Intent createDisturbIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName("com.hi.tools.studio.donotdisturb", "com.hi.tools.studio.donotdisturb.DisturbSetting");
        return intent;
    }

    public static boolean isPackageInstalled(Context mContext, String packagename) {
        PackageManager pm = mContext.getPackageManager();
        try {
            // getPackageInfo throws for an unknown package; any exception here counts as not
            // installed.
            pm.getPackageInfo(packagename, 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
