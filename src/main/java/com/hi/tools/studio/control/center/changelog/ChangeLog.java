/*
 * Shows release notes from the release_notes XML resource as HTML in a WebView inside a
 * ReleaseNotesDialog. show looks up the resources, and buildHtml walks the XML, turning each
 * matching release element into an HTML section through appendRelease. The dialog is shown only if
 * at least one release matched. A forversion of 0 takes every release, and any other value only
 * the release whose versioncode equals it. A purchase button that opens billing is added only when
 * the pro key isn't installed and the device language isn't zh.
 */
package com.hi.tools.studio.control.center.changelog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.text.format.DateFormat;
import android.util.Log;
import android.webkit.WebView;

import com.hi.tools.studio.control.center.ControlsApplication;
import com.hi.tools.studio.control.center.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ChangeLog {
	/**
	 * Not assigned in this class; VersionChangeLog calls it with a null dialog after its show when
	 * a subclass or caller has set it.
	 */
	protected DialogInterface.OnDismissListener dismissListener;
	private final Context mContext;
	/**
	 * Placed into each page's head by buildStyle.
	 */
	private String styleSheet = "h1 { margin-left: 10px; font-size: 12pt; color: #006b9a; margin-bottom: 0px;}"
			+ "li { margin-left: 0px; font-size: 12pt; padding-top: 10px; }" + "ul { padding-left: 30px; margin-top: 0px; }";

	public ChangeLog(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Parses an MM/dd/yyyy string and prints it in the device's date format; text that fails to
	 * parse comes back unchanged.
	 */
	private String formatDate(String inputDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		try {
			Date date = sdf.parse(inputDate);
			return DateFormat.getDateFormat(getContext()).format(date);
		} catch (ParseException pe) {}
		return inputDate;
	}

	/**
	 * Every release tag's versioncode goes through Integer.parseInt, so it must be numeric or a
	 * NumberFormatException leaves this method. Parser errors return an empty string, as does a
	 * document with no matching release, and show then displays nothing. The parser is closed in
	 * every case.
	 */
	private String buildHtml(int res, Resources resources, int forversion) {
		StringBuilder sb = new StringBuilder();
		sb.append("<html><head>").append(buildStyle()).append("</head><body>");
		XmlResourceParser xml = resources.getXml(res);
		boolean done = false;
		try {
			int eventType;
			for (eventType = xml.getEventType(); eventType != XmlResourceParser.END_DOCUMENT; eventType = xml.next()) {
				if ((eventType == XmlResourceParser.START_TAG) && (xml.getName().equals("release"))) {
					int version = Integer.parseInt(xml.getAttributeValue(null, "versioncode"));
					if ((forversion == 0) || (version == forversion)) {
						appendRelease(sb, xml);
						done = true;
					}
				}
			}
		} catch (XmlPullParserException e) {
			Log.e("ChangeLogDialog", e.getMessage(), e);
			return "";
		} catch (IOException e) {
			Log.e("ChangeLogDialog", e.getMessage(), e);
			return "";
		} finally {
			xml.close();
		}
		sb.append("</body></html>");
		return done ? sb.toString() : "";
	}

	/**
	 * Called with the parser on a release start tag; it writes the heading and the optional date
	 * and summary, then advances until an END_TAG not named change. For each change start tag it
	 * steps once and reads the text, so a change element must hold plain text to produce an item.
	 */
	private void appendRelease(StringBuilder sb, XmlPullParser xml) throws IOException, XmlPullParserException {
		sb.append("<h1>Release: ").append(xml.getAttributeValue(null, "version")).append("</h1>");
		if (xml.getAttributeValue(null, "date") != null) sb.append("<span class='date'>").append(formatDate(xml.getAttributeValue(null, "date")))
				.append("</span>");
		if (xml.getAttributeValue(null, "summary") != null) sb.append("<span class='summary'>").append(xml.getAttributeValue(null, "summary"))
				.append("</span>");
		sb.append("<ul>");
		for (int eventType = xml.getEventType(); (eventType != XmlResourceParser.END_TAG) || (xml.getName().equals("change")); eventType = xml.next()) {
			if ((eventType == XmlResourceParser.START_TAG) && (xml.getName().equals("change"))) {
				xml.next();
				sb.append("<li>" + xml.getText() + "</li>");
			}
		}
		sb.append("</ul>");
	}

	private String buildStyle() {
		return String.format("<style type=\"text/css\">%s</style>", new Object[] {this.styleSheet});
	}

	protected Context getContext() {
		return this.mContext;
	}

	public void show() {
		show(0);
	}

	/**
	 * Looks up this package's resources through the package manager and returns quietly if the
	 * package can't be found.
	 */
	protected void show(int forversion) {
		String title = null;
		String ok = null;
		String appName = this.mContext.getPackageName();
		Resources resources;
		try {
			resources = this.mContext.getPackageManager().getResourcesForApplication(appName);
		} catch (PackageManager.NameNotFoundException nnfe) {
			return;
		}
		title = resources.getString(R.string.changelog_title);
		String html = buildHtml(R.xml.release_notes, resources, forversion);

		ok = resources.getString(R.string.ok_button);
		// An empty string means no release matched or parsing failed, so no dialog is built.
		if (html.length() != 0) {
			WebView web = new WebView(this.mContext);
			web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
			ReleaseNotesDialog release = new ReleaseNotesDialog(this.mContext);
			// The OK text becomes the negative button with a listener that does nothing; the
			// dialog dismisses itself after any button.
			release.setCustomView(web).setTitle(title).setNegativeButton(R.string.ok_button, new NoOpClickListener(this));
			String lang = getContext().getResources().getConfiguration().locale.getLanguage();
			if (!ControlsApplication.isProKeyInstalled && !"zh".equals(lang)) release.setPositiveButton(R.string.pro_key_purchase, new StartActivityClickListener(this));
			release.show();
		}
	}
}
