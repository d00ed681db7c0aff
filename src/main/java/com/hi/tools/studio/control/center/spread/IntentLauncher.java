/*
 * Static helpers that start activities from any Context: a store page for a package, a
 * recommendations screen, a billing intent, a feedback email, a text share and the Q&A screen.
 * Three of them (openMarket, openRecommends, sendFeedbackEmail) catch ActivityNotFoundException
 * and show a long toast instead. openSupport, shareApp and openQandA have no catch, so a missing
 * target reaches the caller as an exception.
 */
package com.hi.tools.studio.control.center.spread;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.caldalin.ezsdk.push.activity.Recommends;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.intent.AppUtils;
import com.hi.tools.studio.control.center.ui.QandAActivity;

public class IntentLauncher {
	
    public static void openMarket(Context context, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + pkg));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.caldalin_toast_not_available,
                    Toast.LENGTH_LONG).show();
        }
    }

    public static void openRecommends(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, Recommends.class);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.caldalin_toast_not_available,
                    Toast.LENGTH_LONG).show();
        }
    }

    public static void openSupport(Context context) {
        context.startActivity(AppUtils.createBillingIntent(context));
    }

    public static void sendFeedbackEmail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        // EXTRA_EMAIL expects an array of addresses, so the recipients come from a string array
        // resource; CC and subject are left empty.
        intent.putExtra(Intent.EXTRA_EMAIL,
                context.getResources().getStringArray(R.array.feedback_email_address));
        intent.putExtra(Intent.EXTRA_CC, "");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        try {
            // The chooser makes the user pick a mail app each time, with a title taken from a
            // string resource.
            context.startActivity(Intent.createChooser(intent, context
                    .getResources().getString(R.string.my_email_send)));
        } catch (ActivityNotFoundException e) {
            // The toast text here differs from the other helpers and says that no mail app is
            // available.
            Toast.makeText(context.getApplicationContext(),
                    R.string.toast_no_mail_apps_available, Toast.LENGTH_LONG)
                    .show();
            e.printStackTrace();
        }
    }

    public static void shareApp(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The share text is a format string, and the app's own package name fills its placeholder.
        share.putExtra(
                Intent.EXTRA_TEXT,
                context.getResources().getString(R.string.shareapp,
                        context.getPackageName()));
        context.startActivity(Intent.createChooser(share,
                "Share..."));
    }
    
    public static void openQandA(Context context){
    	// The activity is chosen by an explicit class, so the ACTION_MAIN action has no say in
    	// which activity opens.
    	Intent intent = new Intent(Intent.ACTION_MAIN);
    	intent.setClass(context, QandAActivity.class);
    	context.startActivity(intent);
    }
    
}
