/*
 * Receives a JSON list through d and parses it with parseAppList for the given type. The result
 * goes into host.service.gameList and is broadcast under an action chosen by the type, "game" or
 * "app". Lists of other types are stored but not broadcast.
 */
package com.caldalin.ezsdk.push;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.appflood.d_2;

import java.io.Serializable;

import org.json.JSONObject;

class PapayaListCallback implements d_2
{
	final AppListThread	host;

	private final String	type;

	private final Context	context;

	PapayaListCallback(AppListThread host, String type, Context context )
	{
		this.host = host;
		this.type = type;
		this.context = context;
	}

	public void d(JSONObject obj)
	{
		if ( Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED ) )
		{
			// Game lists are never cached, and every other type writes to the same papayaListPath
			// file.
			if ( obj.toString() != null && !type.equals( "game" ) )
				EasyPush.writeToSdcardFile( EasyPushService.papayaListPath, obj.toString() );

		}
		// The parsed list goes into gameList for every type, app lists included. It is broadcast
		// from this local, since another fetch thread may replace gameList meanwhile.
		java.util.List list = EasyPush.parseAppList( obj, type );
		host.service.gameList = list;

		// The extra key matches the type, "game" or "app".
		if ( type.equals( "game" ) )
		{
			Intent intent = new Intent( "com.caldalin.ezsdk.papayagamelist_finished" );
			intent.putExtra( "game", (Serializable) list );
			Log.d( "AppFlootRecommends", "send PAPAYA_GAMELIST_FINISHED" );
			context.sendBroadcast( intent );
		}
		else if ( type.equals( "app" ) )
		{
			Intent intent = new Intent( "com.caldalin.ezsdk.papayaapplist_finished" );
			intent.putExtra( "app", (Serializable) list );
			Log.d( "EasyRecommends", "send PAPAYA_APPLIST_FINISHED" );
			context.sendBroadcast( intent );
		}
	}
}
