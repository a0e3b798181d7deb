/*
 * Supplies one page per stored induction to a ViewPager. The constructor copies every induction
 * from DatabaseHelper into parallel arrays, and getItem turns the entry at a page index into a new
 * ElementSelectFragement with that entry as arguments. Titles repeat the names, and the page count
 * equals the number of inductions read.
 */
package com.dalrenor.anotherstatetrial;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrenor.anotherstatetrial.dbhelper.DatabaseHelper;
import com.dalrenor.anotherstatetrial.dbmodel.Induction;

import java.util.List;

public class InductionPagerAdapter extends FragmentPagerAdapter 
{
/**
 * All five arrays are filled in one pass, so index x in each refers to the x-th induction returned
 * by getAllInductions.
 */
int [] mInductionIDs;
String [] mInductionNames;
String [] mInductionDescriptions;
String [] mInductionTitles;
int [] mInductionAudio;

public InductionPagerAdapter(FragmentManager fm, Context context)
{	
		super(fm);
		context.getResources();
		
		DatabaseHelper db = new DatabaseHelper(context.getApplicationContext());
		// The list is read once at construction; with no inductions, every array has length 0 and
		// the pager has no pages.
		List<Induction> lst = db.getAllInductions();
		mInductionIDs = new int[lst.size()];
		mInductionNames = new String[lst.size()];
		mInductionTitles = new String[lst.size()];
		mInductionDescriptions = new String[lst.size()];
		mInductionAudio = new int[lst.size()];
		
		int x = 0;
		for (Induction li: lst)
		{
			mInductionIDs[x] = li.getId();
			mInductionNames[x] = li.getName();
			mInductionTitles[x] = li.getName();
			mInductionDescriptions[x] = li.getDescription();
			mInductionAudio[x] = li.getFileName();
			x++;
		}
	}

	@Override
	public Fragment getItem(int position) 
	{
		Bundle arguments = new Bundle();
		
		// The fragment reads these keys back when its view is created, including the audio
		// resource id it plays.
		arguments.putInt(ElementSelectFragement.ELEMENT_ID, mInductionIDs[position]);
		arguments.putString(ElementSelectFragement.ELEMENT_NAME, mInductionNames[position]);
		arguments.putString(ElementSelectFragement.ELEMENT_DESCRIPTION, mInductionDescriptions[position]);
		arguments.putInt(ElementSelectFragement.AUDIO_RID, mInductionAudio[position]);
		
		ElementSelectFragement elementSelectFragement = new ElementSelectFragement();
		elementSelectFragement.setArguments(arguments);
		
		return elementSelectFragement;
	}

	
		private int translateTopCardIndex(int position) {
		return 0;
	}

	@Override
	public CharSequence getPageTitle (int position)
	{
		return mInductionTitles[position];
	}


	@Override
	public int getCount() 
	{
		return mInductionNames.length;
	}

}
