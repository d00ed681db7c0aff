/*
 * Activity that lists questions and answers read from an XML resource; each element at depth 2
 * becomes a collapsed QandAItem built from its title and content attributes. The adapter reads the
 * items list through this activity, so loadItems runs before the list gets the adapter. Tapping a
 * row goes to QandAItemClickListener, and the close button finishes the activity.
 */
package com.hi.tools.studio.control.center.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.hi.tools.studio.control.center.R;

import java.util.ArrayList;
import java.util.List;

public class QandAActivity extends Activity implements
		View.OnClickListener {
	List items;
	QandAAdapter adapter;
	private ListView listView;
	private Button closeButton;

	// reads title/content pairs from the second level of the XML resource
	private void loadItems() {
		items = new ArrayList();
		Resources resources = getResources();
		XmlResourceParser parser = resources.getXml(R.xml.q_and_a);
		try {
			// The loop calls next() until END_DOCUMENT; only START_TAG events are acted on, and
			// every other event type just moves to the next one.
			int eventType = parser.next();
			String title;
			while (true) {
				if (eventType != XmlResourceParser.START_DOCUMENT) {
					if (eventType != XmlResourceParser.START_TAG) {
						if (eventType != XmlResourceParser.END_TAG
								&& eventType != XmlResourceParser.TEXT) {
							if (eventType == XmlResourceParser.END_DOCUMENT) {
								return;
							}
						}

					} else {
						// The root element is at depth 1, so depth 2 picks its direct children;
						// for example, <items><item title=".." content=".."/></items> gives one
						// item for each <item>.
						switch (parser.getDepth()) {
						case 2:
							// A missing attribute comes back as null and is stored that way.
							title = parser.getAttributeValue(null, "title");
							String content = parser.getAttributeValue(null, "content");
							items.add(new QandAItem(this, title, content, false));
							break;
						default:
							break;
						}
					}
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.d("pop", e.getLocalizedMessage());
		} finally {
			parser.close();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.caldalin_dialog_close_btn:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.q_and_a);
		listView = (ListView) findViewById(R.id.q_and_a_list);
		// The adapter exists before items does, but it only reads activity.items when the list
		// asks for data, which happens after loadItems.
		adapter = new QandAAdapter(this, this);
		loadItems();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new QandAItemClickListener(this));
		closeButton = (Button) findViewById(R.id.caldalin_dialog_close_btn);
		closeButton.setOnClickListener(this);
		((TextView) findViewById(R.id.caldalin_msgbox_message_text))
				.setText(R.string.qanda_title);
	}
}
