/*
 * Bound service that plays one session: a chain of voice tracks on one player, a background music
 * track and two effect tracks on their own players, and a generated beat. myActivity must be set
 * before playMusic. The first playMusic call loads the session template's media through
 * DatabaseHelper and starts everything; later calls resume from the positions that pauseMusic
 * saved. onCompletion moves the voice chain forward. Three Timers each spawn a cross-fade thread
 * that fades in a fresh copy of its track and then swaps it into the player field under the
 * service lock, which play, pause, stop and the music and effect volume setters also hold.
 */
package com.dalrenor.anotherstatetrial;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.dalrenor.anotherstatetrial.dbhelper.DatabaseHelper;
import com.dalrenor.anotherstatetrial.dbmodel.Awakening;
import com.dalrenor.anotherstatetrial.dbmodel.BackgroundMusic;
import com.dalrenor.anotherstatetrial.dbmodel.Effect;
import com.dalrenor.anotherstatetrial.dbmodel.Induction;
import com.dalrenor.anotherstatetrial.dbmodel.Script;
import com.dalrenor.anotherstatetrial.dbmodel.SessionTemplate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class Server extends Service implements MediaPlayer.OnCompletionListener {

    /**
     * Must be set before playMusic, which writes to its sliders and button; onCompletion finishes
     * it after the awakening track.
     */
    public CourseActionsActivity myActivity;
    public SessionTemplate mySessionTemplate;
    public Script myScript;
    public Induction myInduction;
    public Awakening myAwakening;
    public BackgroundMusic myBackgroundMusic;
    public Effect myEffect1;
    public Effect myEffect2;
    /**
     * Levels on the 0 to 100 slider scale; the set...Vol methods turn them into player gain, and
     * the cross-fade threads read them to size their ramps.
     */
    public float ScriptsPlayerVol;
    public float MusicPlayerVol;
    public float Effect1PlayerVol;
    public float Effect2PlayerVol;
    public float BeatPlayerVol;
    public int SessionTemplateID;
    /**
     * True while playing; pause, stop and onDestroy clear it. While it is false onCompletion
     * ignores the voice player's end, and a cross-fade thread pauses the copy it swaps in.
     */
    Boolean playState = false;
    /**
     * Each flag is true while the matching cross-fade thread is ramping and swapping its players.
     */
    public boolean bEffect1CrossFadeInAction = false;
    public boolean bEffect2CrossFadeInAction = false;
    public boolean bBackMusicCrossFadeInAction = false;
    public boolean imNew = true;
    MediaPlayer ScriptsPlayer;
    MediaPlayer MusicPlayer;
    MediaPlayer Effect1Player;
    MediaPlayer Effect2Player;
    BeatPlayer beatPlayer ;
    /**
     * Positions in milliseconds, saved on pause and destroy; playMusic's resume branch seeks to
     * them and times the first cross-fade from them.
     */
    int ScriptsPlayerPos;
    int Effect1PlayerPos;
    int Effect2PlayerPos;
    int MusicPlayerPos;
    /**
     * Set to this in playMusic and used as the Context for MediaPlayer.create, including from the
     * cross-fade threads.
     */
    Server me;
    /**
     * One Timer per cross-faded track. A cancelled Timer can't take new tasks, so playMusic builds
     * new ones on every start and resume.
     */
    MusicCFTimerTask myMusicCFTimerTask;
    Timer myMusicCFTimer;
    E1CFTimerTask myE1CFTimerTask;
    Timer myE1CFTimer;
    E2CFTimerTask myE2CFTimerTask;
    Timer myE2CFTimer;
    IBinder mBinder = new LocalBinder();
    /**
     * cfs stays null until the first playMusic call, and playMusic and onDestroy both treat that
     * null as a session not yet started; each timer tick replaces these fields.
     */
    CrossFadeMusic cfs;
    CrossFadeEffect1 e1fs;
    CrossFadeEffect2 e2fs;
    /**
     * Which voice segment ScriptsPlayer holds; onCompletion uses it to choose the next one.
     */
    scriptState sstate;


    /**
     * Ends the session: stops all four players, cancels the three cross-fade timers and stops the
     * service. It assumes playMusic has run, since it uses the players and timers directly.
     */
    public synchronized void stop() {
        MusicPlayer.stop();
        Effect1Player.stop();
        Effect2Player.stop();
        ScriptsPlayer.stop();
        // purge drops the cancelled tasks from each timer's queue.
        myMusicCFTimer.cancel();
        myMusicCFTimer.purge();
        myE1CFTimer.cancel();
        myE1CFTimer.purge();
        myE2CFTimer.cancel();
        myE2CFTimer.purge();

        playState = false;
        stopSelf();
    }


    @Override
    public void onCreate() {
    }

    @Override
    public IBinder onBind(Intent intent) {

        return mBinder;
    }


    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

        // Only ScriptsPlayer is given this listener, and its end moves the chain on only while
        // playing.
        if (mediaPlayer==ScriptsPlayer & playState)
        switch(sstate){
            case Disclaimer:
                // Each segment gets a fresh MediaPlayer, so volume and completion listener must be
                // applied again before start. The finished one is released.
                ScriptsPlayer.release();
                // Each segment's resource comes from the template rows that playMusic loaded.
                ScriptsPlayer = MediaPlayer.create(me, myInduction.getFileName());
                ScriptsPlayer.setVolume((float) (1 - (Math.log(100 - ScriptsPlayerVol)) / (Math.log(100))), (float) (1 - (Math.log(100 - ScriptsPlayerVol)) / (Math.log(100))));
                ScriptsPlayer.setOnCompletionListener(this);
                ScriptsPlayer.start();
                sstate = scriptState.Induction;
                // Marks the disclaimer as played only once it has completed, not when it starts.
                DatabaseHelper dh = new DatabaseHelper(this);
                dh.setPlayedDisclaimer();
                break;
            case Induction: ScriptsPlayer.release();
                ScriptsPlayer = MediaPlayer.create(me, myScript.getFileName());
                ScriptsPlayer.setVolume((float) (1 - (Math.log(100 - ScriptsPlayerVol)) / (Math.log(100))), (float) (1 - (Math.log(100 - ScriptsPlayerVol)) / (Math.log(100))));
                ScriptsPlayer.setOnCompletionListener(this);
                ScriptsPlayer.start();
                sstate = scriptState.MainScript;
                break;
            case MainScript: ScriptsPlayer.release();
                ScriptsPlayer = MediaPlayer.create(me, myAwakening.getFileName());
                ScriptsPlayer.setVolume((float) (1 - (Math.log(100 - ScriptsPlayerVol)) / (Math.log(100))), (float) (1 - (Math.log(100 - ScriptsPlayerVol)) / (Math.log(100))));
                ScriptsPlayer.setOnCompletionListener(this);
                ScriptsPlayer.start();
                sstate = scriptState.Awakening;
                break;
            // Last segment: stop() shuts down the players, the timers and the service, then the
            // activity is finished.
            case Awakening:
                stop();
                myActivity.finish();
                break;

        }

    }

    /**
     * Gain is 1 - ln(100 - v) / ln(100): v = 0 gives 0, v = 50 gives about 0.15, v = 90 gives 0.5,
     * so most of the audible change sits at the top of the slider.
     */
    public void setScriptsVol(float vol){
        ScriptsPlayerVol = vol;
        ScriptsPlayer.setVolume((float) (1 - (Math.log(100 - ScriptsPlayerVol)) / (Math.log(100))), (float) (1 - (Math.log(100 - ScriptsPlayerVol)) / (Math.log(100))));

    }

    /**
     * Holds the lock so the call can't land on a player that a cross-fade thread is releasing and
     * replacing.
     */
    public synchronized void setMusicVol(float vol){
        MusicPlayerVol = vol;
        MusicPlayer.setVolume((float) (1 - (Math.log(100 - MusicPlayerVol)) / (Math.log(100))), (float) (1 - (Math.log(100 - MusicPlayerVol)) / (Math.log(100))));

    }

    /**
     * Applies the same gain curve to the beat through BeatPlayer.
     */
    public void setBeatVol(float vol){
        BeatPlayerVol = vol;
        beatPlayer.setVolume((float) (1 - (Math.log(100 - BeatPlayerVol)) / (Math.log(100))), (float) (1 - (Math.log(100 - BeatPlayerVol)) / (Math.log(100))));

    }

    public synchronized void setEffect1Vol(float vol) {
        Effect1PlayerVol = vol;
        Effect1Player.setVolume((float) (1 - (Math.log(100 - Effect1PlayerVol)) / (Math.log(100))), (float) (1 - (Math.log(100 - Effect1PlayerVol)) / (Math.log(100))));
    }

    public synchronized void setEffect2Vol(float vol){
        Effect2PlayerVol = vol;
        Effect2Player.setVolume((float) (1 - (Math.log(100 - Effect2PlayerVol)) / (Math.log(100))), (float) (1 - (Math.log(100 - Effect2PlayerVol)) / (Math.log(100))));
    }
    /**
     * When the session has started, stops the beat, cancels each timer before stopping its player,
     * and records each player's position.
     */
    @Override
    public synchronized void onDestroy() {
        // Nothing was started when playMusic() never ran.
        if (cfs == null) {
            super.onDestroy();
            return;
        }
        beatPlayer.stopBeat();
        myMusicCFTimer.cancel();
        playState = false;
        MusicPlayer.stop();
        MusicPlayerPos = MusicPlayer.getCurrentPosition();
        myE1CFTimer.cancel();
        Effect1Player.stop();
        Effect1PlayerPos = Effect1Player.getCurrentPosition();
        myE2CFTimer.cancel();
        Effect2Player.stop();
        Effect2PlayerPos = Effect2Player.getCurrentPosition();
        ScriptsPlayer.stop();
        ScriptsPlayerPos = ScriptsPlayer.getCurrentPosition();
        super.onDestroy();
    }

    /**
     * Formats the current time in the default time zone and locale, in year-month-day
     * hour:minute:second form.
     */
    public String getTime(){
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return mDateFormat.format(new Date());
    }

    /**
     * Starts a session on the first call and resumes it after pauseMusic on later calls. cfs is
     * null only before the first start. Returns "Playing" and sets the activity's button text to
     * Pause.
     */
    public synchronized String playMusic(int SessionTemplateID) {
        if (cfs == null) {

            me = this;
            // Loads the template and each media row it points to. The getFileName values are
            // passed straight to MediaPlayer.create as resource ids.
            DatabaseHelper dh = new DatabaseHelper(this);
            mySessionTemplate = dh.getSessionTemplateByID(SessionTemplateID);
            myBackgroundMusic = dh.geBackgroundMusicByID(mySessionTemplate.getbackgroundMusicId());
            myEffect1 = dh.getEffectByID(mySessionTemplate.geteffect1Id());
            myEffect2 = dh.getEffectByID(mySessionTemplate.geteffect2Id());
            myAwakening = dh.geAwakeningByID(mySessionTemplate.getawakeningId());
            myScript = dh.getScriptByID(mySessionTemplate.getscriptId());
            myInduction = dh.getInductionByID(mySessionTemplate.getinductionId());

            // The voice chain begins with the disclaimer when the database calls for it, otherwise
            // directly with the induction; sstate records which one.
            if (ScriptsPlayer == null){
                if(dh.playDisclaimer()) {
                    ScriptsPlayer = MediaPlayer.create(me, R.raw.disclaimer);
                    sstate = scriptState.Disclaimer;
                } else {
                    ScriptsPlayer = MediaPlayer.create(me, myInduction.getFileName());
                    sstate = scriptState.Induction;
                }

            }
            // Players are created only if missing, so an instance that already holds players keeps
            // them.
            if (MusicPlayer == null) MusicPlayer = MediaPlayer.create(me, myBackgroundMusic.getFileName());
            if (Effect1Player == null) Effect1Player = MediaPlayer.create(me, myEffect1.getFileName());
            if (Effect2Player == null) Effect2Player = MediaPlayer.create(me, myEffect2.getFileName());
            if (beatPlayer == null) {
                beatPlayer = new BeatPlayer();
                beatPlayer.mContext = this;
            }

            // Each level comes from the template and is pushed both to its player and to the
            // matching slider, so the two start out agreeing.
            BeatPlayerVol = mySessionTemplate.getbeatVol();
            beatPlayer.playBeat(mySessionTemplate.getbeatHz(), BeatPlayerVol,mySessionTemplate.getIsBin(),mySessionTemplate.getBeatParam1(), mySessionTemplate.getBeatParam2());
            setBeatVol(BeatPlayerVol);
            myActivity.sbBeat.setProgress((int)BeatPlayerVol);
            // Looping stays off; each cross-fade thread turns it on for the outgoing player only
            // during its fade.
            MusicPlayer.setLooping(false);
            MusicPlayerVol = mySessionTemplate.getbackgroundMusicVol();
            ScriptsPlayerVol = mySessionTemplate.getvoiceVol();
            Effect1PlayerVol = mySessionTemplate.geteffect1Vol();
            Effect2PlayerVol = mySessionTemplate.geteffect2Vol();
            setMusicVol(MusicPlayerVol);
            myActivity.sbBackMusic.setProgress((int) MusicPlayerVol);
            myActivity.sbVoice.setProgress((int) ScriptsPlayerVol);
            myActivity.sbEffect1.setProgress((int) Effect1PlayerVol);
            myActivity.sbEffect2.setProgress((int) Effect2PlayerVol);
            MusicPlayer.start();
            Effect1Player.setLooping(false);
            setEffect1Vol(Effect1PlayerVol);
            Effect1Player.start();
            Effect2Player.setLooping(false);
            setEffect2Vol(Effect2PlayerVol);
            Effect2Player.start();
            // These objects are built only to mark the session as started and are never started
            // themselves; the timer tasks create and start fresh ones.
            cfs = new CrossFadeMusic();
            e1fs = new CrossFadeEffect1();
            e2fs = new CrossFadeEffect2();
            // The listener is attached before start so the voice chain can advance when this
            // segment ends.
            ScriptsPlayer.setOnCompletionListener(this);
            setScriptsVol(ScriptsPlayerVol);
            ScriptsPlayer.start();



            // For a 60 s music track the first fade starts after 55 s and then every 55 s, so each
            // fade overlaps the track's last five seconds; the effects use a two second lead.
            myMusicCFTimer = new Timer();
            myMusicCFTimerTask = new MusicCFTimerTask();

            // cross-fade shortly before each track ends
            myMusicCFTimer.schedule(myMusicCFTimerTask, (myBackgroundMusic.getLegnth() - 5) * 1000, (myBackgroundMusic.getLegnth() - 5) * 1000);

            myE1CFTimer = new Timer();
            myE1CFTimerTask = new E1CFTimerTask();
            myE1CFTimer.schedule(myE1CFTimerTask, (myEffect1.getLength() - 2) * 1000, (myEffect1.getLength() - 2) * 1000);

            myE2CFTimer = new Timer();
            myE2CFTimerTask = new E2CFTimerTask();
            myE2CFTimer.schedule(myE2CFTimerTask, (myEffect2.getLength() - 2) * 1000, (myEffect2.getLength() - 2) * 1000);


            playState = true;
        }else{
            // Resume: each player seeks back to its saved position before it restarts.
            playState = true;
            // Re-enables the run flag on the most recent cross-fade objects.
            cfs.playState = true;
            e1fs.playState = true;
            e2fs.playState = true;
            MusicPlayer.seekTo(MusicPlayerPos);
            MusicPlayer.start();
            ScriptsPlayer.seekTo(ScriptsPlayerPos);
            ScriptsPlayer.start();
            Effect1Player.seekTo(Effect1PlayerPos);
            Effect1Player.start();
            Effect2Player.seekTo(Effect2PlayerPos);
            Effect2Player.start();
            // New timers replace the ones pauseMusic cancelled. For a 60 s track paused at 50000
            // ms the first fade comes after 60000 - 50000 - 5000 = 5000 ms; paused at 58000 ms the
            // result is negative and clamps to 0. Later fades repeat every 55 s.
            myMusicCFTimer = new Timer();
            myMusicCFTimerTask = new MusicCFTimerTask();

            // first cross-fade is timed from the resumed position, and starts at once when that
            // is already within the fade lead
            myMusicCFTimer.schedule(myMusicCFTimerTask, Math.max(0, myBackgroundMusic.getLegnth() * 1000 - MusicPlayerPos -5000), (myBackgroundMusic.getLegnth() - 5) * 1000);

            myE1CFTimer = new Timer();
            myE1CFTimerTask = new E1CFTimerTask();
            myE1CFTimer.schedule(myE1CFTimerTask, Math.max(0, myEffect1.getLength() * 1000 - Effect1PlayerPos - 2000), (myEffect1.getLength() - 2) * 1000);

            myE2CFTimer = new Timer();
            myE2CFTimerTask = new E2CFTimerTask();
            myE2CFTimer.schedule(myE2CFTimerTask, Math.max(0, myEffect2.getLength() * 1000 - Effect2PlayerPos - 2000), (myEffect2.getLength() - 2) * 1000);
            // pauseMusic() stops the beat, so it is started again here, at the slider's level.
            beatPlayer.playBeat(mySessionTemplate.getbeatHz(), BeatPlayerVol,mySessionTemplate.getIsBin(),mySessionTemplate.getBeatParam1(), mySessionTemplate.getBeatParam2());
            setBeatVol(BeatPlayerVol);

        }
        playState = true;
        myActivity.button.setText("Pause");
        return "Playing";
    }

    /**
     * Pauses every player and stores its position for playMusic's resume. The music timer is
     * cancelled first and playState is cleared before any player pauses, so a fade that finishes
     * meanwhile pauses the copy it swaps in. Returns "Paused".
     */
    public synchronized String pauseMusic(){
        myMusicCFTimer.cancel();
        playState = false;
        MusicPlayer.pause();
        MusicPlayerPos = MusicPlayer.getCurrentPosition();
        myE1CFTimer.cancel();
        Effect1Player.pause();
        Effect1PlayerPos = Effect1Player.getCurrentPosition();
        myE2CFTimer.cancel();
        Effect2Player.pause();
        Effect2PlayerPos = Effect2Player.getCurrentPosition();
        ScriptsPlayer.pause();
        ScriptsPlayerPos = ScriptsPlayer.getCurrentPosition();
        // The beat is stopped rather than paused, and playMusic starts it again.
        beatPlayer.stopBeat();
        myActivity.button.setText("Resume");

        return "Paused";
    }

//    ************************* Inner classes *****************************
    class MusicCFTimerTask extends TimerTask {
        /**
         * Each tick runs on the Timer's thread, replaces cfs with a new fade thread and starts it.
         */
        public void run() {
            cfs = new CrossFadeMusic();
            cfs.start();

        }

    }


    class E1CFTimerTask extends TimerTask {
        /**
         * Same as the music tick, for effect 1.
         */
        public void run() {
            e1fs = new CrossFadeEffect1();
            e1fs.start();

        }

    }

    class E2CFTimerTask extends TimerTask {
        /**
         * Same as the music tick, for effect 2.
         */
        public void run() {
            e2fs = new CrossFadeEffect2();
            e2fs.start();

        }

    }


    public class LocalBinder extends Binder { // this allows for the use of functions from the service class by the course activity
        public Server getServerInstance() {
            return Server.this;
        }
    }


    /**
     * Fades a fresh copy of the background track in over the playing one, then makes the copy
     * MusicPlayer.
     */
    class CrossFadeMusic extends Thread {
        /**
         * Per-thread run flag; when it is false the thread only sleeps 100 ms and exits.
         */
        public boolean playState = true;

        public void run() {
            try {
                if (playState) {

                    bBackMusicCrossFadeInAction = true;
                    final MediaPlayer MusicPlayer2 = MediaPlayer.create(me, myBackgroundMusic.getFileName());

                    // The outgoing track loops so it keeps sounding if it reaches its end during
                    // the fade.
                    MusicPlayer.setLooping(true);
                    int x = 0;
                    int inV = 0;
                    int outV = 39;
                    MusicPlayer2.setVolume(0, 0);
                    MusicPlayer2.start();
                    // 71 steps 30 ms apart, about 2.1 s. Steps 0 to 38 raise the new copy and
                    // steps 31 to 70 lower the old one, so both change during steps 31 to 38.
                    for (x = 0; x <= 70; x++) {
                        if(x < 39) {
                            // Log curve over 40 levels scaled by the slider level. At level 100,
                            // inV 0 gives 0 and inV 38 gives 1 - ln 2 / ln 40, about 0.81, which
                            // the copy keeps until the next setMusicVol.
                            float mp2Vol = (float) (1 - (Math.log(40 - inV * MusicPlayerVol / 100) / (Math.log(40))));
                            inV++;
                            MusicPlayer2.setVolume(mp2Vol, mp2Vol);
                        }
                        if(x > 30) {
                            // outV counts down from 39 to 0; at level 100 the gain falls from 1
                            // (ln 1 = 0) to 0 (ln 40 / ln 40).
                            float mp1Vol = (float) (1 - (Math.log(40 - outV * MusicPlayerVol / 100) / (Math.log(40))));
                            outV--;
                            MusicPlayer.setVolume(mp1Vol, mp1Vol);
                        }
                        sleep(30);
                    }
                    // The outgoing player is released before the swap, under the service's lock so
                    // that no main-thread call acts on it meanwhile. Later setMusicVol() calls act
                    // on the new copy.
                    synchronized (Server.this) {
                        MusicPlayer.stop();
                        MusicPlayer.release();
                        MusicPlayer = MusicPlayer2;
                        // A copy swapped in after a pause or stop is paused too, and resume goes
                        // on from it.
                        if (!Server.this.playState) {
                            MusicPlayer.pause();
                            MusicPlayerPos = MusicPlayer.getCurrentPosition();
                        }
                    }
                }else {
                        sleep(100);
                    }
                    // Cleared both after a swap and after the idle wait.
                    bBackMusicCrossFadeInAction = false;

                } catch(InterruptedException e){

                }

        }
    }

    /**
     * Same fade and swap as CrossFadeMusic, for effect 1, but with 10 ms steps, about 0.7 s in
     * all.
     */
    class CrossFadeEffect1 extends Thread {
        public boolean playState = true;

        public void run() {
            try {
                if (playState) {

                    bEffect1CrossFadeInAction = true;
                    final MediaPlayer Effect1Player2 = MediaPlayer.create(me, myEffect1.getFileName());

                    Effect1Player.setLooping(true);
                    int x = 0;
                    int inV = 0;
                    int outV = 39;
                    Effect1Player2.setVolume(0, 0);
                    Effect1Player2.start();
                    for (x = 0; x <= 70; x++) {
                        if(x < 39) {
                            float mp2Vol = (float) (1 - (Math.log(40 - inV * Effect1PlayerVol / 100) / (Math.log(40))));
                            inV++;
                            Effect1Player2.setVolume(mp2Vol, mp2Vol);
                        }
                        if(x > 30) {
                            float mp1Vol = (float) (1 - (Math.log(40 - outV * Effect1PlayerVol / 100) / (Math.log(40))));
                            outV--;
                            Effect1Player.setVolume(mp1Vol, mp1Vol);
                        }
                        sleep(10);
                    }
                    // The same locked swap as for the music track, pausing the new copy if
                    // playback has been paused or stopped.
                    synchronized (Server.this) {
                        Effect1Player.stop();
                        Effect1Player.release();
                        Effect1Player = Effect1Player2;
                        if (!Server.this.playState) {
                            Effect1Player.pause();
                            Effect1PlayerPos = Effect1Player.getCurrentPosition();
                        }
                    }
                }else {
                    sleep(100);
                }
                bEffect1CrossFadeInAction = false;

            } catch(InterruptedException e){

            }

        }
    }

    /**
     * Same fade and swap as CrossFadeEffect1, for effect 2.
     */
    class CrossFadeEffect2 extends Thread {
        public boolean playState = true;

        public void run() {
            try {
                if (playState) {

                    bEffect2CrossFadeInAction = true;
                    final MediaPlayer Effect2Player2 = MediaPlayer.create(me, myEffect2.getFileName());

                    Effect2Player.setLooping(true);
                    int x = 0;
                    int inV = 0;
                    int outV = 39;
                    Effect2Player2.setVolume(0, 0);
                    Effect2Player2.start();
                    for (x = 0; x <= 70; x++) {
                        if(x < 39) {
                            float mp2Vol = (float) (1 - (Math.log(40 - inV * Effect2PlayerVol / 100) / (Math.log(40))));
                            inV++;
                            Effect2Player2.setVolume(mp2Vol, mp2Vol);
                        }
                        if(x > 30) {
                            float mp1Vol = (float) (1 - (Math.log(40 - outV * Effect2PlayerVol / 100) / (Math.log(40))));
                            outV--;
                            Effect2Player.setVolume(mp1Vol, mp1Vol);
                        }
                        sleep(10);
                    }
                    // The same locked swap, applied to Effect2Player.
                    synchronized (Server.this) {
                        Effect2Player.stop();
                        Effect2Player.release();
                        Effect2Player = Effect2Player2;
                        if (!Server.this.playState) {
                            Effect2Player.pause();
                            Effect2PlayerPos = Effect2Player.getCurrentPosition();
                        }
                    }
                }else {
                    sleep(100);
                }
                bEffect2CrossFadeInAction = false;

            } catch(InterruptedException e){

            }

        }
    }

    /**
     * Voice segments in play order; onCompletion steps through them.
     */
    enum scriptState {Disclaimer, Induction, MainScript, Awakening}



}
