/*
 * Starts MainActivity through Robolectric and checks several things: the seeded template pages,
 * the expired-trial exit, page selection by the session id extra, and the screens each button
 * starts. A final test checks the two toasts the edit screen shows when its ad banners get no
 * fill. start and page are reused by the other test classes to reach the main screen and a page's
 * buttons.
 */
package com.dalrenor.anotherstatetrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrenor.anotherstatetrial.dbhelper.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup drives the activity through create, start and resume before returning it.
     */
    static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The shown session page whose title is the given one. */
    static View page(MainActivity activity, String title) {
        // Only pages the ViewPager currently holds as child views are searched, so a title far
        // from the current page is not found.
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.sessionpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView courseTitle = (TextView) pager.getChildAt(i).findViewById(R.id.courseTitle);
            // contentEquals compares against the CharSequence shown, whatever its span type.
            if (courseTitle != null && title.contentEquals(courseTitle.getText())) return pager.getChildAt(i);
        }
        // Fails the calling test, naming the title that was not shown.
        throw new AssertionError("no page " + title);
    }

    @Test
    public void firstStartSeedsTheTemplatesInOrder() {
        MainActivity activity = start(new Intent());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.sessionpager);
        String[] names = {"7 Pools meditation", "Sleep Inducer Session 1 (no awakening)",
                "Sleep Inducer Session 2 (no awakening)", "Spirit Healers", "Meeting your spiritual guide",
                "A trip to Sheirch - Initial", "Deep induction and 55 minutes of bliss"};
        assertEquals(names.length, pager.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], pager.getAdapter().getPageTitle(i));
        }
        // With no extra, the id defaults to -1, which matches no template, so the pager stays on
        // page 0.
        assertEquals(0, pager.getCurrentItem());
        View first = page(activity, "7 Pools meditation");
        assertEquals("A very powerful guided meditation to clean and unblock your 7 chakras. (approx. 24 minutes)",
                ((TextView) first.findViewById(R.id.courseDescription)).getText().toString());
    }

    @Test
    public void anExpiredTrialOpensNothing() {
        // The stored expiry is moved into the past before the activity starts, so the trial check
        // in onCreate trips.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE global SET expiry = ?", new Object[] {"2020-01-01 10:00:00"});
        MainActivity activity = start(new Intent());
        assertTrue(activity.isFinishing());
        // finish happens before setContentView, so no pager exists.
        assertNull(activity.findViewById(R.id.sessionpager));
        assertEquals("The 21-day trial has ended", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSessionIdExtraOpensThatPage() {
        // Seeded ids run 1 to 7 in page order, so session 5 is page 4.
        MainActivity activity = start(new Intent().putExtra(MainActivity.SESSION_ID, 5));
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.sessionpager)).getCurrentItem());
    }

    @Test
    public void playEditAndAddStartTheirScreens() {
        MainActivity activity = start(new Intent());
        View first = page(activity, "7 Pools meditation");

        first.findViewById(R.id.btnPlay).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseActionsActivity.class.getName(), play.getComponent().getClassName());
        // Both screens receive the id under the literal key "session id".
        assertEquals(1, play.getIntExtra("session id", -1));

        first.findViewById(R.id.btnEdit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditSessionActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("session id", -1));

        activity.findViewById(R.id.btnAddSession).performClick();
        assertEquals(AddSessionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEditScreensBannersReportNoFill() {
        // Gives every media player on the edit screen a one-second length with no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.buildActivity(EditSessionActivity.class, new Intent().putExtra("session id", 1)).setup();
        // Two toasts are shown, and the latest carries the no-fill failure text.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("onAdFailedToLoad(No fill)", ShadowToast.getTextOfLatestToast());
    }
}
