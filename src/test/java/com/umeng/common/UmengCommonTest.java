/*
 * Tests StringCompressor by inflating its output back with java.util.zip.Inflater, and checks the
 * notification id lookups against the app's generated R constants, with Robolectric supplying the
 * application Context.
 */
package com.umeng.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.hi.tools.studio.control.center.R;
import com.umeng.common.compress.StringCompressor;
import com.umeng.common.notification.DownloadNotificationIds;
import com.umeng.common.notification.NotificationViewIds;

import java.util.zip.Inflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UmengCommonTest {

	@Test
	public void compressDeflatesAndEmptyGivesNull() throws Exception {
		String text = "control center control center control center";
		byte[] packed = StringCompressor.compress(text, "UTF-8");
		// compress also records its output length in a static field, so this ties that field to
		// the returned array.
		assertEquals(packed.length, StringCompressor.lastCompressedLength);
		Inflater inflater = new Inflater();
		inflater.setInput(packed);
		// The text is 44 ASCII bytes in UTF-8, so 200 bytes hold it in a single inflate call.
		byte[] out = new byte[200];
		// Decoding only the count that inflate returns rebuilds the text, so compress writes a
		// zlib stream that a default Inflater reads.
		assertEquals(text, new String(out, 0, inflater.inflate(out), "UTF-8"));
		// Empty input gives null, not an empty array.
		assertNull(StringCompressor.compress("", "UTF-8"));
	}

	@Test
	public void idLookupsFindTheDownloadNotification() {
		// Each lookup must resolve to the same id that the build put in R.
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(R.layout.umeng_common_download_notification, DownloadNotificationIds.getDownloadNotificationId(context));
		assertEquals(R.id.umeng_common_progress_text, NotificationViewIds.getProgressTextId(context));
		assertEquals(R.id.umeng_common_progress_bar, NotificationViewIds.getProgressBarId(context));
		assertEquals(R.id.umeng_common_title, NotificationViewIds.getTitleId(context));
		assertEquals(R.id.umeng_common_appIcon, NotificationViewIds.getAppIconId(context));
		assertEquals(R.id.umeng_common_description, NotificationViewIds.getDescriptionId(context));
	}
}
