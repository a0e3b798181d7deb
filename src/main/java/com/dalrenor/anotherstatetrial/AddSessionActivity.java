/*
 * Lets the user build a new session template and save it to the database. onCreate creates
 * mCreatedSession with defaults, seeds every control from it and attaches listeners. The spinner,
 * switch and pager listeners write choices into the template as they change. onOptionsItemSelected
 * then copies every control's current value into the template, inserts it when the save item is
 * chosen, and opens MainActivity with the new row id. The template is the only state shared
 * between the listeners and the save path.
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

/**
 * Screen for creating a new session template. Controls start from the defaults in mCreatedSession,
 * and the assembled template is inserted into the database when the save item is chosen.
 */
public class AddSessionActivity extends FragmentActivity {

    /**
     * Template being edited; listeners update parts of it live, and onOptionsItemSelected
     * overwrites the control-backed fields just before insert.
     */
    public SessionTemplate mCreatedSession;
    /**
     * Set only when the save item is chosen, then sent to MainActivity under SESSION_ID.
     */
    public int mCreatedSessionID;

    /**
     * Each banner is given its own listener and ad request once, in onCreate.
     */
    private AdView mAdView1;
    private AdView mAdView2;

    ScriptPagerAdapter mScriptPagerAdapter;
    EffectPagerAdapter mEffect1PagerAdapter;
    EffectPagerAdapter mEffect2PagerAdapter;
    InductionPagerAdapter mInductionPagerAdapter;
    AwakeningPagerAdapter mAwakeningPagerAdapter;
    BackgroundMusicPagerAdapter mBackgroundMusicPagerAdapter;
    /**
     * One pager per element kind; page position i stands for element id i + 1.
     */
    ViewPager mScriptViewPager,mEffect1ViewPager,mEffect2ViewPager,mInductionViewPager,mAwakeningViewPager,mBackgroundMusicViewPager;

    PagerTitleStrip mScriptPagerTitleStrip,mEffect1PagerTitleStrip,mEffect2PagerTitleStrip,
            mInductionPagerTitleStrip,mAwakeningPagerTitleStrip,mBackgroundMusicPagerTitleStrip;


    /**
     * The volume bars run 0 to 100 and the beat frequency bar runs 0 to 40, as set in onCreate.
     */
    SeekBar mVoiceSeekBar,mEffect1SeekBar,mEffect2SeekBar,mBackgroundMusicSeekBar,mBeatVolSeekBar,mBeatFqSeekBar;
    TextView mPageTitle,mTextBeatHq;
    Spinner spIsoType;
    Switch swIsoBin;
    LinearLayout layoutIso,layoutBin;
    /**
     * Runs 0 to 200, but its listener pushes anything below 40 back up to 40.
     */
    SeekBar mBaseFqSeekBar;
    TextView mTextBaseFq;
    TextView textView2;


    EditText mTitle,mDescription;

     /**
      * Intent extra key under which the new session id is passed to MainActivity.
      */
     public final static String SESSION_ID = "session id";

    /**
     * Listeners are attached before the seek bars and spinner are given their starting values, so
     * those first values pass through the same clamping and labelling. The pager listeners come
     * after setCurrentItem, so the initial page jumps do not write back into the template.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_add_session);

        mAdView1 = (AdView) findViewById(R.id.adView1);
        mAdView1.setAdListener(new ToastAdListener(this));
        mAdView1.loadAd(new AdRequest.Builder().build());
        mAdView2 = (AdView) findViewById(R.id.adView2);
        mAdView2.setAdListener(new ToastAdListener(this));
        mAdView2.loadAd(new AdRequest.Builder().build());

        getIntent();

        // Every control below takes its starting value from this object, so changing a default
        // here changes the screen's initial state.
        mCreatedSession = new SessionTemplate("", "",0,1,true
                ,100,1,1,1,1,1,1,1,20,100,90,50,50,false,null,null,null,null,null,null);

        // AwakeningPagerAdapter and BackgroundMusicPagerAdapter read their whole element lists
        // from the database when constructed, so those page sets stay fixed while this screen is
        // open.
        mScriptPagerAdapter = new ScriptPagerAdapter(getSupportFragmentManager(), this);

        // Separate adapter instances, so each effect pager keeps its own fragments.
        mEffect1PagerAdapter = new EffectPagerAdapter(getSupportFragmentManager(), this);
        mEffect2PagerAdapter = new EffectPagerAdapter(getSupportFragmentManager(), this);

        mInductionPagerAdapter = new InductionPagerAdapter(getSupportFragmentManager(), this);

        mAwakeningPagerAdapter = new AwakeningPagerAdapter(getSupportFragmentManager(), this);

        mBackgroundMusicPagerAdapter = new BackgroundMusicPagerAdapter(getSupportFragmentManager(), this);


        spIsoType = (Spinner) findViewById(R.id.spIsoType) ;
        swIsoBin = (Switch) findViewById(R.id.swIsoBin);
        layoutIso = (LinearLayout) findViewById(R.id.layoutIso);
        layoutBin = (LinearLayout) findViewById(R.id.layoutBin);

        mBaseFqSeekBar = (SeekBar) findViewById(R.id.beatBaseFq);
        mTextBaseFq = (TextView)findViewById(R.id.tvBeatBaseFq);

        spIsoType.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // The spinner position itself is stored, e.g. the second entry stores 1.
                mCreatedSession.setBeatParam2(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Set after the listener exists, so the chosen position is also written back into the
        // template.
        spIsoType.setSelection((int) mCreatedSession.getBeatParam2());


        // Only updates the label; the value reaches the template when the save item is read.
        mBaseFqSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // keep the base frequency at 40 or above
                if (i <= 39)
                {
                    // This re-enters onProgressChanged with 40, which then sets the label, e.g.
                    // dragging to 25 snaps to 40 and shows "Base Fq: 40".
                    mBaseFqSeekBar.setProgress(40);
                }
                else
                    mTextBaseFq.setText("Base Fq: " + i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The maximum must be raised before setProgress, or a starting value above the default
        // maximum of 100 would be clipped.
        mBaseFqSeekBar.setMax(200);
        mBaseFqSeekBar.setProgress((int) mCreatedSession.getBeatParam1());
        // Set directly because onProgressChanged only fires when the progress actually changes.
        mTextBaseFq.setText("Base Fq: " + mCreatedSession.getBeatParam1());

        // The switch listener is not attached yet, so this call cannot toggle the layouts; they
        // are set by hand below.
        swIsoBin.setChecked(mCreatedSession.getIsBin());

        // Exactly one of the two layouts is visible at a time.
        if (mCreatedSession.getIsBin() == true) {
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Keeps the template flag and the visible layout in step with the switch.
                if (b == false) {
                    mCreatedSession.setIsBin(false);
                    layoutIso.setVisibility(View.VISIBLE);
                    layoutBin.setVisibility(View.GONE);
                }
                else
                {
                    mCreatedSession.setIsBin(true);
                    layoutBin.setVisibility(View.VISIBLE);
                    layoutIso.setVisibility(View.GONE);
                }
            }
        });

        mPageTitle = (TextView) findViewById(R.id.tvTitle);
        mPageTitle.setText("Add Session");
        // Title and description start from the template and are read back only on save.
        mTitle = (EditText) findViewById(R.id.sessionTitle);
        mTitle.setText(mCreatedSession.getName());

        mDescription = (EditText) findViewById(R.id.sessionDescription);
        mDescription.setText(mCreatedSession.getDescription());


        mScriptViewPager = (ViewPager) findViewById(R.id.scriptpager);
        mScriptViewPager.setAdapter(mScriptPagerAdapter);

        mInductionViewPager = (ViewPager) findViewById(R.id.inductionpager);
        mInductionViewPager.setAdapter(mInductionPagerAdapter);

        mAwakeningViewPager = (ViewPager) findViewById(R.id.awakeningpager);
        mAwakeningViewPager.setAdapter(mAwakeningPagerAdapter);

        mBackgroundMusicViewPager = (ViewPager) findViewById(R.id.backmusicpager);
        mBackgroundMusicViewPager.setAdapter(mBackgroundMusicPagerAdapter);

        mEffect1ViewPager = (ViewPager) findViewById(R.id.effect1pager);
        mEffect1ViewPager.setAdapter(mEffect1PagerAdapter);

        mEffect2ViewPager = (ViewPager) findViewById(R.id.effect2pager);
        mEffect2ViewPager.setAdapter(mEffect2PagerAdapter);

        mVoiceSeekBar = (SeekBar) findViewById(R.id.scriptVol);
        mEffect1SeekBar = (SeekBar) findViewById(R.id.effect1Vol);
        mEffect2SeekBar = (SeekBar) findViewById(R.id.effect2Vol);
        mBackgroundMusicSeekBar = (SeekBar) findViewById(R.id.backmusicVol);
        mBeatVolSeekBar = (SeekBar) findViewById(R.id.beatVol);
        mBeatFqSeekBar = (SeekBar) findViewById(R.id.beatFq);
        mTextBeatHq = (TextView)findViewById(R.id.tvBeatFq);

        // Label set up front for the same reason as the base frequency label: no callback fires if
        // the progress is unchanged.
        mTextBeatHq.setText("Beat Fq: " + mCreatedSession.getbeatHz());

        mBeatFqSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Holds the beat frequency at 1 or above; a drag to 0 calls setProgress(1), which
                // re-enters and shows "Beat Fq: 1", so saved values run 1 to 40.
                if (i <= 0)
                {
                    mBeatFqSeekBar.setProgress(1);
                }
                else
                    mTextBeatHq.setText("Beat Fq: " + i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });





        // Maximums are set before the starting progress below, which is clamped to them.
        mVoiceSeekBar.setMax(100);
        mEffect1SeekBar.setMax(100);
        mEffect2SeekBar.setMax(100);
        mBackgroundMusicSeekBar.setMax(100);
        mBeatVolSeekBar.setMax(100);
        mBeatFqSeekBar.setMax(40);

        // The int casts drop any fractional part of the stored values.
        mVoiceSeekBar.setProgress((int) mCreatedSession.getvoiceVol());
        mEffect1SeekBar.setProgress((int) mCreatedSession.geteffect1Vol());
        mEffect2SeekBar.setProgress((int) mCreatedSession.geteffect2Vol());
        mBackgroundMusicSeekBar.setProgress((int) mCreatedSession.getbackgroundMusicVol());
        mBeatVolSeekBar.setProgress((int) mCreatedSession.getbeatVol());
        mBeatFqSeekBar.setProgress((int) mCreatedSession.getbeatHz());

        mBeatVolSeekBar = (SeekBar) findViewById(R.id.beatVol);
        mBeatFqSeekBar = (SeekBar) findViewById(R.id.beatFq);




        // page positions are zero-based, element ids start at 1
        mScriptViewPager.setCurrentItem(mCreatedSession.getscriptId()-1);
        mInductionViewPager.setCurrentItem(mCreatedSession.getinductionId()-1);
        mAwakeningViewPager.setCurrentItem(mCreatedSession.getawakeningId()-1);
        mBackgroundMusicViewPager.setCurrentItem(mCreatedSession.getbackgroundMusicId()-1);
        mEffect1ViewPager.setCurrentItem(mCreatedSession.geteffect1Id()-1);
        mEffect2ViewPager.setCurrentItem(mCreatedSession.geteffect2Id()-1);



        mScriptViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Converts the zero-based page back to an element id, e.g. the third page (i = 2)
                // stores 3.
                mCreatedSession.setScriptId(i + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mInductionViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                mCreatedSession.setInductionId(i+1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mAwakeningViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                mCreatedSession.setAwakeningId(i + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mBackgroundMusicViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                mCreatedSession.setBackgroundMusicId(i + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mEffect2ViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                mCreatedSession.setEffect2Id(i + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mEffect1ViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                mCreatedSession.setEffect1Id(i + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }



    /**
     * Returning true makes the inflated menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.session_edit, menu);
        return true;
    }


    /**
     * Runs for every menu item: the template is refreshed from the controls each time, but only
     * the save item inserts it and navigates.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSuccessful = true;

        // The volume bars have no listeners, so their progress is read here; the other values are
        // read again too, so the saved row matches what the controls show.
        mCreatedSession.setBeatHz(mBeatFqSeekBar.getProgress());
        mCreatedSession.setBeatParam1(mBaseFqSeekBar.getProgress());
        mCreatedSession.setBeatParam2(spIsoType.getSelectedItemPosition());
        mCreatedSession.setIsBin(swIsoBin.isChecked());

        mCreatedSession.setBeatVol(mBeatVolSeekBar.getProgress());
        mCreatedSession.setVoiceVol(mVoiceSeekBar.getProgress());
        mCreatedSession.setEffect1Vol(mEffect1SeekBar.getProgress());
        mCreatedSession.setEffect2Vol(mEffect2SeekBar.getProgress());
        mCreatedSession.setBackgroundMusicVol(mBackgroundMusicSeekBar.getProgress());

        mCreatedSession.setName(mTitle.getText().toString());
        mCreatedSession.setDescription(mDescription.getText().toString());

        // Every template made on this screen gets the same drawable resource id as its image.
        mCreatedSession.setImageName(R.drawable.customsession);


        // A new helper is created on each menu selection.
        DatabaseHelper db = new DatabaseHelper(getApplicationContext());


        // Only the save item inserts the session. The returned id is narrowed from long to int
        // before being passed on.
        if (item.getItemId() == R.id.action_session_save)
            mCreatedSessionID = (int) db.createSessionTemplate2(mCreatedSession);

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_session_save:

                // MainActivity is started on top; this activity is not finished here.
                Intent intent = new Intent(this, MainActivity.class);

                intent.putExtra(SESSION_ID, mCreatedSessionID);

                startActivity(intent);

                break;

            default:
                // Items other than save are left to the framework, whose answer is returned.
                isSuccessful = super.onOptionsItemSelected(item);
                break;
        }



        // True after a save; otherwise whatever the framework returned.
        return isSuccessful;
    }


}
