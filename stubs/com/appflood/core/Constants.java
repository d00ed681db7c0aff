// Stand-in for the ad network SDK (com.appflood), which cannot be had: its addresses and texts.
// serverUrl is the setting that points the stand-in at a server; tests and the example point it at
// the local one (stubserver.LocalServer over stubs/com/appflood/res).
package com.appflood.core;

public class Constants {
	public static String serverUrl = System.getProperty("appflood.server", "http://ads.appflood.example/");
	public static String resourceUrl = serverUrl;
	public static String tickerText = "New app for you";
}
