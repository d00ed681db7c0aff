/*
 * Checks that application startup clears the static pro-key flag, so a fresh install never begins
 * unlocked even if the flag was left set.
 */
package com.hi.tools.studio.control.center;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ControlsApplicationTest {
	@Test
	public void freshInstallStartsWithoutTheProKey() {
		ControlsApplication.isProKeyInstalled = true;
		RuntimeEnvironment.getApplication().onCreate();
		assertFalse(ControlsApplication.isProKeyInstalled);
	}
}
