/*
 * Drives the add and edit screens as a user would: from the main screen's buttons, through the
 * element pagers, sliders, switch and spinner, to the save menu item. Each save starts the main
 * screen, which the tests build from that intent to see which page it shows. They also read the
 * stored template back through DatabaseHelper. Other tests check the floors on the two frequency
 * sliders, the switch between the binaural and isochronic panels, and an element page's preview
 * player. The preview test covers stopping, leaving and coming back, and being swiped out of
 * reach. The set and read helpers match values to view ids by position.
 */
package com.dalrenor.anotherstatetrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.dalrenor.anotherstatetrial.dbhelper.DatabaseHelper;
import com.dalrenor.anotherstatetrial.dbmodel.SessionTemplate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SessionEditTest {

    /**
     * Lists the six element pagers in the order that set, read and the page counts use.
     */
    static final int[] PAGERS = {R.id.scriptpager, R.id.inductionpager, R.id.awakeningpager, R.id.backmusicpager,
            R.id.effect1pager, R.id.effect2pager};

    @Before
    public void host() {
        // Every preview clip reports one second, so the player test can predict when playback
        // ends.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Opens the screen that the main screen's control starts, from the intent it starts it with. */
    static <T extends Activity> T open(Class<T> screen, View control) {
        control.performClick();
        // The control's context is the activity that handled the click, so its next started intent
        // is the one to follow.
        Intent intent = shadowOf((Activity) control.getContext()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Saves through the menu and opens the main screen it starts. */
    static MainActivity save(Activity screen) {
        // clickMenuItem returns true only if the screen handled the save item.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_session_save));
        // The main screen is built from the intent save started, so its extra decides the page
        // shown.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    static String shownTitle(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.sessionpager);
        // The title of the current page identifies the session the main screen opened on.
        return pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString();
    }

    /**
     * Values are matched to ids by position. A ViewPager gets a page index, and any other view
     * must be a SeekBar or the cast throws.
     */
    static void set(Activity screen, int[] ids, int... values) {
        for (int i = 0; i < ids.length; i++) {
            View view = screen.findViewById(ids[i]);
            if (view instanceof ViewPager) ((ViewPager) view).setCurrentItem(values[i]);
            else ((SeekBar) view).setProgress(values[i]);
        }
    }

    static int[] read(Activity screen, int... ids) {
        int[] values = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            View view = screen.findViewById(ids[i]);
            values[i] = view instanceof ViewPager ? ((ViewPager) view).getCurrentItem() : ((SeekBar) view).getProgress();
        }
        return values;
    }

    /**
     * Lists the slider ids in the order used by set, read and the stored-value string below.
     */
    static final int[] SLIDERS = {R.id.scriptVol, R.id.effect1Vol, R.id.effect2Vol, R.id.backmusicVol, R.id.beatVol,
            R.id.beatFq, R.id.beatBaseFq};

    @Test
    public void addSavesANewSessionAndShowsIt() {
        MainActivity main = MainActivityTest.start(new Intent());
        AddSessionActivity add = open(AddSessionActivity.class, main.findViewById(R.id.btnAddSession));
        assertEquals("Add Session", ((TextView) add.findViewById(R.id.tvTitle)).getText().toString());
        // Gives the page counts in PAGERS order: scripts, inductions, awakenings, music, effect 1,
        // effect 2.
        int[] counts = {6, 3, 5, 7, 5, 5};
        for (int i = 0; i < PAGERS.length; i++) {
            assertEquals(counts[i], ((ViewPager) add.findViewById(PAGERS[i])).getAdapter().getCount());
        }
        assertEquals("Escelator Induction (4 minutes)",
                ((ViewPager) add.findViewById(R.id.inductionpager)).getAdapter().getPageTitle(2));

        ((EditText) add.findViewById(R.id.sessionTitle)).setText("Evening");
        ((EditText) add.findViewById(R.id.sessionDescription)).setText("Rain and a brook");
        set(add, PAGERS, 2, 1, 4, 6, 3, 1);
        set(add, SLIDERS, 70, 30, 20, 60, 10, 7, 150);
        ((Switch) add.findViewById(R.id.swIsoBin)).setChecked(false);
        ((Spinner) add.findViewById(R.id.spIsoType)).setSelection(3);
        // The Up item leaves without saving, so there are still seven templates.
        shadowOf(add).clickMenuItem(android.R.id.home);
        assertEquals(7, new DatabaseHelper(add).getAllSessionTemplates().size());

        MainActivity shown = save(add);
        assertEquals("Evening", shownTitle(shown));
        SessionTemplate saved = new DatabaseHelper(add).getSessionTemplateByID(8);
        assertEquals("Evening", saved.getName());
        assertEquals("Rain and a brook", saved.getDescription());
        // Stored element ids are page index + 1. Pages 2, 1, 4, 6, 3, 1 become ids 3, 2, 5, 7, 4,
        // 2.
        assertEquals("3 2 5 7 4 2", saved.getscriptId() + " " + saved.getinductionId() + " " + saved.getawakeningId()
                + " " + saved.getbackgroundMusicId() + " " + saved.geteffect1Id() + " " + saved.geteffect2Id());
        // The slider values are stored as floats. beatFq 7 becomes beatHz, base 150 becomes param
        // 1, spinner position 3 becomes param 2, and the unchecked switch becomes isBin false.
        assertEquals("70.0 30.0 20.0 60.0 10.0 7.0 150.0 3.0 false", saved.getvoiceVol() + " " + saved.geteffect1Vol()
                + " " + saved.geteffect2Vol() + " " + saved.getbackgroundMusicVol() + " " + saved.getbeatVol() + " "
                + saved.getbeatHz() + " " + saved.getBeatParam1() + " " + saved.getBeatParam2() + " " + saved.getIsBin());
        // A new session always gets the customsession drawable.
        assertEquals(R.drawable.customsession, saved.getImageName());
    }

    @Test
    public void editShowsTheSessionAndSavesItsChanges() {
        MainActivity main = MainActivityTest.start(new Intent());
        EditSessionActivity edit = open(EditSessionActivity.class,
                MainActivityTest.page(main, "Sleep Inducer Session 1 (no awakening)").findViewById(R.id.btnEdit));
        assertEquals("Edit Session", ((TextView) edit.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Sleep Inducer Session 1 (no awakening)", ((EditText) edit.findViewById(R.id.sessionTitle)).getText().toString());
        assertEquals("Very relaxing, helpful for insomnia (Music lasts approx 30 minutes)",
                ((EditText) edit.findViewById(R.id.sessionDescription)).getText().toString());
        // The edit screen shows each stored id minus one as its page.
        assertEquals("[1, 0, 4, 3, 4, 2]", java.util.Arrays.toString(read(edit, PAGERS)));
        // These are session 2's stored volumes and frequencies, in SLIDERS order.
        assertEquals("[100, 40, 40, 80, 50, 1, 100]", java.util.Arrays.toString(read(edit, SLIDERS)));
        assertFalse(((Switch) edit.findViewById(R.id.swIsoBin)).isChecked());
        assertEquals(4, ((Spinner) edit.findViewById(R.id.spIsoType)).getSelectedItemPosition());

        ((EditText) edit.findViewById(R.id.sessionTitle)).setText("Sleep, renamed");
        set(edit, new int[] {R.id.scriptpager, R.id.beatVol}, 5, 25);
        ((Switch) edit.findViewById(R.id.swIsoBin)).setChecked(true);

        MainActivity shown = save(edit);
        assertEquals("Sleep, renamed", shownTitle(shown));
        SessionTemplate saved = new DatabaseHelper(edit).getSessionTemplateByID(2);
        assertEquals("Sleep, renamed", saved.getName());
        // Script page 5 is saved as id 6.
        assertEquals(6, saved.getscriptId());
        // The induction page, left untouched on page 0, keeps id 1.
        assertEquals(1, saved.getinductionId());
        assertEquals(25f, saved.getbeatVol(), 0f);
        assertTrue(saved.getIsBin());
        // Editing updates the row in place rather than adding one, so there are still seven
        // templates.
        assertEquals(7, new DatabaseHelper(edit).getAllSessionTemplates().size());
    }

    @Test
    public void theFrequencySlidersKeepTheirFloors() {
        AddSessionActivity add = Robolectric.buildActivity(AddSessionActivity.class).setup().get();
        SeekBar base = (SeekBar) add.findViewById(R.id.beatBaseFq);
        SeekBar beat = (SeekBar) add.findViewById(R.id.beatFq);
        // Values below the floors are raised: base 20 becomes 40 and beat 0 becomes 1. The labels
        // show the raised values.
        base.setProgress(20);
        beat.setProgress(0);
        assertEquals(40, base.getProgress());
        assertEquals("Base Fq: 40", ((TextView) add.findViewById(R.id.tvBeatBaseFq)).getText().toString());
        assertEquals(1, beat.getProgress());
        assertEquals("Beat Fq: 1", ((TextView) add.findViewById(R.id.tvBeatFq)).getText().toString());
    }

    @Test
    public void theSwitchShowsEitherTheBinauralOrTheIsochronicPanel() {
        AddSessionActivity add = Robolectric.buildActivity(AddSessionActivity.class).setup().get();
        View bin = add.findViewById(R.id.layoutBin), iso = add.findViewById(R.id.layoutIso);
        // isShown checks visibility up the whole view tree, so it tells which panel is actually
        // visible.
        assertTrue(bin.isShown() && !iso.isShown());
        ((Switch) add.findViewById(R.id.swIsoBin)).setChecked(false);
        assertTrue(!bin.isShown() && iso.isShown());
        ((Switch) add.findViewById(R.id.swIsoBin)).setChecked(true);
        assertTrue(bin.isShown() && !iso.isShown());
    }

    @Test
    public void anElementPageShowsItsDescriptionAndPlaysItsAudio() {
        ActivityController<AddSessionActivity> controller = Robolectric.buildActivity(AddSessionActivity.class).setup();
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.awakeningpager);
        // FragmentPagerAdapter tags its fragments as "android:switcher:<pager id>:<position>", so
        // this is the first awakening page.
        ElementSelectFragement element = (ElementSelectFragement) controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.awakeningpager + ":0");
        View page = element.getView();
        assertEquals("Quick classic awakening",
                ((TextView) page.findViewById(R.id.elementDescription)).getText().toString());
        Button play = (Button) page.findViewById(R.id.btnPlay);
        assertEquals("Play", play.getText().toString());
        play.performClick();
        assertEquals("Stop", play.getText().toString());
        // The clip stops 300 ms into its one-second length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        play.performClick();
        assertEquals("Play", play.getText().toString());
        // Two seconds pass while stopped, and the label stays Play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        play.performClick();
        assertEquals("Stop", play.getText().toString());
        // Ending after 700 ms, since 300 + 700 = 1000, shows that Play went on from where Stop
        // left it. A restart would still show Stop at this point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("Play", play.getText().toString());

        // leaving the screen while it plays pauses it, and Play goes on when back
        play.performClick();
        // Pausing and stopping the screen while the clip plays puts the label back to Play.
        controller.pause().stop();
        assertEquals("Play", play.getText().toString());
        controller.restart().resume();
        play.performClick();
        // After coming back, Play starts the same player again.
        assertTrue(element.mp.isPlaying());

        // a page swiped out of reach lets its player go
        MediaPlayer first = element.mp;
        // Jumping to page 4 without animation puts page 0 outside the pager's kept pages, and the
        // fragment releases its player.
        pager.setCurrentItem(4, false);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }
}
