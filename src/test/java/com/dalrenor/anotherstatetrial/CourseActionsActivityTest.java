/*
 * Drives the player screen under Robolectric with a real Server, whose binder is registered so
 * bindService hands it over. Every MediaPlayer source reports a MEDIA_MS length, so advancing the
 * main looper's clock makes scripts finish in a known order. The tests cover several cases: a
 * first session's full script chain, the later start that skips the disclaimer, and pause keeping
 * and resuming the position. They also cover the volume mapping of the sliders, destroying a
 * service that never played, and two crossfade cases involving pause. Because the service is set
 * up by hand, each test calls server.onDestroy itself.
 */
package com.dalrenor.anotherstatetrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.SeekBar;

import com.dalrenor.anotherstatetrial.dbhelper.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseActionsActivityTest {

    /**
     * Every medium lasts one second, so each advance(MEDIA_MS) moves the voice on by exactly one
     * script.
     */
    static final int MEDIA_MS = 1000;

    Application app;
    Server server;

    /** The host's part: what each medium is, and the Server that bindService hands over. */
    @Before
    public void host() {
        app = RuntimeEnvironment.getApplication();
        // MediaInfo takes a duration and a preparation delay. A delay of 0 makes players prepared
        // at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(MEDIA_MS, 0));
        server = Robolectric.setupService(Server.class);
        // Without this registration, bindService from the activity would never deliver a binder,
        // and onServiceConnected would not run.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Server.class), server.onBind(null));
    }

    ActivityController<CourseActionsActivity> play(int sessionId) {
        return play(new Intent(app, CourseActionsActivity.class).putExtra("session id", sessionId));
    }

    ActivityController<CourseActionsActivity> play(Intent intent) {
        ActivityController<CourseActionsActivity> controller =
                Robolectric.buildActivity(CourseActionsActivity.class, intent).setup();
        // Runs the queued onServiceConnected, which starts playback. Until then mServer is null.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static void advance(int ms) {
        // Moves the virtual clock, firing every MediaPlayer completion due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    int voice() {
        // Returns the raw resource id currently loaded in the voice player.
        return shadowOf(server.ScriptsPlayer).getSourceResId();
    }

    @Test
    public void aFirstSessionPlaysFromTheDisclaimerToTheAwakeningAndCloses() {
        MainActivity main = MainActivityTest.start(new Intent());
        MainActivityTest.page(main, "7 Pools meditation").findViewById(R.id.btnPlay).performClick();
        // Builds the player from the exact intent the main screen started, so the session id comes
        // from the real page.
        ActivityController<CourseActionsActivity> controller = play(shadowOf(main).getNextStartedActivity());
        CourseActionsActivity activity = controller.get();

        // A first-ever session begins with the disclaimer, while music and both effects start at
        // the same time.
        assertEquals(R.raw.disclaimer, voice());
        assertTrue(server.ScriptsPlayer.isPlaying());
        assertEquals(R.raw.bg20, shadowOf(server.MusicPlayer).getSourceResId());
        assertEquals(R.raw.rainforest1, shadowOf(server.Effect1Player).getSourceResId());
        assertEquals(R.raw.thunderstorm1, shadowOf(server.Effect2Player).getSourceResId());
        assertTrue(server.MusicPlayer.isPlaying() && server.Effect1Player.isPlaying() && server.Effect2Player.isPlaying());
        // The slider positions come from the session's stored volumes, not from the layout
        // defaults.
        assertEquals(100, activity.sbVoice.getProgress());
        assertEquals(80, activity.sbBackMusic.getProgress());
        assertEquals(40, activity.sbEffect1.getProgress());
        assertEquals(40, activity.sbEffect2.getProgress());
        assertEquals(40, activity.sbBeat.getProgress());
        assertEquals("Pause", activity.button.getText().toString());

        advance(MEDIA_MS);
        assertEquals(R.raw.doubleinduction, voice());
        // Finishing the disclaimer clears the database flag, which is why later sessions skip it.
        assertFalse(new DatabaseHelper(app).playDisclaimer());
        advance(MEDIA_MS);
        assertEquals(R.raw._7poolsmeditation, voice());
        advance(MEDIA_MS);
        assertEquals(R.raw.stairsawakening, voice());
        assertFalse(activity.isFinishing());
        advance(MEDIA_MS);
        // The screen finishes one medium length after the awakening starts, that is, when the
        // awakening ends.
        assertTrue(activity.isFinishing());
        assertFalse(server.ScriptsPlayer.isPlaying() || server.MusicPlayer.isPlaying());

        controller.destroy();
        // Destroying the activity unbinds with its own connection object.
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(activity.mConnection));
        server.onDestroy();
    }

    @Test
    public void aLaterSessionStartsAtTheInduction() {
        // Marking the disclaimer as played makes session 2 start directly at its induction.
        new DatabaseHelper(app).setPlayedDisclaimer();
        play(2);
        assertEquals(R.raw.relaxand200induction, voice());
        server.onDestroy();
    }

    @Test
    public void pauseKeepsThePlaceAndResumeGoesOnFromIt() {
        CourseActionsActivity activity = play(1).get();
        advance(400);

        activity.button.performClick();
        assertEquals("Resume", activity.button.getText().toString());
        assertFalse(server.ScriptsPlayer.isPlaying() || server.MusicPlayer.isPlaying() || server.Effect1Player.isPlaying());
        // The position saved at pause lies between the 400 ms already played and the clip's end.
        int place = server.ScriptsPlayerPos;
        assertTrue(place >= 400 && place < MEDIA_MS);
        // Three clip lengths pass while paused, but the voice stays on the disclaimer, so paused
        // players do not advance.
        advance(3 * MEDIA_MS);
        assertEquals(R.raw.disclaimer, voice());

        activity.button.performClick();
        assertEquals("Pause", activity.button.getText().toString());
        assertTrue(server.ScriptsPlayer.isPlaying() && server.MusicPlayer.isPlaying());
        // Resume seeks back to the saved place. The remaining MEDIA_MS - place milliseconds then
        // finish the disclaimer.
        assertEquals(place, server.ScriptsPlayer.getCurrentPosition());
        advance(MEDIA_MS - place);
        assertEquals(R.raw.doubleinduction, voice());

        // leaving the screen while paused
        activity.button.performClick();
        // Destroying the server while paused still leaves the voice player stopped.
        server.onDestroy();
        assertFalse(server.ScriptsPlayer.isPlaying());
    }

    @Test
    public void eachSliderSetsItsPlayersVolume() {
        CourseActionsActivity activity = play(1).get();
        SeekBar[] sliders = {activity.sbVoice, activity.sbBackMusic, activity.sbEffect1, activity.sbEffect2};
        for (int i = 0; i < sliders.length; i++) {
            // The four sliders are set to 50, 51, 52 and 53.
            sliders[i].setProgress(50 + i);
        }
        ShadowMediaPlayer[] players = {shadowOf(server.ScriptsPlayer), shadowOf(server.MusicPlayer),
                shadowOf(server.Effect1Player), shadowOf(server.Effect2Player)};
        for (int i = 0; i < players.length; i++) {
            // The expected volume is 1 - ln(100 - p) / ln(100). For p = 50 that is 1 - 3.912 /
            // 4.605 ≈ 0.150.
            assertEquals(1 - Math.log(100 - (50 + i)) / Math.log(100), players[i].getLeftVolume(), 1e-6);
        }
        activity.sbBeat.setProgress(30);
        // The beat volume is stored as the raw slider value, without the logarithmic mapping.
        assertEquals(30f, server.BeatPlayerVol, 0f);
        server.onDestroy();
    }

    @Test
    public void aServiceUnboundBeforeItPlayedIsDestroyedCleanly() {
        // The service is created, bound, unbound and destroyed without ever playing. The test
        // passes if none of these calls throws.
        Robolectric.buildService(Server.class).create().bind().unbind().destroy();
    }

    @Test
    public void aCrossFadeEndingWhilePausedLeavesTheNewCopyPausedForResume() {
        CourseActionsActivity activity = play(1).get();
        activity.button.performClick();
        // The crossfade task is run directly while paused. The new Effect1 player must stay paused
        // until resume.
        server.new CrossFadeEffect1().run();
        assertFalse(server.Effect1Player.isPlaying());
        activity.button.performClick();
        assertTrue(server.Effect1Player.isPlaying());
        server.onDestroy();
    }

    MediaPlayer music() {
        // Read under the server's lock because the loop below waits for another thread to replace
        // the field.
        synchronized (server) {
            return server.MusicPlayer;
        }
    }

    @Test
    public void resumedWithinTheMusicsFadeLeadItCrossFadesAtOnce() throws InterruptedException {
        // Only the disclaimer and bg20 last 600 s. Everything else keeps the one-second length.
        List<DataSource> longMedia = List.of(media(R.raw.disclaimer), media(R.raw.bg20));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                longMedia.contains(source) ? 600_000 : MEDIA_MS, 0));
        CourseActionsActivity activity = play(1).get();
        // The test moves 56 s into the 600-s music, then pauses and resumes at once.
        advance(56_000);
        activity.button.performClick();
        activity.button.performClick();
        MediaPlayer first = music();
        // Polls up to 200 × 50 ms = 10 s of real time for the music player to be swapped.
        for (int i = 0; i < 200 && music() == first; i++) Thread.sleep(50);
        assertTrue(music() != first && music().isPlaying());
        // The replaced player must end up released, in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        server.onDestroy();
    }

    DataSource media(int id) {
        // Builds the android.resource URI form of a resource id, so the media provider can match
        // the two long media.
        return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id);
    }
}
