/*
 * Checks that the launcher's Q&A row starts QandAActivity, and that the activity lists six
 * questions whose answer rows expand and collapse on click, with a close button that finishes it.
 * Clicks are followed by a fresh getView call because a row's look is read back from the adapter
 * after the click.
 */
package com.hi.tools.studio.control.center.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hi.tools.studio.control.center.MyActivity;
import com.hi.tools.studio.control.center.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QandAActivityTest {

	@Test
	public void launcherRowOpensQandA() {
		// commit() writes synchronously, so the flag is stored before setupActivity creates
		// MyActivity.
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit(); // the manual was read
		MyActivity launcher = Robolectric.setupActivity(MyActivity.class);
		launcher.findViewById(R.id.main_row_qanda).performClick();
		// Robolectric records started intents on the shadow instead of launching them, so the
		// class name is read from the recorded intent.
		assertEquals(QandAActivity.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rowsExpandAndCollapseAndCloseFinishes() {
		QandAActivity activity = Robolectric.setupActivity(QandAActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.q_and_a_list);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("How do I open the control center?", ((QandAItem) list.getAdapter().getItem(0)).title);

		// A null convertView makes the adapter build a new row; before any click its answer text
		// is hidden.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(View.GONE, row.findViewById(R.id.q_and_a_item_subtitle).getVisibility());

		// Clicks position 0 with id 0; the row is then rebound through getView with itself as
		// convertView, so its visibility reflects the adapter's state after the click.
		list.performItemClick(row, 0, 0);
		row = list.getAdapter().getView(0, row, list);
		TextView answer = (TextView) row.findViewById(R.id.q_and_a_item_subtitle);
		assertEquals(View.VISIBLE, answer.getVisibility());
		assertTrue(answer.getText().toString().startsWith("Drag the handle"));
		// In the expanded state the default arrow is hidden and the alternate arrow shown in its
		// place.
		assertEquals(View.GONE, row.findViewById(R.id.q_and_a_item_arrow).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.q_and_a_item_arrow_bak).getVisibility());

		// A second click on the same row collapses it, hiding the answer again.
		list.performItemClick(row, 0, 0);
		row = list.getAdapter().getView(0, row, list);
		assertEquals(View.GONE, row.findViewById(R.id.q_and_a_item_subtitle).getVisibility());

		// The close button belongs to the activity's layout, not a row, and clicking it must
		// finish the activity.
		activity.findViewById(R.id.caldalin_dialog_close_btn).performClick();
		assertTrue(activity.isFinishing());
	}
}
