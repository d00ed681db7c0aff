/*
 * Screen for choosing a music player style from a single-choice list fed by MusicPlayerAdapter.
 * Each onResume first runs updateState, which handles the album banner and the pro prompt. It then
 * posts LoadPlayersTask to mHandler, so the player list loads after the current message finishes.
 * installedPlayers and musicInstalled are fields that those helper classes receive this activity
 * to work with.
 */
package com.hi.tools.studio.control.center.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.hi.tools.studio.control.center.ControlsApplication;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.intent.AppUtils;
import com.hi.tools.studio.control.center.intent.BitmapUtil;
import com.hi.tools.studio.control.center.widget.ItemListAdapter;
import com.hi.tools.studio.control.center.widget.SingleChoice;

import java.util.ArrayList;

public class MusicPlayerSettings extends Activity {
    /**
     * Checked in array order. The first installed package sets musicInstalled.
     */
    static final String[] PACKAGE_NAMES = {"com.caldalin.free.music",
        "com.caldalin.music"};

    Button closeButton;
    View proPromptView;
    ImageView albumImage;
    SharedPreferences prefs;
    ItemListAdapter choiceAdapter;
    SingleChoice choice;
    Handler mHandler = new MusicPlayerHandler(this);
    ArrayList installedPlayers = new ArrayList();
    /**
     * Only ever set to true here, so once a package is found it stays true on later resumes.
     */
    boolean musicInstalled = false;

    void postRefresh() {
        // Queues the task on the handler's looper instead of running it now, so it runs after
        // onResume returns.
        mHandler.post(new LoadPlayersTask(this));
    }

    void updateState() {
        // Only without the pro key does this scan for the packages and scale the default banner to
        // the card size. The prompt view is set to GONE in both branches.
        if (!ControlsApplication.isProKeyInstalled) {
            for (int i = 0, len = PACKAGE_NAMES.length; i < len; i++) {
                if (AppUtils.isPackageInstalled(this, PACKAGE_NAMES[i])) {
                    musicInstalled = true;
                    break;
                }
            }
            final Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.default_album_art_banner_middle);
            // getDimension returns pixels as a float. The cast drops the fraction before the
            // bitmap is scaled.
            albumImage.setImageBitmap(BitmapUtil.zoomBitmap(srcBitmap,
                    (int) this.getResources().getDimension(R.dimen.music_player_card_width),
                    (int) this.getResources().getDimension(R.dimen.music_player_card_height)));
            proPromptView.setVisibility(View.GONE);
        } else {
            proPromptView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_panel_music_settings);
        prefs = getSharedPreferences("control_center_settings", MODE_PRIVATE);
        closeButton = (Button) findViewById(R.id.settings_back);
        closeButton.setOnClickListener(new MusicPlayerBackListener(this));
        choice = (SingleChoice) findViewById(R.id.music_settings_style);
        choice.setOnSelectListener(new MusicPlayerSelectListener(this));
        choiceAdapter = new MusicPlayerAdapter(this);
        choice.setAdapter(choiceAdapter);
        proPromptView = findViewById(R.id.music_player_prompt_to_get_pro);
        albumImage = (ImageView)findViewById(R.id.music_player_album_show);
        proPromptView.setOnClickListener(new MusicAppMarketListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.control_panel_right_in, R.anim.control_panel_right_out);
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before postRefresh, so musicInstalled is already set when the posted task runs.
        updateState();
        postRefresh();
    }
}
