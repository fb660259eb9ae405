/*
 * Exercises the master level screen, GameActivity, which is opened fresh from the home screen's
 * Master button before each test. The tests read the private SoundPool and the mediaPlayer1 to
 * mediaPlayer4 fields by reflection and check them through Robolectric shadows. They cover which
 * sample a pad plays and on which touch, that starting one backing track pauses another, that
 * replaced players and a closed screen's players end released, and how the volume bar sets player
 * volume.
 */
package brinolin.percussion.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private ActivityController<GameActivity> controller;
    private GameActivity screen;

    @Before
    public void openMasterLevel() {
        controller = Screens.open(R.id.btn_master, GameActivity.class);
        screen = controller.get();
    }

    @Test
    public void firstFingerDownOnAPadPlaysItsSample() {
        // The shadow wraps the same pool the screen plays through, so it records every touch
        // below.
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(screen, "sp"));

        Screens.touch(screen.findViewById(R.id.btn1), MotionEvent.ACTION_DOWN);
        assertTrue(pool.wasResourcePlayed(R.raw.dum));
        Screens.touch(screen.findViewById(R.id.btn11), MotionEvent.ACTION_DOWN);
        assertTrue(pool.wasResourcePlayed(R.raw.ka2));
        Screens.touch(screen.findViewById(R.id.brinolin), MotionEvent.ACTION_DOWN);
        assertTrue(pool.wasResourcePlayed(R.raw.dum2));

        // Clears the record so that the following assertion sees only the two touches after this
        // point.
        pool.clearPlayed();
        Screens.touch(screen.findViewById(R.id.btn2), MotionEvent.ACTION_MOVE);
        // Pointer-down for pointer index 1, a second finger; masked, this gives
        // ACTION_POINTER_DOWN and not ACTION_DOWN, so no sample may play.
        Screens.touch(screen.findViewById(R.id.btn2), MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
        assertFalse(pool.wasResourcePlayed(R.raw.ka));
    }

    @Test
    public void oneBackingTrackPlaysAtATime() {
        screen.findViewById(R.id.play1).performClick();
        MediaPlayer drums = player(1);
        assertTrue(drums.isPlaying());
        assertTrue(drums.isLooping());
        assertEquals(R.raw.brinolin_drums, shadowOf(drums).getSourceResId());
        assertShows(R.id.pause1, R.id.play1);

        screen.findViewById(R.id.play2).performClick();
        // The first track is paused rather than stopped when another one starts.
        assertEquals(State.PAUSED, shadowOf(drums).getState());
        assertShows(R.id.play1, R.id.pause1);
        assertShows(R.id.pause2, R.id.play2);
        assertEquals(R.raw.egym_saidi, shadowOf(player(2)).getSourceResId());

        screen.findViewById(R.id.pause2).performClick();
        // The pause button of the playing track stops it (STOPPED), unlike a switch to another
        // track, which only pauses it (PAUSED).
        assertEquals(State.STOPPED, shadowOf(player(2)).getState());
        assertShows(R.id.play2, R.id.pause2);
    }

    @Test
    public void aReplacedPlayerAndEveryPlayerOfAClosedScreenAreReleased() {
        screen.findViewById(R.id.play1).performClick();
        MediaPlayer first = player(1);
        screen.findViewById(R.id.pause1).performClick();
        screen.findViewById(R.id.play1).performClick();
        // END is the player state after release(), so pressing play again must release the earlier
        // player and not reuse it.
        assertEquals(State.END, shadowOf(first).getState());

        // Drives the activity through its normal teardown so that its onDestroy runs.
        controller.pause().stop().destroy();
        for (int i = 1; i <= 4; i++) {
            // This also covers players that were never started, so all four fields must hold a
            // player once the screen is set up.
            assertEquals(State.END, shadowOf(player(i)).getState());
        }
    }

    @Test
    public void volumeBarSetsTheExistingPlayersOnALogCurve() {
        screen.findViewById(R.id.play1).performClick();
        ((SeekBar) screen.findViewById(R.id.seekbar)).setProgress(90);

        for (int i = 1; i <= 4; i++) {
            // The same 0.5 at progress 90 is expected for all four players, including the three
            // never started, so the bar must set every existing player and not only the one that
            // is playing.
            assertEquals(0.5f, shadowOf(player(i)).getLeftVolume(), 1e-6f);
        }
    }

    private MediaPlayer player(int number) {
        // Reads the field by name, so renaming the screen's player fields breaks these tests only
        // when they run.
        return ReflectionHelpers.getField(screen, "mediaPlayer" + number);
    }

    /**
     * Play and pause buttons swap with GONE rather than INVISIBLE, and this checks both sides of
     * the swap.
     */
    private void assertShows(int shown, int gone) {
        assertEquals(View.VISIBLE, screen.findViewById(shown).getVisibility());
        assertEquals(View.GONE, screen.findViewById(gone).getVisibility());
    }
}
