/*
 * Exercises the middle level screen, MiddleActivity, opened from the home screen's Middle button.
 * One test checks that pads of both drums play their samples through the private SoundPool once
 * the main looper has run a while, and again after a pause and resume. The others check that
 * starting a second backing track pauses the first, and that a replaced player and all four
 * players of a destroyed screen end released.
 */
package brinolin.percussion.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MiddleActivityTest {

    @Test
    public void padsOfBothDrumsPlayOnceLoadedAndAgainAfterAResume() {
        ActivityController<MiddleActivity> controller =
                Screens.open(R.id.btn_middle, MiddleActivity.class);
        MiddleActivity screen = controller.get();
        // Moves the main looper 100 ms forward, so work the screen posts after setup has run
        // before any pad is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(screen, "sp"));
        Screens.touch(screen.findViewById(R.id.btn_dum), MotionEvent.ACTION_DOWN);
        assertTrue(pool.wasResourcePlayed(R.raw.dum));
        // Rate 1 is normal playback speed; get(0) is the first recorded playback of that sample.
        assertEquals(1f, pool.getResourcePlaybacks(R.raw.dum).get(0).rate, 0f);
        Screens.touch(screen.findViewById(R.id.btn_tak2), MotionEvent.ACTION_DOWN);
        assertTrue(pool.wasResourcePlayed(R.raw.tek));
        Screens.touch(screen.findViewById(R.id.btn_slap2), MotionEvent.ACTION_DOWN);
        assertTrue(pool.wasResourcePlayed(R.raw.slap));
        Screens.touch(screen.findViewById(R.id.uo1), MotionEvent.ACTION_DOWN);
        assertTrue(pool.wasResourcePlayed(R.raw.uo1));

        // Pauses and resumes in place, without stopping, so only the pause and resume paths are
        // tested.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Read again because the field may hold a new pool after the resume, and the earlier
        // shadow would not record plays on that pool.
        pool = shadowOf((SoundPool) ReflectionHelpers.getField(screen, "sp"));
        Screens.touch(screen.findViewById(R.id.btn_dum2), MotionEvent.ACTION_DOWN);
        assertTrue(pool.wasResourcePlayed(R.raw.dum2));
    }

    @Test
    public void aNewTrackPausesThePlayingOne() {
        MiddleActivity screen = Screens.open(R.id.btn_middle, MiddleActivity.class).get();

        screen.findViewById(R.id.play1).performClick();
        screen.findViewById(R.id.play3).performClick();

        MediaPlayer drums = ReflectionHelpers.getField(screen, "mediaPlayer1");
        MediaPlayer party = ReflectionHelpers.getField(screen, "mediaPlayer3");
        // The first track is paused, not stopped, when the third track starts.
        assertEquals(State.PAUSED, shadowOf(drums).getState());
        assertTrue(party.isPlaying());
        assertTrue(party.isLooping());
        assertEquals(R.raw.oriental_party, shadowOf(party).getSourceResId());
    }

    @Test
    public void aReplacedPlayerAndEveryPlayerOfAClosedScreenAreReleased() {
        ActivityController<MiddleActivity> controller =
                Screens.open(R.id.btn_middle, MiddleActivity.class);
        MiddleActivity screen = controller.get();
        screen.findViewById(R.id.play2).performClick();
        MediaPlayer first = ReflectionHelpers.getField(screen, "mediaPlayer2");
        screen.findViewById(R.id.pause2).performClick();
        screen.findViewById(R.id.play2).performClick();
        // END is the state after release(), so pressing play again must not reuse the earlier
        // player.
        assertEquals(State.END, shadowOf(first).getState());

        controller.pause().stop().destroy();
        // Players never started are included, so all four fields must hold a player by the time
        // the screen closes.
        for (int i = 1; i <= 4; i++) {
            MediaPlayer player = ReflectionHelpers.getField(screen, "mediaPlayer" + i);
            assertEquals(State.END, shadowOf(player).getState());
        }
    }
}
