/*
 * Shows one page of the main screen's pager. It fills the inflated layout from its arguments
 * Bundle: title, description, two drawable resource ids and the session id. Play and Edit both
 * start an activity with that session id as the "session id" extra, so the chosen screen knows
 * which template to load. The arguments must be set before onCreateView runs, and an absent int
 * key reads as 0.
 */
package com.dalrenor.anotherstatetrial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows one session template from the argument Bundle built by SessionPagerAdapter, with Play and
 * Edit.
 */
public class CourseFragment extends Fragment {

    /**
     * Has the same text as CourseActionsActivity.SESSION_ID, which is why that screen can read the
     * extra this fragment writes.
     */
    public static final String SESSION_ID = "session id";
    public static final String COURSE_TITLE = "course title";
    public static final String COURSE_DESCRIPTION = "course description";
    /**
     * TOP_CARD and COURSE_TYPE_LOGO hold drawable resource ids, not names, because they go
     * straight to setImageResource.
     */
    public static final String TOP_CARD = "top card";
    public static final String COURSE_TYPE_LOGO = "course type logo";

    /**
     * Kept from the arguments so the click handlers can put it into their intents later.
     */
    int mSessionID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view itself.
        View theView = inflater.inflate(R.layout.fragment_course, container, false);
        Bundle arguments = this.getArguments();

        // Bundle.getInt gives 0 when the key is missing.
        mSessionID = arguments.getInt(SESSION_ID);
        ((TextView) theView.findViewById(R.id.courseTitle)).setText(arguments.getString(COURSE_TITLE));
        ((TextView) theView.findViewById(R.id.courseDescription)).setText(arguments.getString(COURSE_DESCRIPTION));
        ((ImageView) theView.findViewById(R.id.topCard)).setImageResource(arguments.getInt(TOP_CARD));
        ((ImageView) theView.findViewById(R.id.courseTypeLogo)).setImageResource(arguments.getInt(COURSE_TYPE_LOGO));

        theView.findViewById(R.id.btnPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showActivity(CourseActionsActivity.class);
            }
        });
        theView.findViewById(R.id.btnEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showActivity(EditSessionActivity.class);
            }
        });

        return theView;
    }

    /**
     * Both buttons share this method, and only the target class differs. For example, Play on the
     * first seeded page starts CourseActionsActivity with "session id" = 1.
     */
    private void showActivity(Class<?> activityClass) {
        // The hosting activity is the context, and the tests read the started intent back from it.
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra(SESSION_ID, mSessionID);
        startActivity(intent);
    }
}
