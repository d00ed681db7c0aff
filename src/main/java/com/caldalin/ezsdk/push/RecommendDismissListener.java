/*
 * Runs when the recommendation dialog closes. It clears the dialog hold, stamps the item as pushed
 * now in the main-stay cache, and records one more display with the current time, which holds back
 * the next dialog for 24 hours. EasyPush.mActivity must still be set.
 */
package com.caldalin.ezsdk.push;

import android.content.DialogInterface;

class RecommendDismissListener implements DialogInterface.OnDismissListener {

   RecommendDismissListener(PushDialogTask owner, EasyPush.ApplicationItem item) {
      this.owner = owner;
      this.item = item;
   }

   private final EasyPush.ApplicationItem item;
   final PushDialogTask owner;

   @Override
   public void onDismiss(DialogInterface dialog) {
      EasyPush.setDialogHold("set when recommends on dismiss.", 0);

      EasyPush.refreshMainStayTimestamp(item);

      EasyPush
            .saveDisplayMainstayDialogInfo(EasyPush.mActivity);
   }

}
