/*
 * Edits one stored session template. It loads the template named by the SESSION_ID extra from
 * DatabaseHelper, then fills the title, description, volume bars, beat controls and six element
 * pagers from it. Listeners on the spinner, the switch and the pagers change mSelectedSession in
 * memory as the user acts. Volumes, beat values and text are read from their controls only when a
 * menu item is chosen. Nothing reaches the database until onOptionsItemSelected runs, and the save
 * action then opens MainActivity with the same session id.
 */
package com.dalrenor.anotherstatetrial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.dalrenor.anotherstatetrial.dbhelper.DatabaseHelper;
import com.dalrenor.anotherstatetrial.dbmodel.SessionTemplate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class EditSessionActivity extends FragmentActivity 
{
/**
 * Chooses the iso type; its item index is stored as the session's beat param 2, both on selection
 * and again at save time.
 */
Spinner spIsoType;
/**
 * Its checked state mirrors the session's isBin flag and decides which one of layoutBin and
 * layoutIso is visible.
 */
Switch swIsoBin;
LinearLayout layoutIso;
LinearLayout layoutBin;

	/**
	 * Intent extra key for the session template id; the same key carries the id on to MainActivity
	 * after a save.
	 */
	public static final String SESSION_ID = "session id";
	
	/**
	 * Template being edited; the listeners set up in onCreate mutate it in memory, and
	 * onOptionsItemSelected writes it to the database.
	 */
	public SessionTemplate mSelectedSession;
	/**
	 * Id taken from the intent, -1 when the extra is absent; kept so it can be passed back to
	 * MainActivity.
	 */
	public int mSelectedSessionID;
	ViewPager mScriptViewPager;
	ScriptPagerAdapter mScriptPagerAdapter;
	PagerTitleStrip mScriptPagerTitleStrip;
	
	ViewPager mInductionViewPager;
	InductionPagerAdapter mInductionPagerAdapter;
	PagerTitleStrip mInductionPagerTitleStrip;

	/**
	 * Both effect pagers get their own EffectPagerAdapter over the same effect list; the first
	 * maps to effect1Id, the second to effect2Id.
	 */
	ViewPager mEffect1ViewPager;
	EffectPagerAdapter mEffect1PagerAdapter;
	PagerTitleStrip mEffect1PagerTitleStrip;

	ViewPager mEffect2ViewPager;
	EffectPagerAdapter mEffect2PagerAdapter;
	PagerTitleStrip mEffect2PagerTitleStrip;

	
	ViewPager mAwakeningViewPager;
	AwakeningPagerAdapter mAwakeningPagerAdapter;
	PagerTitleStrip mAwakeningPagerTitleStrip;
	
	ViewPager mBackgroundMusicViewPager;
	BackgroundMusicPagerAdapter mBackgroundMusicPagerAdapter;
	PagerTitleStrip mBackgroundMusicPagerTitleStrip;
	
	/**
	 * Volume bars run from 0 to 100, set in onCreate, and are read back only at save time.
	 */
	SeekBar mVoiceSeekBar;
	SeekBar mEffect1SeekBar;
	SeekBar mEffect2SeekBar;
	SeekBar mBackgroundMusicSeekBar;

	/**
	 * Beat frequency runs from 1 to 40, and its label mTextBeatHq follows the bar through its
	 * listener.
	 */
	SeekBar mBeatVolSeekBar;
	SeekBar mBeatFqSeekBar;
	TextView mTextBeatHq;

	/**
	 * Base frequency bar, held between 40 and 200, shown in mTextBaseFq.
	 */
	SeekBar mBaseFqSeekBar;
	TextView mTextBaseFq;

	EditText mTitle;
	EditText mDescription;

	TextView textView2;
	
//adMob banner
private AdView mAdView1;
private AdView mAdView2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_add_session);
		// Each banner gets its own listener and its own ad request.
		mAdView1 = (AdView)findViewById(R.id.adView1);
		mAdView1.setAdListener(new ToastAdListener(this));
		mAdView1.loadAd(new AdRequest.Builder().build());
		mAdView2 = (AdView)findViewById(R.id.adView2);
		mAdView2.setAdListener(new ToastAdListener(this));
		mAdView2.loadAd(new AdRequest.Builder().build());
		mSelectedSessionID = getIntent().getIntExtra(SESSION_ID, -1);
		
		
		DatabaseHelper db = new DatabaseHelper(getApplicationContext());
		// All controls below are initialised from this one object, so it is fetched before any of
		// them is set up.
		mSelectedSession = db.getSessionTemplateByID(mSelectedSessionID);
		
		// The adapters query the database in their constructors, so every element list is loaded
		// here, before any pager shows it.
		mScriptPagerAdapter = new ScriptPagerAdapter(getSupportFragmentManager(), this);
		mEffect1PagerAdapter = new EffectPagerAdapter(getSupportFragmentManager(), this);
		mEffect2PagerAdapter = new EffectPagerAdapter(getSupportFragmentManager(), this);
		mInductionPagerAdapter = new InductionPagerAdapter(getSupportFragmentManager(), this);
		mAwakeningPagerAdapter = new  AwakeningPagerAdapter(getSupportFragmentManager(), this);
		mBackgroundMusicPagerAdapter = new BackgroundMusicPagerAdapter(getSupportFragmentManager(), this);
		
spIsoType = (Spinner)findViewById(R.id.spIsoType);
swIsoBin = (Switch)findViewById(R.id.swIsoBin);
layoutIso = (LinearLayout)findViewById(R.id.layoutIso);
layoutBin = (LinearLayout)findViewById(R.id.layoutBin);
mBaseFqSeekBar = (SeekBar)findViewById(R.id.beatBaseFq);
mTextBaseFq = (TextView)findViewById(R.id.tvBeatBaseFq);

// Writes the chosen index straight into the session; a selection made by setSelection below
// reaches the session through this listener too.
spIsoType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
{
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) 
	{
		mSelectedSession.setBeatParam2(i);	
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) 
	{
	}
});
   // The stored beat param 2 is cast to int and used directly as the spinner position.
   spIsoType.setSelection((int)mSelectedSession.getBeatParam2());
		
		mBaseFqSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
		{
			
			@Override
			public void onStopTrackingTouch(SeekBar arg0) 
			{
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar arg0) 
			{
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int pos, boolean arg2) 
			{
				// Keeps the bar at 40 or above. A move to 39 or less is answered by
				// setProgress(40), which re-enters this listener with 40 and updates the label.
				// For example, dragging to 12 snaps back and shows Base Fq: 40.
				if (pos <= 39)
				{
					mBaseFqSeekBar.setProgress(40);
				}
				else
				{
					mTextBaseFq.setText("Base Fq: " + pos );
				}
			}
		});
		// The max has to be raised before the stored value is applied, because setProgress clamps
		// to the current max (100 by default); a stored 150 would otherwise land at 100.
		mBaseFqSeekBar.setMax(200);
		mBaseFqSeekBar.setProgress((int)mSelectedSession.getBeatParam1());
		// The label text comes from the stored value itself, not from the bar's progress.
		mTextBaseFq.setText("Base Fq: " + mSelectedSession.getBeatParam1());		

		// The checked state is set before the listener is attached, so this initial value does not
		// go through it; the if below sets the matching layout visibility instead.
		swIsoBin.setChecked(mSelectedSession.getIsBin());
		
		if(mSelectedSession.getIsBin())
		{
		layoutBin.setVisibility(View.VISIBLE);
		layoutIso.setVisibility(View.GONE);
		}
		else
		{
			layoutIso.setVisibility(View.VISIBLE);
			layoutBin.setVisibility(View.GONE);
		}
	
		swIsoBin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {	
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isBin) 
			{
				// Keeps the session flag and the visible layout in step: unchecked shows the iso
				// controls, checked shows the bin controls.
				if(!isBin)
				{
				mSelectedSession.setIsBin(false);
				layoutIso.setVisibility(View.VISIBLE);
				layoutBin.setVisibility(View.GONE);
				}
				else
				{
				mSelectedSession.setIsBin(true);
				layoutBin.setVisibility(View.VISIBLE);	
				layoutIso.setVisibility(View.GONE);
				}
			}
	});
		
		
		// Title and description are copied back into the session only on save.
		mTitle = (EditText)findViewById(R.id.sessionTitle);
		mTitle.setText(mSelectedSession.getName());
		mDescription = (EditText)findViewById(R.id.sessionDescription);
		mDescription.setText(mSelectedSession.getDescription());
		
		mScriptViewPager = (ViewPager)findViewById(R.id.scriptpager);
		mScriptViewPager.setAdapter(mScriptPagerAdapter);
		mInductionViewPager = (ViewPager)findViewById(R.id.inductionpager);
		mInductionViewPager.setAdapter(mInductionPagerAdapter);
		mAwakeningViewPager = (ViewPager)findViewById(R.id.awakeningpager);
		mAwakeningViewPager.setAdapter(mAwakeningPagerAdapter);
		mBackgroundMusicViewPager = (ViewPager)findViewById(R.id.backmusicpager);
		mBackgroundMusicViewPager.setAdapter(mBackgroundMusicPagerAdapter);
		mEffect1ViewPager = (ViewPager)findViewById(R.id.effect1pager);
		mEffect1ViewPager.setAdapter(mEffect1PagerAdapter);
		mEffect2ViewPager = (ViewPager)findViewById(R.id.effect2pager);
		mEffect2ViewPager.setAdapter(mEffect2PagerAdapter);

		mVoiceSeekBar = (SeekBar)findViewById(R.id.scriptVol);
		mEffect1SeekBar = (SeekBar)findViewById(R.id.effect1Vol);
		mEffect2SeekBar = (SeekBar)findViewById(R.id.effect2Vol);
		mBackgroundMusicSeekBar = (SeekBar)findViewById(R.id.backmusicVol);
		mBeatVolSeekBar = (SeekBar)findViewById(R.id.beatVol);
		mBeatFqSeekBar = (SeekBar)findViewById(R.id.beatFq);


		mTextBeatHq= (TextView)findViewById(R.id.tvBeatFq);
		// The first label uses the stored beat Hz; the listener below keeps it current afterwards.
		mTextBeatHq.setText("Beat Fq: " + mSelectedSession.getbeatHz());
		mBeatFqSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
		{
			
			@Override
			public void onStopTrackingTouch(SeekBar arg0) 
			{
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar arg0) 
			{
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int pos, boolean arg2) 
			{
				// Floor of 1: a move to 0 is pushed back to 1, which re-enters this listener and
				// updates the label. Together with setMax(40) below, the range is 1 to 40.
				if (pos <= 0)
				{
					mBeatFqSeekBar.setProgress(1);
				}
				else
				{
					mTextBeatHq.setText("Beat Fq: " + pos );
				}
			}
		});
		

		// All maxima are set before the setProgress calls below, so stored values are clamped
		// against the intended range. For example, beat Hz 30 stays 30 under max 40, while 55
		// would become 40.
		mVoiceSeekBar.setMax(100);
		mEffect1SeekBar.setMax(100);
		mEffect2SeekBar.setMax(100);	
		mBackgroundMusicSeekBar.setMax(100);
		mBeatVolSeekBar.setMax(100);
		mBeatFqSeekBar.setMax(40);
		
		mVoiceSeekBar.setProgress((int)mSelectedSession.getvoiceVol());
		mEffect1SeekBar.setProgress((int)mSelectedSession.geteffect1Vol());
		mEffect2SeekBar.setProgress((int)mSelectedSession.geteffect2Vol());	
		mBackgroundMusicSeekBar.setProgress((int)mSelectedSession.getbackgroundMusicVol());
		mBeatVolSeekBar.setProgress((int)mSelectedSession.getbeatVol());
		// The beat frequency listener is already attached, so a stored value that changes the
		// progress here also passes through it and refreshes mTextBeatHq.
		mBeatFqSeekBar.setProgress((int)mSelectedSession.getbeatHz());
		
		mBeatVolSeekBar = (SeekBar)findViewById(R.id.beatVol);
		mBeatFqSeekBar = (SeekBar)findViewById(R.id.beatFq);
		
		// Stored element ids start at 1 and pager pages at 0, so id n opens page n - 1; script id
		// 3 shows the third page. The page listeners are attached only afterwards, so these
		// initial moves do not write back.
		mScriptViewPager.setCurrentItem(mSelectedSession.getscriptId() - 1);
		mInductionViewPager.setCurrentItem(mSelectedSession.getinductionId() - 1);
		mAwakeningViewPager.setCurrentItem(mSelectedSession.getawakeningId() - 1);
		mBackgroundMusicViewPager.setCurrentItem(mSelectedSession.getbackgroundMusicId() - 1);
		mEffect1ViewPager.setCurrentItem(mSelectedSession.geteffect1Id() - 1);
		mEffect2ViewPager.setCurrentItem(mSelectedSession.geteffect2Id() - 1);
		
		// Each page listener stores position + 1, the inverse of the mapping above; for example,
		// selecting page 0 sets script id 1.
		mScriptViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) 
			{
				mSelectedSession.setScriptId(position + 1);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) 
			{
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) 
			{
			}
		});		
		
		mInductionViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) 
			{
				mSelectedSession.setInductionId(position + 1);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) 
			{
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) 
			{
			}
		});	
		
		mAwakeningViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) 
			{
				mSelectedSession.setAwakeningId(position + 1);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) 
			{
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) 
			{
			}
		});	
		
		mBackgroundMusicViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) 
			{
				mSelectedSession.setBackgroundMusicId(position + 1);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) 
			{
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) 
			{
			}
		});	
		
		// Effect pagers are wired in the order 2 then 1, and each one writes only its own id
		// field.
		mEffect2ViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) 
			{
				mSelectedSession.setEffect2Id(position + 1);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) 
			{
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) 
			{
			}
		});	
		
		mEffect1ViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) 
			{
				mSelectedSession.setEffect1Id(position + 1);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) 
			{
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) 
			{
			}
		});		
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.session_edit, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		// Copy the current control values into the session and save it
		mSelectedSession.setBeatHz(mBeatFqSeekBar.getProgress());
		mSelectedSession.setBeatVol(mBeatVolSeekBar.getProgress());
		mSelectedSession.setBeatParam1(mBaseFqSeekBar.getProgress());
		// Iso type and isBin are also tracked by listeners, but reading them here makes the
		// controls the final source for every saved field.
		mSelectedSession.setBeatParam2(spIsoType.getSelectedItemPosition());
		mSelectedSession.setIsBin(swIsoBin.isChecked());
		mSelectedSession.setVoiceVol(mVoiceSeekBar.getProgress());
		mSelectedSession.setEffect1Vol(mEffect1SeekBar.getProgress());
		mSelectedSession.setEffect2Vol(mEffect2SeekBar.getProgress());
		mSelectedSession.setBackgroundMusicVol(mBackgroundMusicSeekBar.getProgress());	
		mSelectedSession.setName(mTitle.getText().toString());
		mSelectedSession.setDescription(mDescription.getText().toString());
		
		
		// Saving happens for any menu item, before its id is checked, so every action first
		// persists the edits.
		DatabaseHelper db = new DatabaseHelper(getApplicationContext());
		db.updateSessionTemplate(mSelectedSession);
		
		switch (id)
		{
			// After saving, the save action returns to MainActivity with the edited session's id;
			// other items fall through to the default handling.
			case R.id.action_session_save:
				Intent select = new Intent(this, MainActivity.class);
				select.putExtra(SESSION_ID, mSelectedSessionID);
				startActivity(select);
				return true;
		}
		
		return super.onOptionsItemSelected(item);
	}

}
