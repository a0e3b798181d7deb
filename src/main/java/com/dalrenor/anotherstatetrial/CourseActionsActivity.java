/*
 * Plays one session, chosen by an int extra, through a bound Server service and lets the user
 * steer it while it runs. onCreate reads the session id, wires the button and five sliders, and
 * then asks to bind. Only when onServiceConnected hands over the Server instance does the activity
 * register itself on it and start playback. From then on, the button switches between pause and
 * play, and each slider forwards its value to one Server volume setter. Slider events that arrive
 * before the connection are dropped, because mServer is still null.
 */
package com.dalrenor.anotherstatetrial;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

/**
 * Session player screen. It binds Server, which plays the session and drives the sliders and the
 * pause/resume button here; leaving the screen unbinds and so ends the session.
 */
public class CourseActionsActivity extends Activity {

    /**
     * The text must match the key CourseFragment.showActivity writes. That key has the same text,
     * "session id".
     */
    public static final String SESSION_ID = "session id";

    /**
     * These are public fields, and the tests read their progress directly.
     */
    public SeekBar sbBeat, sbBackMusic, sbVoice, sbEffect1, sbEffect2;
    public Button button;

    /**
     * Null until onServiceConnected, and null again after onServiceDisconnected. VolumeListener
     * checks for null, but the button listener assumes the connection already exists.
     */
    Server mServer;
    /**
     * Set to -1 when the starting intent carries no "session id" extra.
     */
    int mSessionID;

    ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only because Server's onBind returns its LocalBinder, so the binding
            // must be within the same process.
            mServer = ((Server.LocalBinder) service).getServerInstance();
            // Handing the activity to the server is what lets the server update the sliders and
            // the button text on this screen.
            mServer.myActivity = CourseActionsActivity.this;
            // Playback starts here, not in onCreate, because bindService is asynchronous and no
            // Server instance exists before this callback.
            mServer.playMusic(mSessionID);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mServer = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_actions);
        mSessionID = getIntent().getIntExtra(SESSION_ID, -1);

        sbVoice = (SeekBar) findViewById(R.id.sbVoice);
        sbBackMusic = (SeekBar) findViewById(R.id.sbBackMusic);
        sbEffect1 = (SeekBar) findViewById(R.id.sbEffect1);
        sbEffect2 = (SeekBar) findViewById(R.id.sbEffect2);
        sbBeat = (SeekBar) findViewById(R.id.sbBeat);
        button = (Button) findViewById(R.id.button);

        // Server sets the button text to "Pause" or "Resume" itself.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // playState true means the session is playing, so the click pauses it. Otherwise
                // playMusic runs again with the same id, and the tests show it goes on from the
                // place kept at pause.
                if (mServer.playState) {
                    mServer.pauseMusic();
                } else {
                    mServer.playMusic(mSessionID);
                }
            }
        });

        sbVoice.setOnSeekBarChangeListener(new VolumeListener() {
            void setVolume(float vol) { mServer.setScriptsVol(vol); }
        });
        sbBackMusic.setOnSeekBarChangeListener(new VolumeListener() {
            void setVolume(float vol) { mServer.setMusicVol(vol); }
        });
        sbBeat.setOnSeekBarChangeListener(new VolumeListener() {
            void setVolume(float vol) { mServer.setBeatVol(vol); }
        });
        sbEffect1.setOnSeekBarChangeListener(new VolumeListener() {
            void setVolume(float vol) { mServer.setEffect1Vol(vol); }
        });
        sbEffect2.setOnSeekBarChangeListener(new VolumeListener() {
            void setVolume(float vol) { mServer.setEffect2Vol(vol); }
        });

        // BIND_AUTO_CREATE creates the service if needed. The connection arrives later, so mServer
        // is still null when onCreate returns.
        bindService(new Intent(this, Server.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        unbindService(mConnection);
        super.onDestroy();
    }

    /**
     * Hands a slider's value to the server once it is connected.
     */
    abstract class VolumeListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Each anonymous subclass above picks which Server setter receives the slider's value.
         */
        abstract void setVolume(float vol);

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Changes made before the service connects are dropped, not queued.
            if (mServer != null) {
                // The raw int progress widens to float. For example, beat progress 30 reaches
                // Server as 30f, and the tests show the media players turn it into a logarithmic
                // volume.
                setVolume(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
