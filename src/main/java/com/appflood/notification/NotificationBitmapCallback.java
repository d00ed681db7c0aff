/*
 * Listens for one image request: a received bitmap goes into the notifier's current RemoteViews at
 * the given view id, and the notification is re-posted if it is showing so the image appears.
 * Failures are only logged, leaving the view without an image.
 */
package com.appflood.notification;

import android.graphics.Bitmap;

import com.appflood.request.HttpRequest;
import com.appflood.request.RequestListener;
import com.appflood.util.Utils;

final class NotificationBitmapCallback implements RequestListener {
	private AppFloodNotifier owner;
	private int imageViewId;

	NotificationBitmapCallback(AppFloodNotifier owner, int imageViewId) {
		this.owner = owner;
		this.imageViewId = imageViewId;
	}

	@Override
	public final void onFinish(HttpRequest request) {
		Bitmap bitmap = request.getBitmap();
		// A view id of 0 or less means getResourceId did not find the view.
		if (bitmap != null && imageViewId > 0) {
			owner.notification.contentView.setImageViewBitmap(imageViewId,
					bitmap);
			// When not showing, the bitmap is kept in the view but not posted.
			if (owner.isShowing) {
				owner.notificationManager.notify(
						AppFloodNotifier.notificationId, owner.notification);
			}
		}
	}

	@Override
	public final void onFailure(int statusCode) {
		Utils.log("notificaion bitmap request failed statusCode = " + statusCode);
	}
}
