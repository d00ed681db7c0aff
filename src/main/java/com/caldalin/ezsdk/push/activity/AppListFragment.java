/*
 * Drives the application-list screen. onCreate caches the activity and binds to the push service.
 * onCreateView builds a LoadingView and registers one receiver for three finished broadcasts. The
 * click listener, service connection and receiver are helper objects that are given this fragment,
 * so they can fill its items, appAdapter, list and loading widgets. onDestroy unbinds the service
 * and unregisters the receiver, which pairs with the registration done in onCreateView.
 */
package com.caldalin.ezsdk.push.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldalin.ezsdk.push.EasyPush;
import com.caldalin.ezsdk.push.ServiceBinding;
import com.caldalin.ezsdk.push.resources.StoragePaths;
import com.caldalin.ezsdk.push.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class AppListFragment extends Fragment implements StoragePaths {
	
	
	/**
	 * Created at field initialization, before onCreate has set activity, so the helper must not
	 * rely on activity at construction time.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AppItemClickListener(this);
	Activity activity;
	List items = new ArrayList();
	ListView mList;
	ProgressBar progressBar;
	TextView statusText;
	LinearLayout contentLayout;
	ServiceConnection serviceConnection = new AppServiceConnection(this);
	AppListAdapter appAdapter;
	private ServiceBinding pushBinding;
	BroadcastReceiver mReceiver = new AppListReceiver(this);
	                                                  

	static AppListFragment newInstance() {
		Log.d("easysdk", "EasyFragment newInstance");
		return new AppListFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before onCreateView, which passes this activity to LoadingView and uses it to
		// register the receiver.
		activity = getActivity();
		// The binding is stored so onDestroy can release exactly this connection.
		pushBinding = EasyPush.bindToService(activity, serviceConnection);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		LoadingView loadingView = new LoadingView(activity);
		contentLayout = loadingView.getLoadingRow();
		progressBar = loadingView.getProgressBar();
		statusText = loadingView.getMessageView();
		mList = loadingView.getListView();
		mList.setOnItemClickListener(itemClickListener);


		// A single receiver handles all three actions, so it has to tell the finished lists apart
		// by the intent's action.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.caldalin.ezsdk.applist_finished");
		filter.addAction("com.caldalin.ezsdk.mainstay_finished");
		filter.addAction("com.caldalin.ezsdk.papayaapplist_finished");
		
		activity.registerReceiver(mReceiver, filter);

		return loadingView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EasyPush.unbindFromService(pushBinding);
		// Unregistering a receiver that was never registered throws IllegalArgumentException. It
		// relies on onCreateView having run.
		activity.unregisterReceiver(mReceiver);
	}
}
