/*
 * Fixed paths to hidden files under a caldalin folder on external storage. They are computed once,
 * when the interface is first initialized, and implementing classes use them by unqualified name.
 */
package com.caldalin.ezsdk.push.resources;

import android.os.Environment;

public interface StoragePaths {

	String latestListPath = Environment.getExternalStorageDirectory() + "/caldalin/.latest_list";

	String mainstayPath = Environment.getExternalStorageDirectory() + "/caldalin/.mainstay";

	String displayPath = Environment.getExternalStorageDirectory() + "/caldalin/.display";
	
	String papayaListPath = Environment.getExternalStorageDirectory() + "/caldalin/.papaya_list";
	
	
}
