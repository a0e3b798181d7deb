/*
 * Checks the 16-bit PCM that BeatPlayer writes, captured through Robolectric's ShadowAudioTrack
 * listener into one byte buffer. The binaural test checks a 10-second stereo tone: base frequency
 * on the left, base plus beat on the right, with linear fades at both ends. The isochronic test
 * checks that one beat of a raw tone is kept, faded at the cut and followed by silence, and that
 * the track is left playing.
 */
package com.dalrenor.anotherstatetrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class BeatPlayerTest {

    /**
     * Collects every write made during a test. JUnit builds a fresh test object for each test, so
     * each test gets its own buffer.
     */
    final ByteArrayOutputStream written = new ByteArrayOutputStream();

    @Before
    public void listen() {
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> written.write(data, 0, data.length));
    }

    /**
     * Decodes little-endian signed 16-bit samples. The low byte is masked to unsigned, and the
     * high byte keeps its sign. For example, bytes 0x00, 0xFF give -256.
     */
    static short sample(byte[] pcm, int index) {
        return (short) ((pcm[index * 2] & 0xff) | (pcm[index * 2 + 1] << 8));
    }

    @Test
    public void binauralPutsTheBaseLeftAndBasePlusBeatRightWithFadedEnds() {
        // With a 4 Hz beat and a 100 Hz base, the assertions expect 100 Hz on the left and 104 Hz
        // on the right.
        new BeatPlayer().playBeat(4, 0.5f, true, 100, 0);
        byte[] pcm = written.toByteArray();
        // 10 seconds at 44000 frames a second. Each frame holds two channels of two bytes, so the
        // buffer is 440000 × 4 = 1760000 bytes.
        int frames = 10 * 44000;
        assertEquals(frames * 4, pcm.length);
        // Frames 3000 to 3199 lie past the 2500-frame fade-in, so they are at full amplitude. Left
        // samples sit at index 2i and right samples at 2i+1, and the tolerance of 1 absorbs
        // rounding.
        for (int i = 3000; i < 3200; i++) {
            assertEquals((short) (Math.sin(2 * Math.PI * 100 * i / 44000) * 32767), sample(pcm, 2 * i), 1);
            assertEquals((short) (Math.sin(2 * Math.PI * 104 * i / 44000) * 32767), sample(pcm, 2 * i + 1), 1);
        }
        // fade in over the first 2500 frames, fade out over the last 2500
        assertEquals(0, sample(pcm, 0));
        // At frame 1000 the fade-in gives 1000/2500 = 0.4 of full amplitude.
        assertEquals((short) (Math.sin(2 * Math.PI * 100 * 1000 / 44000) * 1000 / 2500 * 32767), sample(pcm, 2 * 1000), 1);
        assertEquals(0, sample(pcm, 2 * (frames - 1)));
        // This frame is 999 frames before the last one, hence the factor 999/2500. The fade-out
        // reaches 0 on the final frame.
        int i = frames - 1000;
        assertEquals((short) (Math.sin(2 * Math.PI * 104 * i / 44000) * 999 / 2500 * 32767), sample(pcm, 2 * i + 1), 1);
    }

    @Test
    public void isochronicCutsTheChosenToneAndLoopsOneBeat() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BeatPlayer player = new BeatPlayer();
        // Set by hand because isochronic mode loads its tone from raw resources through this
        // context.
        player.mContext = context;
        player.playBeat(4, 0.5f, false, 100, 6);
        byte[] pcm = written.toByteArray();
        // One beat at 4 Hz is 44100 / 4 = 11025 bytes, written once for the track to loop.
        assertEquals(44100 / 4, pcm.length);

        InputStream in = context.getResources().openRawResource(R.raw.pure150);
        byte[] clip = BeatPlayer.convertStreamToByteArray(in);
        // 10000 / 4 = 2500 bytes of tone per beat. Every byte after that must be silence.
        int cut = 10000 / 4;
        // Bytes before index 20 are not compared. Up to 250 bytes before the cut, the output
        // equals the clip.
        for (int z = 20; z <= cut - 250; z++) {
            assertEquals(clip[z], pcm[z]);
        }
        for (int z = cut; z < pcm.length; z++) {
            assertEquals(0, pcm[z]);
        }
        // Over the last 250 bytes before the cut the clip is scaled down linearly. Halfway
        // through, at cut - 125, the factor is 125/250 with integer arithmetic.
        assertEquals(clip[cut - 125] * 125 / 250, pcm[cut - 125]);
        assertTrue(player.audioTrack.getPlayState() == android.media.AudioTrack.PLAYSTATE_PLAYING);
    }
}
