/*
 * Builds one page of the shortcut panel, where each slot becomes an ImageView. A slot shows an add
 * placeholder, a themed named icon, or a greyscale bitmap layered over a themed background. Its
 * click action is taken from the panel's listener map, else it launches the item's intent, or it
 * is a show-app action for an empty slot. Each slot also gets a long-press that opens the app
 * picker. setItems pads the list to five, so a short page is still full.
 */
package com.hi.tools.studio.control.center.panel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.intent.BitmapUtil;
import com.hi.tools.studio.control.center.panel.shortcut.IntentShortcut;
import com.hi.tools.studio.control.center.panel.shortcut.ShortcutItem;
import com.hi.tools.studio.control.center.panel.shortcut.ShowAppOnClick;
import com.hi.tools.studio.control.center.prefs.ThemeManager;
import com.hi.tools.studio.control.center.widget.ListAdapterBase;
import com.hi.tools.studio.control.center.widget.VerticalViewPager;
import com.hi.tools.studio.control.center.widget.ViewPager;

import java.util.ArrayList;

public class ShortcutPagerAdapter extends ListAdapterBase {
	
	/**
	 * Page this adapter serves; with five slots per page it turns a position into a global slot
	 * id.
	 */
	int pageIndex;
	
	/**
	 * Holds the bitmap of the most recently decoded icon only; each getView that decodes one
	 * overwrites it.
	 */
	Bitmap mBitmap;
	
	ArrayList items;

	final ShortcutPanel owner;

	public ShortcutPagerAdapter(ShortcutPanel panel, int pageIndex) {
		this.owner = panel;
		this.pageIndex = pageIndex;
	}

	@Override
	public View getView(int location, ViewGroup parent) {
		// Example: page 2, position 3 gives id 13; the id is set on the view and passed to both
		// the click and the long-press handlers.
		int itemId = pageIndex*5 + location;
		ShortcutItem item = (ShortcutItem)items.get(location);
		ImageView imageView = new ImageView(owner.mContext);
		imageView.setId(itemId);
		
		// An item without an intent is an empty slot, such as the padding entries added by
		// setItems.
		if (item.getIntent() == null) {
			imageView.setImageDrawable(owner.mContext.getResources().getDrawable(R.drawable.ic_shortcut_add));
			ThemeManager.setImageBackground(owner.mContext, imageView, ThemeManager.stripArrowSuffix("add_bg"), ThemeManager.getCurrentTheme(owner.mContext));
		} else if (item.getIconType() == 1) {
			ThemeManager.setImageBackground(owner.mContext, imageView, ThemeManager.stripArrowSuffix(item.getIconName()), ThemeManager.getCurrentTheme(owner.mContext));
		} else {
			mBitmap = BitmapFactory.decodeByteArray(item.getIconBytes(), 0, item.getIconBytes().length);
			mBitmap = BitmapUtil.zoomBitmap(mBitmap,
					(int)owner.mContext.getResources().getDimension(R.dimen.icon_width),
					(int)owner.mContext.getResources().getDimension(R.dimen.icon_height));
			BitmapDrawable bd = new BitmapDrawable(mBitmap);
			ColorMatrix matrix = new ColorMatrix();
			// Saturation 0 turns the decoded icon into greyscale.
			matrix.setSaturation(0);
			ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

			bd.setColorFilter(filter);

			imageView.setImageDrawable(bd);

			// Falls back to the built-in background when the theme supplies none.
			Drawable background = ThemeManager.getBackgroundDrawable(owner.mContext, "quick_launch", ThemeManager.getCurrentTheme(owner.mContext));
			if(background == null)
				background = owner.mContext.getResources().getDrawable(R.drawable.quick_launch_off);

			Drawable[] drawables = {background, bd};
			LayerDrawable layerDrawable = new LayerDrawable(drawables);
			layerDrawable.setLayerInset(0, 0, 0, 0, 0);
			int padding = (int) owner.mContext.getResources().getDimension(R.dimen.icon_launch_padding);
			// Layer 0 fills the view and layer 1 is inset by the padding on all four sides, so the
			// icon sits inside its background.
			layerDrawable.setLayerInset(1, padding, padding, padding, padding);
			imageView.setImageDrawable(layerDrawable);
		}
		
		imageView.setClickable(true);
		
		Intent intent = item.getIntent();
		if (intent != null) {
			// The intent's action is the lookup key; a listener registered on the panel takes
			// precedence over launching the intent directly.
			View.OnClickListener listener = owner.getClickListener(item.getIntent().getAction());
			if (listener != null) {
				Log.e("janedoe", "found listener in map");
				imageView.setOnClickListener(listener);
			} else {
				Log.e("janedoe", "NOT found listener in map");
				imageView.setOnClickListener(new IntentShortcut(intent));
			}
		} else {
			// For an empty slot the visible page index is saved on the panel when the view is
			// built.
			if (owner.pagerContainer instanceof ViewPager) {
				ViewPager viewPager = (ViewPager) owner.pagerContainer;
				owner.currentPage = viewPager.getCurrentItem();
			} else if (owner.pagerContainer instanceof VerticalViewPager) {
				VerticalViewPager verticalViewPager = (VerticalViewPager) owner.pagerContainer;
				owner.currentPage = verticalViewPager.getCurrentItem();
			}
			imageView.setOnClickListener(new ShowAppOnClick(itemId));
		}
		
		imageView.setOnLongClickListener(new ShortcutLongClickListener(this, itemId));
		
		return imageView;
	}

	/**
	 * Pads the caller's list in place up to five entries with one shared empty ShortcutItem; lists
	 * of five or more are left unchanged. Example: three items gain two references to the same
	 * empty item.
	 */
	public void setItems(ArrayList shortcutItems) {
		items = shortcutItems;
		int length = items.size();
		if (shortcutItems.size() < 5) {
			ShortcutItem shortcutItem = new ShortcutItem();
			for (int count = 0; count < 5 - length; count++) {
				items.add(shortcutItem);
			}
		}
	}

	@Override
	public int getCount() {
		// Requires setItems to have run first, since items starts null.
		return items.size();
	}
}
