/*
 * Stores and reads the current theme, arrow style and background alpha as name/value rows through
 * a content provider, and applies the chosen theme to views. Most setters take one of three paths.
 * "default" uses the plain drawable resources. "pink" uses resources named with a "_pink" or
 * "_bg_pink" suffix. Other theme names tint a resource's shape with colors looked up by name as
 * "<theme>_normal" and "<theme>_pressed". Tinting copies a bitmap, extracts its alpha mask and
 * paints that mask in the theme color over the copy. A single ContentResolver, taken from the
 * first context passed in, is cached statically and serves every later query, insert and update.
 */
package com.hi.tools.studio.control.center.prefs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hi.tools.studio.control.center.ControlSettingUris;

public class ThemeManager {
    /**
     * Set once by getContentResolver and then reused, even when a later call passes a different
     * context.
     */
    private static ContentResolver mContentResolver;

    public static String stripArrowSuffix(String strArrowName) {
        try {
            // Cuts from the last underscore onward, so "arrow_up_red" gives "arrow_up". With no
            // underscore, lastIndexOf returns -1 and substring throws, so the name comes back
            // unchanged. A null name also reaches the catch and returns null.
            return strArrowName.substring(0, strArrowName.lastIndexOf("_"));
        } catch (Exception e) {
            return strArrowName;
        }
    }

    public static String getCurrentTheme(Context context) {
        String theme = queryCurrentTheme(context);

        // Either no "current_theme" row exists or its value is null; both read as the default
        // theme.
        if (theme == null) {
            theme = "default";
        }

        return theme;
    }

    private static String queryCurrentTheme(Context context) {
        // Rows are matched on their "name" column, and the first match's "value" column is the
        // result.
        Cursor cursor = getContentResolver(context).query(ControlSettingUris.CONTENT_URI, null,
                "name = ?", new String[]{"current_theme"}, null);
        // moveToFirst is false when no row matches. The cursor is closed on both the found and the
        // not-found paths.
        if (cursor != null && cursor.moveToFirst()) {
            String theme = cursor.getString(cursor.getColumnIndex("value"));
            cursor.close();
            return theme;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    public static int getAlpha(Context context) {
        String alpha = queryAlphaSetting(context);
        // A missing "alpa_bg" row gives 166. A stored value that is not a decimal integer makes
        // parseInt throw NumberFormatException.
        return alpha != null ? Integer.parseInt(alpha) : 166;
    }

    private static String queryAlphaSetting(Context context) {
        Cursor cursor = getContentResolver(context).query(ControlSettingUris.CONTENT_URI, null,
                "name = ?", new String[]{"alpa_bg"}, null);
        if (cursor != null && cursor.moveToFirst()) {
            String alpha = cursor.getString(cursor.getColumnIndex("value"));
            cursor.close();
            return alpha;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    public static String getCurrentArrow(Context context) {
        String arrow = queryCurrentArrow(context);

        if (arrow == null) {
            // The fallback has a leading underscore because buildArrowName appends the arrow value
            // straight onto a resource name: "arrow" with "_default" becomes "arrow_default".
            arrow = "_default";
        }

        return arrow;
    }

    private static String queryCurrentArrow(Context context) {
        Cursor cursor = getContentResolver(context).query(ControlSettingUris.CONTENT_URI, null,
                "name = ?", new String[]{"current_arrow"}, null);
        if (cursor != null && cursor.moveToFirst()) {
            String arrow = cursor.getString(cursor.getColumnIndex("value"));
            cursor.close();
            return arrow;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    private static ContentResolver getContentResolver(Context context) {
        // The resolver is taken from the first context seen; later contexts are ignored.
        if (mContentResolver == null) {
            mContentResolver = context.getContentResolver();
        }
        return mContentResolver;
    }

    public static Bitmap tintBitmap(Context context, int resId, int themeColor) {
        Bitmap inputBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // Decoded resources are immutable, so a mutable ARGB_8888 copy is needed before a Canvas
        // can draw on it.
        Bitmap mutableBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // extractAlpha gives a mask holding only each pixel's transparency, with no color.
        Bitmap alphaBitmap = mutableBitmap.extractAlpha();
        Canvas canvas = new Canvas(mutableBitmap);
        Paint paint = new Paint();
        paint.setColor(themeColor);
        float left = 0;
        float top = 0;
        // Drawing an alpha mask with a Paint fills it with the paint color. Opaque pixels of the
        // copy become themeColor and transparent ones stay clear, so a white icon tinted red keeps
        // its outline and edges.
        canvas.drawBitmap(alphaBitmap, left, top, paint);
        return mutableBitmap;
    }

    /**
     * Tints like tintBitmap but finds the drawable by name. It returns null when the name is
     * unknown, because getIdentifier gives 0, and also when an OutOfMemoryError hits decoding or
     * copying.
     */
    public static Bitmap loadTintedBitmap(Context context, String strResName, int themeColor) {
        Bitmap mutableBitmap = null;

        try {
            Resources res = context.getResources();
            int resId = res.getIdentifier(strResName, "drawable", context.getPackageName());

            if (resId != 0) {
                Bitmap inputBitmap = BitmapFactory.decodeResource(res, resId);
                mutableBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Bitmap alphaBitmap = mutableBitmap.extractAlpha();
                Canvas canvas = new Canvas(mutableBitmap);
                Paint paint = new Paint();
                paint.setColor(themeColor);
                float left = 0;
                float top = 0;
                canvas.drawBitmap(alphaBitmap, left, top, paint);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return mutableBitmap;
    }

    /**
     * Builds the play/pause style toggle that setMusicToggleImage wraps around two state
     * drawables.
     */
    public static StateListDrawable createToggleDrawable(Context context,
                                                         Drawable normalDrawable,
                                                         Drawable pressedDrawable) {

        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so the checked entry must come
        // before the empty catch-all. In the other order the empty set would match every state and
        // pressedDrawable would never show.
        drawable.addState(new int[]{android.R.attr.state_checked}, pressedDrawable);
        drawable.addState(new int[]{}, normalDrawable);

        return drawable;
    }

    /**
     * The result is never null: if either tinted bitmap fails to load, an empty StateListDrawable
     * with no states is returned.
     */
    public static StateListDrawable createStateDrawable(Context context, String strNameNoSuffix,
                                                        int normalColor, int pressedColor) {
        StateListDrawable drawable = new StateListDrawable();

        // The prefix gains fixed suffixes, so "icon" loads the drawables "icon_normal" and
        // "icon_pressed", each tinted with its own color.
        String normalName = strNameNoSuffix + "_normal";
        String pressedName = strNameNoSuffix + "_pressed";

        Bitmap normalBitmap = loadTintedBitmap(context, normalName, normalColor);
        Bitmap pressedBitmap = loadTintedBitmap(context, pressedName, pressedColor);
        if (normalBitmap != null && pressedBitmap != null) {
            BitmapDrawable normalDrawable = new BitmapDrawable(context.getResources(), normalBitmap);
            BitmapDrawable pressedDrawable = new BitmapDrawable(context.getResources(), pressedBitmap);
            // Pressed and selected both show the pressed bitmap. The empty state set goes last so
            // it acts only as the fallback.
            drawable.addState(new int[]{android.R.attr.state_pressed},
                    pressedDrawable);
            drawable.addState(new int[]{android.R.attr.state_selected},
                    pressedDrawable);
            drawable.addState(new int[]{},
                    normalDrawable);
        }

        return drawable;

    }

    public static void setViewBackground(Context context, View view, String strTheme) {
        Resources res = context.getResources();

        // "default" paints black. Every other theme, pink included, uses its "<theme>_normal"
        // color and leaves the background as it was when that color is not defined.
        if (!strTheme.equals("default")) {
            int colorId = getColorId(context, strTheme);
            if (colorId != 0) {
                view.setBackgroundColor(res.getColor(colorId));
            }
        } else {
            view.setBackgroundColor(Color.BLACK);
        }
    }

    public static void setButtonBackground(Context context, Button btn, String name, String strTheme) {
        Resources res = context.getResources();
        if (strTheme.equals("default")) {
            int resId = res.getIdentifier(name, "drawable", context.getPackageName());
            if (resId != 0) {
                btn.setBackgroundResource(resId);
            }

        } else if (strTheme.equals("pink")) {
            // Pink recurses with the name suffixed and the theme forced to "default", so "icon"
            // loads the plain drawable "icon_pink" untinted.
            setButtonBackground(context, btn, name + "_pink", "default");
        } else {
            // Other themes get the drawable tinted with "<theme>_normal", since a null state means
            // normal in getThemeDrawable.
            Drawable backgroundDrawable = getThemeDrawable(context, name, strTheme, null);
            if (backgroundDrawable != null) {
                btn.setBackgroundDrawable(backgroundDrawable);
            }
        }
    }

    public static void setImageWithTheme(Context context, ImageView imageView,
                                         int resId, String themeName) {

        Resources res = context.getResources();

        // Both "default" and "pink" show resId unchanged; only other themes tint it. No image is
        // set when "<theme>_normal" is missing.
        if (themeName.equals("default")) {
            imageView.setImageResource(resId);
        } else if (themeName.equals("pink")) {
            imageView.setImageResource(resId);
        } else {
            String normalName = themeName + "_normal";
            int colorId = res.getIdentifier(normalName, "color", context
                    .getPackageName());
            if (colorId != 0) {
                int normalColor = res.getColor(colorId);
                Bitmap bitmap = tintBitmap(context, resId, normalColor);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Only "default", "pink" and "black" change the image; any other theme name leaves it as it
     * was.
     */
    public static void setMusicToggleImage(Context context, ImageView imageView, String themeName) {

        Resources res = context.getResources();

        if (themeName.equals("default")) {
            int defaultToggleBackgroundResId = res.getIdentifier("hi_ctrl_music_play_toggle_bg", "drawable", context.getPackageName());
            if (defaultToggleBackgroundResId != 0) {
                imageView.setImageResource(defaultToggleBackgroundResId);
            }
        } else if (themeName.equals("pink")) {
            int pinkThemeToggleBackgroundResId = res.getIdentifier("hi_ctrl_music_play_toggle_bg_pink", "drawable", context.getPackageName());
            if (pinkThemeToggleBackgroundResId != 0) {
                imageView.setImageResource(pinkThemeToggleBackgroundResId);
            }
        } else if (themeName.equals("black")) {
            String normalName = themeName + "_normal";
            int normalColorId = res.getIdentifier(normalName, "color", context.getPackageName());

            String pressedName = themeName + "_pressed";
            int pressedColorId = res.getIdentifier(pressedName, "color", context.getPackageName());

            if (normalColorId != 0 && pressedColorId != 0) {
                int normalColor = res.getColor(normalColorId);
                int pressedColor = res.getColor(pressedColorId);

                // Each call loads the "_normal" and "_pressed" variants of play or pause, tinted
                // with the two theme colors.
                Drawable playDrawable = createStateDrawable(context, "hi_ctrl_music_play", normalColor, pressedColor);
                Drawable pauseDrawable = createStateDrawable(context, "hi_ctrl_music_pause", normalColor, pressedColor);

                if (playDrawable != null && pauseDrawable != null) {

                    // Play is the unchecked drawable and pause the checked one, so checking the
                    // view switches it to the pause icon.
                    StateListDrawable toggleDrawable = createToggleDrawable(context, playDrawable, pauseDrawable);
                    if (toggleDrawable != null) {
                        imageView.setImageDrawable(toggleDrawable);
                    }
                }
            }

        }
    }

    /**
     * "default" tries "<name>_bg" and falls back to the plain name. "pink" uses only
     * "<name>_bg_pink", with no fallback. Other themes need both the normal and the pressed color
     * defined before anything is set.
     */
    public static void setImageBackground(Context context, ImageView imageView,
                                          String name, String themeName) {
        Resources res = context.getResources();

        if (themeName.equals("pink")) {
            int resId = res.getIdentifier(name + "_bg_pink", "drawable",
                    context.getPackageName());
            if (resId != 0) {
                imageView.setImageResource(resId);
            }
        } else if (themeName.equals("default")) {
            int resId = res.getIdentifier(name + "_bg", "drawable",
                    context.getPackageName());
            if (resId != 0) {
                imageView.setImageResource(resId);
            } else {
                int defaultResId = res
                        .getIdentifier(name, "drawable", context
                                .getPackageName());
                if (defaultResId != 0) {
                    imageView.setImageResource(defaultResId);
                }
            }
        } else {
            String normalName = themeName + "_normal";
            int colorId = res.getIdentifier(normalName, "color", context
                    .getPackageName());
            String pressedName = themeName + "_pressed";
            int pressedColorId = res.getIdentifier(pressedName, "color", context
                    .getPackageName());

            if (colorId != 0 && pressedColorId != 0) {
                int normalColor = res.getColor(colorId);
                int pressedColor = res.getColor(pressedColorId);

                Drawable drawable = createStateDrawable(context, name, normalColor, pressedColor);
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
        }
    }

    public static void setSeekBarStyle(Context context, SeekBar seekBar, String name, String themeName) {
        Resources res = context.getResources();
        // Non-default themes, pink included, look up "<name>_<theme>", so "seek" in theme "black"
        // reads "seek_black". The progress drawable is left unchanged when that drawable does not
        // exist.
        if (!themeName.equals("default")) {
            int resId = res.getIdentifier(name + "_" + themeName, "drawable",
                    context.getPackageName());
            if (resId != 0) {
                seekBar.setProgressDrawable(res.getDrawable(resId));
            }
        } else {
            int resId = res.getIdentifier(name, "drawable", context
                    .getPackageName());
            if (resId != 0) {
                seekBar.setProgressDrawable(res.getDrawable(resId));
            }
        }
    }


    public static void setTextThemeColor(Context context, TextView textView, String themeName) {
        Resources res = context.getResources();

        // The default theme leaves the text color as it is; other themes apply "<theme>_normal"
        // only when that color exists.
        if (!themeName.equals("default")) {
            int colorId = getColorId(context, themeName);
            if (colorId != 0) {
                int color = res.getColor(colorId);
                textView.setTextColor(color);
            }
        }
    }

    /**
     * A null state means the "normal" color; otherwise "<theme>_<state>" supplies the tint, and a
     * missing color gives null. The default theme returns the untinted drawable by name.
     */
    public static Drawable getThemeDrawable(Context context, String strResName, String strTheme, String state) {
        Drawable resDrawable = null;
        Resources resource = context.getResources();

        if (!strTheme.equals("default")) {
            // A null state and the state "normal" pick the same color, "<theme>_normal".
            if (state == null) {
                String colorName = strTheme + "_" + "normal";
                int id = resource.getIdentifier(colorName, "color", context.getPackageName());
                if (id != 0) {
                    int color = resource.getColor(id);
                    resDrawable = new BitmapDrawable(resource, loadTintedBitmap(context, strResName, color));
                }
            } else {
                String colorName = strTheme + "_" + state;
                int id = resource.getIdentifier(colorName, "color", context.getPackageName());
                if (id != 0) {
                    int color = resource.getColor(id);
                    resDrawable = new BitmapDrawable(resource, loadTintedBitmap(context, strResName, color));
                }
            }

        } else {
            int id = resource.getIdentifier(strResName, "drawable", context.getPackageName());
            resDrawable = resource.getDrawable(id);
        }

        return resDrawable;
    }

    /**
     * Works like setButtonBackground but for an ImageView's image. Pink recurses as default with
     * "_pink" appended, and other themes show the named drawable tinted with "<theme>_normal".
     */
    public static void setImageTheme(Context context, ImageView imageView, String strResName, String strTheme) {
        Resources resource = context.getResources();
        if (strTheme.equals("default")) {
            int resId = resource.getIdentifier(strResName, "drawable", context.getPackageName());
            if (resId != 0) {
                imageView.setImageResource(resId);
            }
        } else if (strTheme.equals("pink")) {
            setImageTheme(context, imageView, strResName + "_pink", "default");
        } else {
            String normalName = strTheme + "_normal";
            int id = resource.getIdentifier(normalName, "color", context.getPackageName());
            if (id != 0) {
                int normalColor = resource.getColor(id);
                Bitmap bitmap = loadTintedBitmap(context, strResName, normalColor);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Insert-or-update keyed by "alpa_bg". It inserts a new row when the query finds none, and
     * otherwise updates the value of every row with that name.
     */
    public static void saveAlpha(Context context, int alpha) {
        ContentValues cv = new ContentValues();
        // Stored as a decimal string, so 200 becomes "200", which getAlpha parses back.
        String str = Integer.toString(alpha);
        cv.put("value", str);

        String alphaStr = queryAlphaSetting(context);

        if (alphaStr == null) {
            cv.put("name", "alpa_bg");
            getContentResolver(context).insert(ControlSettingUris.CONTENT_URI, cv);
        } else {
            String where = "name = ?";
            getContentResolver(context).update(ControlSettingUris.CONTENT_URI, cv, where, new String[]{"alpa_bg"});
        }
    }

    /**
     * Only pink changes the name, to "<name>_pink"; every other theme, default included, resolves
     * the plain name.
     */
    public static int getThemeResId(Context context, String strResName, String strTheme) {
        Resources resource = context.getResources();
        // The -1 is always overwritten, so an unknown name yields 0 from getIdentifier, not -1.
        int resId = -1;
        if (strTheme.equals("pink")) {
            resId = resource.getIdentifier(strResName + "_" + strTheme, "drawable", context.getPackageName());
        } else {
            resId = resource.getIdentifier(strResName, "drawable", context.getPackageName());
        }
        return resId;
    }

    public static Drawable getBackgroundDrawable(Context context, String strResName, String strTheme) {
        Drawable resDrawable = null;
        Resources resource = context.getResources();

        // "default" returns "<name>_bg", or null when that drawable is absent.
        if (strTheme.equals("default")) {
            int id = resource.getIdentifier(strResName + "_bg", "drawable", context.getPackageName());
            if (id != 0) {
                resDrawable = resource.getDrawable(id);
            }
        } else {
            if (strTheme.equals("pink")) {
                int id = resource.getIdentifier(strResName + "_bg_pink", "drawable", context.getPackageName());
                if (id != 0) {
                    resDrawable = resource.getDrawable(id);
                } else {
                    // Pink with no "_bg_pink" variant recurses into the default branch and so
                    // falls back to "<name>_bg".
                    resDrawable = getBackgroundDrawable(context, strResName, "default");
                }
            } else {
                String normalName = strTheme + "_" + "normal";
                int normalId = resource.getIdentifier(normalName, "color", context.getPackageName());
                String pressedName = strTheme + "_" + "pressed";
                int pressedId = resource.getIdentifier(pressedName, "color", context.getPackageName());

                // Other themes get a pressed/normal state drawable, and null when either color is
                // undefined.
                if (normalId != 0 && pressedId != 0) {
                    int normalColor = resource.getColor(normalId);
                    int pressedColor = resource.getColor(pressedId);
                    resDrawable = createStateDrawable(context, strResName, normalColor, pressedColor);
                }
            }

        }

        return resDrawable;
    }

    /**
     * Tries the arrow-specific name first, then the bare strResName, and returns 0 when neither
     * exists. For example, ("arrow", "_red") tries "arrow_red" and then "arrow".
     */
    public static int getArrowResId(Context context, String strResName, String strArrow) {
        int arrowId = -1;
        Resources resource = context.getResources();
        String arrowName = buildArrowName(strResName, strArrow);
        arrowId = resource.getIdentifier(arrowName, "drawable",
                context.getPackageName());
        if (arrowId == 0) {
            arrowName = strResName;
            arrowId = resource.getIdentifier(arrowName, "drawable",
                    context.getPackageName());
        }

        return arrowId;
    }

    public static String buildArrowName(String oldName, String arrowSuffix) {
        String strNewName = null;
        // The "_superman" arrow ignores oldName and always maps to one fixed drawable name.
        if (arrowSuffix.equals("_superman")) {
            strNewName = "controls_center_arrow_upward_superman";
        } else {
            strNewName = oldName + arrowSuffix;
        }
        return strNewName;
    }

    public static int getThemeColor(Context context, String strTheme) {
        Resources res = context.getResources();
        int color = -1;
        // Makes the same choice as setViewBackground: black for "default", otherwise the
        // "<theme>_normal" color.
        if (!strTheme.equals("default")) {
            String colorName = strTheme + "_" + "normal";
            int colorResId = res.getIdentifier(colorName, "color", context.getPackageName());
            color = res.getColor(colorResId);
        } else {
            color = Color.BLACK;
        }

        return color;
    }

    public static int getControlCenterBgId(Context context, String strTheme) {
        int resId = -1;
        Resources res = context.getResources();
        // Every theme, default included, is looked up by prefix, so "default" needs a drawable
        // named "control_center_bg_default". The -1 is overwritten, so a missing drawable gives 0.
        String strBgName = "control_center_bg_" + strTheme;
        resId = res.getIdentifier(strBgName, "drawable", context.getPackageName());
        return resId;
    }

    public static int getColorId(Context context, String strTheme) {
        String colorName = strTheme + "_" + "normal";
        Resources res = context.getResources();
        // 0 means the theme has no "<theme>_normal" color; setViewBackground and setTextThemeColor
        // test for 0 before calling getColor.
        int colorId = res.getIdentifier(colorName, "color", context.getPackageName());
        return colorId;
    }

    /**
     * Same insert-or-update as saveAlpha, keyed by "current_arrow". The name is stored as given
     * and later appended by buildArrowName, so values take the underscore form, such as
     * "_default".
     */
    public static void saveArrow(Context context, String name) {
        ContentValues cv = new ContentValues();
        cv.put("value", name);

        String arrowName = queryCurrentArrow(context);

        if (arrowName == null) {
            cv.put("name", "current_arrow");
            getContentResolver(context).insert(ControlSettingUris.CONTENT_URI, cv);
        } else {
            String where = "name = ?";
            getContentResolver(context).update(ControlSettingUris.CONTENT_URI, cv, where, new String[]{"current_arrow"});
        }
    }

    /**
     * Same insert-or-update as saveAlpha, keyed by "current_theme", which getCurrentTheme reads
     * back.
     */
    public static void saveTheme(Context context, String name) {

        ContentValues cv = new ContentValues();
        cv.put("value", name);

        String theme = queryCurrentTheme(context);

        if (theme == null) {
            cv.put("name", "current_theme");
            getContentResolver(context).insert(ControlSettingUris.CONTENT_URI, cv);
        } else {
            String where = "name = ?";
            getContentResolver(context).update(ControlSettingUris.CONTENT_URI, cv, where, new String[]{"current_theme"});
        }
    }

}
