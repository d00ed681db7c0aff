/*
 * Shows a recommendation dialog for one not-installed item of a list, using EasyPush.mActivity,
 * which must be set before run. It fills the shared display metrics once and removes installed
 * packages from the given list. It then picks an item and builds the dialog around a
 * RecommendDialog view. The dialog is shown only when the hold flag is 0 and
 * needToDisplayMainstayDialog agrees.
 */
package com.caldalin.ezsdk.push;

import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;

import com.caldalin.ezsdk.push.activity.Recommends;
import com.caldalin.ezsdk.push.view.RecommendDialog;

import java.util.Iterator;
import java.util.List;

class PushDialogTask implements Runnable
{

	private final List	apps;

	PushDialogTask(List appList)
	{
		apps = appList;
	}

	public void run()
	{
		// The metrics are computed once and kept in a static field for later use.
		if ( Recommends.displayMetrics == null )
		{
			Recommends.displayMetrics = new DisplayMetrics();
			EasyPush.mActivity.getWindowManager().getDefaultDisplay().getMetrics( Recommends.displayMetrics );

		}
		// The given list is changed in place; if no item is left, nothing happens.
		EasyPush.removeInstalledPackages( EasyPush.mActivity, apps );
		if ( apps.size() >= 1 )
		{
			EasyPush.ApplicationItem ai = (EasyPush.ApplicationItem) apps.get( 0 );
			Log.d( "easysdk", "showDialog : ai:" + ai );
			Log.d( "easysdk", "showDialog : EasyConstants.SINGLE_PUSH_PACKAGE_LIST_PUSH:com.caldalin.free.touch,com.caldalin.free.inputmethod.latin" );
			Log.d( "easysdk", "showDialog : mActivity.getPackageName():" + EasyPush.mActivity.getPackageName() );
			// This substring test on the comma-joined string matches the host package wherever it
			// appears in that text.
			if ( "com.caldalin.free.touch,com.caldalin.free.inputmethod.latin".indexOf( EasyPush.mActivity.getPackageName() ) != -1 )
			{
				Log.d( "easysdk", "showDialog---has single push -->" + EasyPush.mActivity.getPackageName() );
				// For these hosts, the item with that one package is chosen if present; otherwise
				// the first item stays.
				for ( Iterator<EasyPush.ApplicationItem> iter = apps.iterator(); iter.hasNext(); )
				{
					EasyPush.ApplicationItem temp = iter.next();
					if ( "com.hi.tools.studio.control.center".equals( temp.getPackageName() ) )
					{
						Log.d( "easysdk", "showDialog---has single bepush -->" + temp.getPackageName() );
						ai = temp;
						break;
					}
				}
			}
			AlertDialog.Builder builder = new AlertDialog.Builder( EasyPush.mActivity );
			AlertDialog dialog = builder.create();
			RecommendDialog recomDialog = new RecommendDialog( EasyPush.mActivity, ai );

			// The hold is set to 1 before showing, so a later task finding it non-zero shows no
			// second dialog.
			if ( 0 == EasyPush.getDialogHold( "get when mainstay over." )
					&& EasyPush.needToDisplayMainstayDialog( EasyPush.mActivity ) )
			{
				EasyPush.setDialogHold( "hold it in mainstay show .", 1 );
				dialog.show();
			}
			dialog.setCancelable( false );
			dialog.getWindow().setContentView( recomDialog );

			// The view, dismiss and click listeners are attached whether or not the dialog was
			// shown.
			dialog.setOnDismissListener( new RecommendDismissListener( this, ai ) );

			recomDialog.setCancelListener( new DismissClickListener( this, dialog ) );

			recomDialog.setViewListener( new ViewClickListener( this, dialog, ai ) );
		}

	}
}
