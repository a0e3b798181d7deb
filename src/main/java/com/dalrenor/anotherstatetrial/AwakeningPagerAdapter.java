/*
 * Turns every awakening row from the database into one pager page. The constructor copies each
 * row's id, name, description and file name into parallel arrays by list position. getItem builds
 * an ElementSelectFragement from the values at one position, and getPageTitle and getCount read
 * the same arrays, so the pages never change after construction.
 */
package com.dalrenor.anotherstatetrial;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrenor.anotherstatetrial.dbhelper.DatabaseHelper;
import com.dalrenor.anotherstatetrial.dbmodel.Awakening;

import java.util.List;

public class AwakeningPagerAdapter extends FragmentPagerAdapter {

    /**
     * Parallel arrays of equal length; index x holds the x-th awakening in list order.
     */
    int[] mAwakeningIDs;
    String[] mAwakeningNames;
    String[] mAwakeningTitles;
    String[] mAwakeningDescriptions;
    int[] mAwakeningAudio;

    public AwakeningPagerAdapter(FragmentManager fm,Context context) {
        super(fm);
        context.getResources();
        DatabaseHelper db = new DatabaseHelper(context.getApplicationContext());
        List<Awakening> lst = db.getAllAwakenings();
        int x = 0;
        mAwakeningIDs = new int[lst.size()];
        mAwakeningNames = new String[lst.size()];
        mAwakeningTitles = new String[lst.size()];
        mAwakeningDescriptions = new String[lst.size()];
        mAwakeningAudio = new int[lst.size()];
        // x advances once per row, so page order follows the list order.
        for (Awakening li : lst) {
            mAwakeningIDs[x] = li.getId();
             mAwakeningNames[x] = li.getName();
             mAwakeningTitles[x] = li.getName();
             mAwakeningDescriptions[x] = li.getDescription();
             mAwakeningAudio[x] = li.getFileName();
            x++;
        }
    }

    /**
     * Called by FragmentPagerAdapter when it needs a fragment for a position between 0 and
     * getCount() - 1; the values go in as fragment arguments.
     */
    @Override
    public Fragment getItem(int position) {

        Bundle arguments = new Bundle();
        arguments.putInt("element id", mAwakeningIDs[position]);

        arguments.putString("element title", mAwakeningNames[position]);
        arguments.putString("element description", mAwakeningDescriptions[position]);
        // The awakening's file name value is passed under the "top card" key.
        arguments.putInt("top card", mAwakeningAudio[position]);

        ElementSelectFragement elementSelectFragement = new ElementSelectFragement();
        elementSelectFragement.setArguments(arguments);

        return elementSelectFragement;
    }



    private int translateTopCardIndex(int i) {
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Titles are copies of the names.
        return mAwakeningTitles[position];
    }

    @Override
    public int getCount() {
        // An empty table gives zero pages.
        return mAwakeningNames.length;
    }
}
