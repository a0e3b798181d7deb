/*
 * Supplies one page per stored effect to a ViewPager. The constructor reads all effects from
 * DatabaseHelper into parallel arrays, and getItem builds a new ElementSelectFragement from the
 * entry at the requested index. Page titles reuse the effect names, and the page count is the
 * number of effects.
 */
package com.dalrenor.anotherstatetrial;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrenor.anotherstatetrial.dbhelper.DatabaseHelper;
import com.dalrenor.anotherstatetrial.dbmodel.Effect;

import java.util.List;

public class EffectPagerAdapter extends FragmentPagerAdapter 
{
/**
 * The arrays share one index: entry x of each comes from the x-th effect returned by
 * getAllEffects.
 */
int [] mEffectIDs;
String [] mEffectNames;
String [] mEffectDescriptions;
String [] mEffectTitles;
int [] mEffectAudio;

	public EffectPagerAdapter(FragmentManager fm, Context context) 
	{
		super(fm);
		context.getResources();
		
		DatabaseHelper db = new DatabaseHelper(context.getApplicationContext());
		// The effects are read once here; an empty list gives zero-length arrays and a count of 0.
		List<Effect> lst = db.getAllEffects();
		mEffectIDs = new int[lst.size()];
		mEffectNames = new String[lst.size()];
		mEffectTitles = new String[lst.size()];
		mEffectDescriptions = new String[lst.size()];
		mEffectAudio = new int[lst.size()];
		
		int x = 0;
		for (Effect li: lst)
		{
			mEffectIDs[x] = li.getId();
			mEffectNames[x] = li.getName();
			mEffectTitles[x] = li.getName();
			mEffectDescriptions[x] = li.getDescription();
			mEffectAudio[x] = li.getFileName();
			x++;
		}
	}

	@Override
	public Fragment getItem(int position) 
	{
		Bundle arguments = new Bundle();
		
		// The keys are the fragment's own constants, so it can read them back in onCreateView.
		arguments.putInt(ElementSelectFragement.ELEMENT_ID, mEffectIDs[position]);
		arguments.putString(ElementSelectFragement.ELEMENT_NAME, mEffectNames[position]);
		arguments.putString(ElementSelectFragement.ELEMENT_DESCRIPTION, mEffectDescriptions[position]);
		arguments.putInt(ElementSelectFragement.AUDIO_RID, mEffectAudio[position]);
		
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
	return mEffectTitles[position];
}


	@Override
	public int getCount() 
	{
		return mEffectNames.length;
	}

}
