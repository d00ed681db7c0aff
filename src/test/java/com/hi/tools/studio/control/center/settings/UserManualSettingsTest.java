/*
 * Opens the user manual and checks that it has five pages and that moving to page 2 disables the
 * third indicator dot while dot 0 stays enabled. Then skip must clear isFirstIn, start MyActivity
 * and finish the manual.
 */
package com.hi.tools.studio.control.center.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.hi.tools.studio.control.center.MyActivity;
import com.hi.tools.studio.control.center.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserManualSettingsTest {
	@Test
	public void pagesMoveTheIndicatorAndSkipOpensTheLauncher() {
		UserManualSettings s = Robolectric.buildActivity(UserManualSettings.class).setup().get();
		ViewPager pager = (ViewPager) s.findViewById(R.id.user_manual_viewpager);
		LinearLayout dots = (LinearLayout) s.findViewById(R.id.indicators);
		assertEquals(5, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		// The dot for the current page is the disabled one.
		assertFalse(dots.getChildAt(2).isEnabled());
		assertTrue(dots.getChildAt(0).isEnabled());

		s.findViewById(R.id.skip_button).performClick();
		// The default of true means only a stored false passes.
		assertFalse(s.getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));
		assertEquals(MyActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		assertTrue(s.isFinishing());
	}
}
