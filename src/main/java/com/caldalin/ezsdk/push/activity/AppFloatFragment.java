/*
 * Drives the game-list screen. onCreate caches the host activity and binds to the push service.
 * onCreateView builds a LoadingView (loading row, progress bar, status text and list) and
 * registers a receiver for the list-finished broadcast. The click listener, service connection and
 * receiver are helper objects that are handed this fragment, so they can use its package-private
 * fields (items, appAdapter, mList and the loading widgets). onDestroy undoes the service binding
 * and the receiver registration.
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

public class AppFloatFragment extends Fragment implements StoragePaths {

	AppFloatAdapter appAdapter;
	Activity activity;
	/**
	 * The helpers are built during field initialization, before onCreate. They get only the
	 * fragment reference at this point, not a ready activity or views.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new GameItemClickListener(this);
	/**
	 * Shared list that the adapter and helpers can reach through the fragment. It starts empty.
	 */
	List items = new ArrayList();
	ListView mList;
	ProgressBar progressBar;
	TextView statusText;
	LinearLayout contentLayout;
	ServiceConnection serviceConnection = new GameServiceConnection(this);
	private ServiceBinding pushBinding;
	BroadcastReceiver mReceiver = new GameListReceiver(this);

	static AppFloatFragment newInstance() {
		Log.d("easysdk", "AppFlootFragment newInstance");
		return new AppFloatFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached here because onCreateView, onDestroy and the adapter's rows all rely on this
		// field rather than calling getActivity again.
		activity = getActivity();
		// The returned binding is kept only so onDestroy can pass it back to
		// EasyPush.unbindFromService.
		pushBinding = EasyPush.bindToService(activity, serviceConnection);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		LoadingView loadingView = new LoadingView(activity);
		contentLayout = loadingView.getLoadingRow();
		progressBar = loadingView.getProgressBar();
		statusText = loadingView.getMessageView();
		mList = loadingView.getListView();
		// The view fields are assigned before the receiver is registered below, so a broadcast
		// handled afterwards finds them set.
		mList.setOnItemClickListener(itemClickListener);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.caldalin.ezsdk.papayagamelist_finished");
		// Registered against the activity, so it stays live after the view is gone until onDestroy
		// unregisters it.
		activity.registerReceiver(mReceiver, filter);

		return loadingView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EasyPush.unbindFromService(pushBinding);
		activity.unregisterReceiver(mReceiver);
	}

}
