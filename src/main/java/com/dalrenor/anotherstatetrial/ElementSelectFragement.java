package com.dalrenor.anotherstatetrial;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows one pager element with a play/pause button. Its values come from the argument Bundle built
 * by the pager adapters.
 */
public class ElementSelectFragement extends Fragment implements MediaPlayer.OnCompletionListener
{
	private final static boolean COURSE_HAS_REFERENCES_LIST_NOT_SET = false;
	private final static int COURSE_ACTION_NOT_SET = -1;
	
	public static final String ELEMENT_ID = "element id";
	public static final String ELEMENT_NAME = "element title";
	public static final String ELEMENT_DESCRIPTION = "element description";
	public static final String AUDIO_RID = "top card";
	
	int mElementID;
	String mElementName;
	String mElementDescription;
	int mElementAudioRID;


	
	int mCourseTypeLogoResourceId;
	
	ElementSelectFragement me;
	
	boolean mpPlaying = false;
	MediaPlayer mp;
	Button btnPlay;

	boolean mCourseHasRefUrls;
	

	@Override
	public void onStop() {
		// mp stays null when the fragment was created without arguments. A playing element is
		// paused, so the Play button resumes it.
		if (mp != null && mpPlaying){
			mp.pause();
			mpPlaying = false;
			btnPlay.setText("Play");
		}
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		// The player goes with the view; the next onCreateView makes a new one.
		if (mp != null){
			mp.release();
		}
		super.onDestroyView();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Enables the action bar (options menu) when this fragment is hosted by an Activity.
		this.setHasOptionsMenu(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View theView = inflater.inflate(R.layout.fragment_element_info, container, false);

		me = this;
		Bundle arguments = this.getArguments();
		// Without arguments, no player or button handler is set up and the inflated view is
		// returned as is.
		if (arguments != null)
		{
			mElementID = arguments.getInt(ELEMENT_ID);
			mElementName = arguments.getString(ELEMENT_NAME);
			mElementDescription = arguments.getString(ELEMENT_DESCRIPTION);
			mElementAudioRID = arguments.getInt(AUDIO_RID);
			
			// Each view creation makes a new player for the element's audio resource, released in
			// onDestroyView. This fragment is registered as its completion listener.
			mp = MediaPlayer.create(this.getActivity(), mElementAudioRID);
			mp.setOnCompletionListener(me);
			
			displayValues(theView, mElementDescription);
			
			
			btnPlay = (Button)theView.findViewById(R.id.btnPlay);
			btnPlay.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					// Pressing while playing pauses, so the next press resumes from the same
					// point. The button reads "Stop" while audio plays.
					if (mpPlaying == true){
						mp.pause();	
						mpPlaying = false;
						btnPlay.setText("Play");
					} else {
						mp.start();
						btnPlay.setText("Stop");
						mpPlaying = true;
					}
					
				}});
			
		}
		
		return theView;
	}

	private void displayValues(View theView, String courseDescription) {
		TextView elementDescription = (TextView) theView.findViewById(R.id.elementDescription);
		elementDescription.setText(courseDescription);
	}
	
	// Create the option menu for this fragment
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
	}
	

	/**
	 * Reports every menu item as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		return true;
	}
	

	
	
	private void showActionActivity(int actionResourceId)
	{
	}


	@Override
	public void onCompletion(MediaPlayer arg0) {
		mpPlaying = false;
		btnPlay.setText("Play");
		
	}
}
