package com.dalrenor.anotherstatetrial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.dalrenor.anotherstatetrial.dbhelper.DatabaseHelper;

/**
 * Launcher screen: pages over the session templates and offers adding one. Nothing opens once the
 * trial has expired.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Intent extra key under which the add and edit screens hand over the session to show.
     */
    public final static String SESSION_ID = "session id";

    SessionPagerAdapter mSessionPagerAdapter;
    ViewPager mSessionViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The trial check comes first, so an expired trial opens nothing.
        if (new DatabaseHelper(getApplicationContext()).isExpired()) {
            Toast.makeText(this, "The 21-day trial has ended", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        setContentView(R.layout.activity_main);

        mSessionPagerAdapter = new SessionPagerAdapter(getSupportFragmentManager(), this);
        mSessionViewPager = (ViewPager) findViewById(R.id.sessionpager);
        mSessionViewPager.setAdapter(mSessionPagerAdapter);

        // open on the page of the session handed over, if any
        int sessionID = getIntent().getIntExtra(SESSION_ID, -1);
        for (int i = 0; i < mSessionPagerAdapter.mSessionIDs.length; i++) {
            if (mSessionPagerAdapter.mSessionIDs[i] == sessionID) {
                mSessionViewPager.setCurrentItem(i);
            }
        }

        findViewById(R.id.btnAddSession).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AddSessionActivity.class));
            }
        });
    }
}
