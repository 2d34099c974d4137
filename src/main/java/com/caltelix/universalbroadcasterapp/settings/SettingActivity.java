/*
 * Settings screen that stores two on/off switches in the PREFS SharedPreferences, opens the store
 * page for rating, and resets the chosen broadcaster. Each switch keeps an int flag
 * (NOTIFICATIONCHECK or UPDATECHECK, 1 on and 0 off) and a boolean recording that it was turned
 * off at least once. onCreate reads both to set the initial switch state, and onCheckedChanged
 * writes them back. NOTIFICATIONCHECK is the same key the push messaging service checks before it
 * shows a notification. Changing broadcaster removes these keys and USER_ID, sets
 * LinkConfig.SPLASHCHECK, and restarts MainActivity in a fresh task.
 */
package com.caltelix.universalbroadcasterapp.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;
import com.caltelix.universalbroadcasterapp.util.LinkConfig;

public class SettingActivity extends AppCompatActivity implements  CompoundButton.OnCheckedChangeListener{
    private static final String TAG = "SETTINGACTIVITY";

    @BindView(R.id.settingToolbar) Toolbar toolbar;
    @BindView(R.id.changeBroadcasterBtn) Button changeBroadcasterButton;
    @BindView(R.id.rateBtn) Button rateButton;
    @BindView(R.id.switchNotification)SwitchCompat notificationSwitch;
    @BindView(R.id.switchUpdate)SwitchCompat updateSwitch;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * These are cached from PREFS in onCreate. The Boolean fields say whether a switch was ever
     * turned off (default false), and the int fields hold the stored state (default 1, meaning
     * on).
     */
    Boolean notificationCheckBoolean;
    Boolean updateCheckBoolean;
    int getNotificationCheckBoolean;
    int getUpdateCheckBoolean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting_activity);
        ButterKnife.bind(this);

        toolbar.setTitle("Settings");
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorWhite));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        preferences = getSharedPreferences("PREFS", MODE_PRIVATE);
         editor = preferences.edit();
         notificationCheckBoolean = preferences.getBoolean("FIRSTNOTIFICATIONCHECK", false);
         updateCheckBoolean = preferences.getBoolean("FUPDATECHECK", false);
        Log.e("CHECk", "onCreate: "+notificationCheckBoolean);
         getNotificationCheckBoolean = preferences.getInt("NOTIFICATIONCHECK", 1);
         getUpdateCheckBoolean = preferences.getInt("UPDATECHECK", 1);

        changeBroadcasterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkConfig.SPLASHCHECK = true;
                // With these keys gone, both switches read as on again later, since their defaults
                // are false and 1.
                editor.remove("USER_ID");
                editor.remove("NOTIFICATIONCHECK");
                editor.remove("FIRSTNOTIFICATIONCHECK");
                editor.remove("UPDATECHECK");
                editor.remove("FUPDATECHECK");
                editor.remove("BROADCASTER_TERMS_CONDITIONS");
                // commit writes synchronously, so the removals are stored before MainActivity
                // starts and this activity finishes.
                editor.commit();
                editor.apply();
                Intent i = new Intent(SettingActivity.this, MainActivity.class);
                //clear back stack
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no installed app handles the market scheme, startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SettingActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The listener is attached before the setChecked calls below. Any setChecked that changes
        // the state also runs onCheckedChanged, which writes the matching value back to PREFS.
        notificationSwitch.setOnCheckedChangeListener(this);

        // Example: on a first launch FIRSTNOTIFICATIONCHECK is false, so the switch shows on
        // whatever NOTIFICATIONCHECK holds; once the user has turned it off, the boolean is true
        // and the stored 0 or 1 decides.
        if(notificationCheckBoolean==false) {
            Log.e(TAG, "onCreate:  Here");
            notificationSwitch.setChecked(true);
        }else{

            Log.e(TAG, "onCreate:  Here1");

            if(getNotificationCheckBoolean==1){
                notificationSwitch.setChecked(true);
            }else{
                notificationSwitch.setChecked(false);
            }

        }

        updateSwitch.setOnCheckedChangeListener(this);

        // This follows the same rule as the notification switch, using FUPDATECHECK and
        // UPDATECHECK.
        if(updateCheckBoolean==false) {
            Log.e(TAG, "onCreate:  Here");
            updateSwitch.setChecked(true);
        }else{

            Log.e(TAG, "onCreate:  Here1");

            if(getUpdateCheckBoolean==1){
                updateSwitch.setChecked(true);
            }else{
                updateSwitch.setChecked(false);
            }

        }


    }


    /**
     * Any menu item, including the toolbar's up arrow, finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The switch is chosen by view id; an id other than these two falls through without
        // writing anything.
        switch (buttonView.getId()) {
            case R.id.switchNotification:
                if (!isChecked) {
                    editor.putInt("NOTIFICATIONCHECK", 0);
                    // This boolean is set true here and removed only by the change-broadcaster
                    // reset, so after the first turn-off onCreate relies on the int flag.
                    editor.putBoolean("FIRSTNOTIFICATIONCHECK",true);
                    editor.commit();
                    editor.apply();
                } else {
                    // Turning the switch on leaves FIRSTNOTIFICATIONCHECK as it is, so the int
                    // alone records that it is back on.
                    editor.putInt("NOTIFICATIONCHECK", 1);
                    editor.commit();
                    editor.apply();
                }
                break;
            case R.id.switchUpdate:
                if (!isChecked) {
                    editor.putInt("UPDATECHECK", 0);
                    editor.putBoolean("FUPDATECHECK", true);
                    editor.commit();
                    editor.apply();
                } else {
                    editor.putInt("UPDATECHECK", 1);
                    editor.commit();
                    editor.apply();
                }
                break;
        }

    }
}
