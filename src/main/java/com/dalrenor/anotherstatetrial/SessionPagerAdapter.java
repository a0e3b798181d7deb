/*
 * Pager adapter that shows one CourseFragment page for each session template in the database. The
 * constructor copies every template into parallel arrays indexed by page position, and getItem,
 * getPageTitle and getCount read those arrays. The arrays are filled only once. getItemPosition
 * returns POSITION_NONE, so the pager treats every page as changed whenever notifyDataSetChanged
 * is called.
 */
package com.dalrenor.anotherstatetrial;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrenor.anotherstatetrial.dbhelper.DatabaseHelper;
import com.dalrenor.anotherstatetrial.dbmodel.SessionTemplate;

import java.util.List;

public class SessionPagerAdapter extends FragmentPagerAdapter {

    /**
     * Parallel arrays in the order getAllSessionTemplates returns; the titles hold the same names
     * as mSessionNames.
     */
    String[] mSessionNames, mSessionTitles, mSessionDescriptions;
    int[] mSessionIDs, mSessionImages ;
    public SessionPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        context.getResources();
        DatabaseHelper db = new DatabaseHelper(context.getApplicationContext());
        List<SessionTemplate> lst = db.getAllSessionTemplates();
        mSessionIDs = new int[lst.size()];
        mSessionNames = new String[lst.size()];
        mSessionTitles = new String[lst.size()];
        mSessionDescriptions = new String[lst.size()];
        mSessionImages = new int[lst.size()];
        int x=0;
        for (SessionTemplate li : lst ) {
            mSessionIDs[x] = li.getId();
            mSessionNames[x] = li.getName();
            mSessionTitles[x] = li.getName();
            mSessionDescriptions[x] = li.getDescription();
            // The image value for each template, passed to its page as "top card".
            mSessionImages[x] = li.getImageName();
            x++;
        }

    }

    @Override
    public Fragment getItem(int i) {
        // Builds a new fragment on each call; i must be below getCount.
        Bundle arguments = new Bundle();
        arguments.putInt("session id", mSessionIDs[i]);
        arguments.putString("course title", mSessionNames[i]);
        arguments.putString("course description", mSessionDescriptions[i]);
        arguments.putInt("top card", mSessionImages[i]);
        // Every page gets the same type logo. The references-list flag is true on even positions
        // (0, 2, …) and false on odd ones.
        arguments.putInt("course type logo", R.drawable.clouds);
        arguments.putBoolean("course has references list", i % 2 == 0);
        CourseFragment courseFragment = new CourseFragment();
        courseFragment.setArguments(arguments);
        return courseFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    private int translateTopCardIndex(int i) {
        switch (i) {
            case 0: return 0;
            default: return 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mSessionTitles[position];
    }

    @Override
    public int getCount() {
        return mSessionNames.length;
    }
}
