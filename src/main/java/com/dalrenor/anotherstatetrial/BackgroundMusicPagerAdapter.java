/*
 * Turns every background music row from the database into one pager page. The constructor loads
 * the rows once and copies each one's id, name, description and file name into parallel arrays.
 * getItem builds an ElementSelectFragement from the values at one position, and getPageTitle and
 * getCount index the same arrays, so the page set never changes after construction.
 */
package com.dalrenor.anotherstatetrial;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrenor.anotherstatetrial.dbhelper.DatabaseHelper;
import com.dalrenor.anotherstatetrial.dbmodel.BackgroundMusic;

import java.util.List;

public class BackgroundMusicPagerAdapter extends FragmentPagerAdapter {

    /**
     * Parallel arrays of equal length, indexed by the track's position in the list from the
     * database.
     */
    int[] mBackmusicIDs;
    String[] mBackmusicNames;
    String[] mBackmusicTitles;
    String[] mBackmusicDescriptions;
    int[] mBackmusicAudio;

    public BackgroundMusicPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        context.getResources();
        DatabaseHelper db = new DatabaseHelper(context.getApplicationContext());
        List<BackgroundMusic> lst = db.getAllBackgroundMusics();
        int x = 0;
        mBackmusicIDs = new int[lst.size()];
        mBackmusicNames = new String[lst.size()];
        mBackmusicTitles = new String[lst.size()];
        mBackmusicDescriptions = new String[lst.size()];
        mBackmusicAudio = new int[lst.size()];
        // Position x grows by one per track, so pages keep the order of the list.
        for (BackgroundMusic li : lst) {
            mBackmusicIDs[x] = li.getId();
            mBackmusicNames[x] = li.getName();
            mBackmusicTitles[x] = li.getName();
            mBackmusicDescriptions[x] = li.getDescription();
            mBackmusicAudio[x] = li.getFileName();
            x++;
        }
    }

    /**
     * Invoked by FragmentPagerAdapter for positions 0 through getCount() - 1; it packs that
     * track's values into the fragment's arguments.
     */
    @Override
    public Fragment getItem(int position) {

        Bundle arguments = new Bundle();
        arguments.putInt("element id", mBackmusicIDs[position]);

        arguments.putString("element title", mBackmusicNames[position]);
        arguments.putString("element description", mBackmusicDescriptions[position]);
        // The track's file name value travels under the "top card" key.
        arguments.putInt("top card", mBackmusicAudio[position]);

        ElementSelectFragement elementSelectFragement = new ElementSelectFragement();
        elementSelectFragement.setArguments(arguments);

        return elementSelectFragement;
    }



    private int translateTopCardIndex(int i) {
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Each title is the track name.
        return mBackmusicTitles[position];
    }

    @Override
    public int getCount() {
        // A table with no tracks yields zero pages.
        return mBackmusicNames.length;
    }
}
