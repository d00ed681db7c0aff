/*
 * Posts the host package name to a URL on a worker thread, saves the raw reply on the SD card,
 * parses it into a package list, broadcasts that list and passes it to showMainStayDialog. The URL
 * picks the mode: one containing "_list" fills service.appList and uses latestListPath, and any
 * other fills service.pendingList and uses mainstayPath. Both lists on the shared service are
 * cleared before the request, so a failed or non-200 request leaves them empty.
 */
package com.caldalin.ezsdk.push;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class AppListFetchThread extends Thread
{
	private final String	url;

	private final String	packageName;

	private final Context	context;
	
	final EasyPushService service;
	
	AppListFetchThread(EasyPushService service,String url, String packageName, Context context )
	{
		this.service = service;
		this.url = url;
		this.packageName = packageName;
		this.context = context;
	}

	public void run()
	{
		Log.e( "easysdk", "enter into thread of getEasyLatestApplicationList" );
		// Looper.prepare gives this worker thread a message queue, so code called from here can
		// create a Handler without an explicit looper.
		Looper.prepare();
		HttpPost httpPost = new HttpPost( url );
		List<NameValuePair> params = new ArrayList();
		// The posted value is service.getPackageName(); the packageName field only goes to the
		// parser.
		params.add( new BasicNameValuePair( "package", service.getPackageName() ) );
		boolean isLatestList;
		// For example, a URL ending in "get_list" contains "_list" and selects the latest-list
		// mode.
		if ( url.contains( "_list" ) )
		{
			isLatestList = true;
		}
		else
		{
			isLatestList = false;
		}
		HttpClient httpClient = new DefaultHttpClient();
		// Clearing happens before the request, so readers see empty lists while it runs and after
		// any failure.
		service.appList.clear();
		service.pendingList.clear();
		String cachePath;
		if ( isLatestList )
		{
			cachePath = EasyPushService.latestListPath;
		}
		else
		{
			cachePath = EasyPushService.mainstayPath;
		}
		try
		{
			httpPost.setEntity( new UrlEncodedFormEntity( params, "UTF-8" ) );
			HttpResponse httpResponse = httpClient.execute( httpPost );
			// Any other status skips parsing, caching, the broadcast and the dialog.
			if ( httpResponse.getStatusLine().getStatusCode() == 200 )
			{
				Log.e( "easysdk", "will begin to get items" );
				StringBuilder stringBuilder = new StringBuilder();
				BufferedReader bufferedReader = new BufferedReader( new InputStreamReader( httpResponse.getEntity()
						.getContent() ) );
				String line = bufferedReader.readLine();
				while ( line != null )
				{
					stringBuilder.append( line );
					line = bufferedReader.readLine();
				}

				// The cache holds the raw text and is written before JSON parsing, so a reply that
				// does not parse is still cached.
				if ( Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED ) )
				{
					Log.d( "easysdk", "cachePath :" + cachePath + "-exists?->" + new File( cachePath ).exists() );
					EasyPush.writeToSdcardFile( cachePath, stringBuilder.toString() );
				}
				JSONObject jsonObject = new JSONObject( stringBuilder.toString() );
				if ( isLatestList )
				{
					// The parsed list replaces the service's list object, and the broadcast cast
					// needs it to be Serializable.
					service.appList = EasyPush.parsePackageList( jsonObject, url, packageName, isLatestList );
					Intent intent = new Intent( "com.caldalin.ezsdk.applist_finished" );
					intent.putExtra( "easylist", (Serializable) service.appList );
					context.sendBroadcast( intent );
					EasyPush.showMainStayDialog( service.appList );
				}
				else
				{
					service.pendingList = EasyPush.parsePackageList( jsonObject, url, packageName, isLatestList );
					Intent intent = new Intent( "com.caldalin.ezsdk.mainstay_finished" );
					intent.putExtra( "easylist", (Serializable) service.pendingList );
					context.sendBroadcast( intent );
					EasyPush.showMainStayDialog( service.pendingList );
				}
			}
		}
		catch ( Exception exception )
		{
			// Network, stream and JSON errors are all only logged, and nothing is broadcast.
			Log.e( "easysdk", "EasyPushService Exception : " + exception.toString() );
		}
		finally
		{
			// Closes the connection and with it the response stream, on every path.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
