/*
 * Pager adapter that shows one ElementSelectFragement page for each script row in the database.
 * The constructor reads all scripts once into parallel arrays indexed by page position. getItem,
 * getPageTitle and getCount all read those arrays, so the pages reflect the database only as it
 * was when the adapter was built.
 */
package com.dalrenor.anotherstatetrial;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrenor.anotherstatetrial.dbhelper.DatabaseHelper;
import com.dalrenor.anotherstatetrial.dbmodel.Script;

import java.util.List;

public class ScriptPagerAdapter extends FragmentPagerAdapter {

    /**
     * Parallel arrays with one slot per script, in the order getAllScripts returns them; the
     * titles hold the same names as mScriptNames.
     */
    String[] mScriptNames, mScriptTitles, mScriptDescriptions;
    int[] mScriptIDs, mScriptAudio ;
    public ScriptPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        context.getResources();
        DatabaseHelper db = new DatabaseHelper(context.getApplicationContext());
        List<Script> lst = db.getAllScripts();
        mScriptIDs = new int[lst.size()];
        mScriptNames = new String[lst.size()];
        mScriptTitles = new String[lst.size()];
        mScriptDescriptions = new String[lst.size()];
        mScriptAudio = new int[lst.size()];
        int x=0;
        for (Script li : lst ) {
            mScriptIDs[x] = li.getId();
            mScriptNames[x] = li.getName();
            mScriptTitles[x] = li.getName();
            mScriptDescriptions[x] = li.getDescription();
            // The script's file value is kept as an int and passed on to the page as its "top
            // card" argument.
            mScriptAudio[x] = li.getFileName();
            x++;
        }

    }

    @Override
    public Fragment getItem(int i) {
        // Builds a new fragment on each call, with the script's id, name, description and file
        // value as arguments; i must be below getCount.
        Bundle arguments = new Bundle();
        arguments.putInt("element id", mScriptIDs[i]);
        arguments.putString("element title", mScriptNames[i]);
        arguments.putString("element description", mScriptDescriptions[i]);
        arguments.putInt("top card", mScriptAudio[i]);
        ElementSelectFragement elementSelectFragement = new ElementSelectFragement();
        elementSelectFragement.setArguments(arguments);
        return elementSelectFragement;
    }

    private int translateTopCardIndex(int i) {
        switch (i) {
            case 0: return 0;
            default: return 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mScriptTitles[position];
    }

    @Override
    public int getCount() {
        return mScriptNames.length;
    }
}
