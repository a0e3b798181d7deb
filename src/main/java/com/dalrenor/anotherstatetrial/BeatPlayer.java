package com.dalrenor.anotherstatetrial;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.SoundPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class BeatPlayer {
	private AudioManager mAudioManager;
    private SoundPool mSoundPool;
    private HashMap mSoundPoolMap;
    public Context mContext;
    AudioTrack audioTrack;
    
    private double duration = 1;                // seconds
    private final int sampleRate = 44000;
    private int numSamples ;
    private double sampleLeft[] ;
    private double sampleRight[];
    private byte generatedSnd[] ;
    
    private double freqOfToneLeft = 50;            // hz
    private double freqOfToneRight = 52;            // hz

	public void initSounds(Context theContext) {
    	 mContext = theContext;
    }
	public void genTone(){
        // fill out the array
        duration = 10;
        numSamples = (int) (duration * sampleRate);
        // Each frame holds 2 bytes for each of 2 channels, so 10 s at 44000 Hz gives 440000 frames
        // and 1760000 bytes.
        generatedSnd = new byte[2 * numSamples*2];
        sampleLeft = new double[numSamples];
        sampleRight = new double[numSamples];
        // generate the left and right sine waves
        for (int i = 0; i < numSamples; ++i) {
            // The argument reaches 2*PI after sampleRate/freq samples, so at 50 Hz one cycle
            // spans 880 samples.
            sampleLeft[i] = Math.sin(2 * Math.PI * i / (sampleRate/freqOfToneLeft));
            sampleRight[i] = Math.sin(2 * Math.PI * i / (sampleRate/freqOfToneRight));
        }
        int y=0;
     // fade in the beginning and fade out the end
        for(int x=0; x<2500;x++){
            sampleLeft[x] = (sampleLeft[x]*x)/2500;//ramp beginning
            sampleRight[x] = (sampleRight[x]*x)/2500;//ramp beginning
        }
        // y climbs from 0 toward the end of the buffer's start side, so the last sample becomes
        // zero and the gain grows for earlier samples. This needs at least 2500 samples.
        for(int x=numSamples-1; x>=numSamples-2500;x--){
            sampleLeft[x] = (sampleLeft[x]*y)/2500;//ramp beat end
            sampleRight[x] = (sampleRight[x]*y)/2500;//ramp beat end
            y++;
        }
        // convert to 16 bit pcm sound array
        // assumes the sample buffer is normalized.
        int idx = 0;
        int i = 0 ;
        for (double dVal : sampleLeft) {
            // scale to maximum amplitude
        	double dVal2 = sampleRight[i];
            short valLeft = (short) ((dVal * 32767));// max positive sample for signed 16 bit
            short valRight = (short) ((dVal2 * 32767));// max positive sample for signed 16 bit
            // convert to two 8bit numbers for the little endian sample data 
            //LEFT CHANNEL
            generatedSnd[idx++] = (byte) (valLeft & 0x00ff);
            // Bytes go low first, left before right, to form interleaved little-endian stereo
            // frames.
            generatedSnd[idx++] = (byte) ((valLeft & 0xff00) >>8);
            //RIGHT CHANNEL
            generatedSnd[idx++] = (byte) (valRight & 0x00ff);
            generatedSnd[idx++] = (byte) ((valRight & 0xff00) >>8);
            i++;
        }  
    }
    public void playTone(){
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                sampleRate, AudioFormat.CHANNEL_CONFIGURATION_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, generatedSnd.length,
                AudioTrack.MODE_STATIC);
        audioTrack.write(generatedSnd, 0, generatedSnd.length);
                 
        // The loop end is counted in frames (4 bytes each), and a count of -1 repeats until the
        // track is stopped.
        audioTrack.setLoopPoints(0,generatedSnd.length/4,-1); 
        audioTrack.play();
       
           
    }
	public void playBeat(float beatHz, float volume, boolean genProcedurally, float freq, float beattone) {
		if(genProcedurally==false){
		 
			try {
					// mContext must already be set by initSounds.
					if( mAudioManager==null){
						mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);	
					}
					    InputStream inStream1;
					
	    	    		// beattone is truncated. Values outside 0 to 9 open the clip too.
	    	    		switch ((int) beattone){
					        case 0:
					        	inStream1 = mContext.getResources().openRawResource(R.raw.clip);
					        	break;
					        case 1:
					        	inStream1 = mContext.getResources().openRawResource(R.raw.chirp1);
					        	break;
					        case 2:
					        	inStream1 = mContext.getResources().openRawResource(R.raw.chirp2);
					        	break;
					        case 3:
					            inStream1 = mContext.getResources().openRawResource(R.raw.chirp3);
					        	break;
					        case 4:
					            inStream1 = mContext.getResources().openRawResource(R.raw.chirp4);
					        	break;
					        case 5:
					            inStream1 = mContext.getResources().openRawResource(R.raw.click);
					        	break;
					        case 6:
					            inStream1 = mContext.getResources().openRawResource(R.raw.pure150);
					        	break;
					        case 7:
					        	inStream1 = mContext.getResources().openRawResource(R.raw.pure160);
					        	break;
					        case 8:
					            inStream1 = mContext.getResources().openRawResource(R.raw.square37);
					        	break;
					        case 9:
					        	inStream1 = mContext.getResources().openRawResource(R.raw.square60);
					        	break;
					        default:
					        	inStream1 = mContext.getResources().openRawResource(R.raw.clip);
					        	    break;
	    	    			}
					    byte[] music = convertStreamToByteArray(inStream1);
						inStream1.close();
						
						//ramp beginning and ending
						
						for(int  z =0; z<20; z++){
							music[z]=(byte) ((music[z]*z)/20);
						}
						int low = 0;
						// 10000/beatHz is the cut-off byte index. The 250 bytes before it fade out
						// and the rest are silenced, so the index must be at least 250 and within
						// the clip.
						for(int  z =(int) (10000f/beatHz); z>(int) (10000f/beatHz)-250; z--){
							music[z]=(byte) ((music[z]*low)/250);
							low++;
						}
						for(int  z =(int) (10000f/beatHz); z<(music.length); z++){
							music[z]=(byte) (0);
						}
							 audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
				                     sampleRate, 
				                     AudioFormat.CHANNEL_OUT_MONO,
				                     AudioFormat.ENCODING_PCM_16BIT,
				                     music.length,
				                     AudioTrack.MODE_STATIC);
							 // A value of beatHz below 1 truncates to 0 here and throws
							 // ArithmeticException.
							 audioTrack.write(music, 0, 44100/((int) beatHz));
						
							audioTrack.setLoopPoints(0,44100/((int) beatHz) ,-1);
							audioTrack.setStereoVolume(volume,volume);
							audioTrack.play();
					 
			}catch (IOException e) {
			}
		}else{
			
			// The right channel sits beatHz above the left one, and that difference is the beat
			// heard.
			this.freqOfToneRight = freq+beatHz ;//right beat
			this.freqOfToneLeft = freq;//left beat
			genTone();
			playTone();
			
		}
		
	}

	/**
	 * Requires a beat to have been played. A released track can't be reused, so the next play
	 * builds a new one.
	 */
	public void stopBeat(){
		// A beat stopped before (on pause) has a released track, which can't be stopped again.
		if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) return;
		audioTrack.flush();
		audioTrack.stop();
		audioTrack.release();
	}
	void setVolume(float L, float R){
		 audioTrack.setStereoVolume(L, R);
	}
	public static byte[] convertStreamToByteArray(InputStream is)
			throws IOException {
		//this part skips the part of the file that encodes the sample rate and other meta data
		byte[] header = new byte[44];
		// Assumes a 44-byte WAV header in front of the PCM data.
		is.read(header, 0, header.length);
		//end header skip
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buff = new byte[10000];
		int i;
		while ((i = is.read(buff, 0, buff.length)) > 0) {
			baos.write(buff, 0, i);
		}
		
		return baos.toByteArray(); // be sure to close InputStream in calling function
	}
}
