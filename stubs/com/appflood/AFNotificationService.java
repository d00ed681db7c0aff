// Stand-in for the ad network SDK (com.appflood), which cannot be had: the timing of its notification
// checks (in ms). Nothing starts a service here; the caller drives AppFloodNotifier itself.
package com.appflood;

public class AFNotificationService {
	public static int firstDelay = 0;
	public static int checkInterval = 10000;
}
