/*
 * Checks that each of the beginner screen's three stroke buttons plays its own sample. The test
 * opens the screen from the home screen and reads the private SoundPool by reflection. After a
 * first-finger touch on each button, it asks Robolectric's shadow of the pool whether that raw
 * resource was played.
 */
package brinolin.percussion.music;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BeginnerActivityTest {

    @Test
    public void eachStrokePlaysItsOwnSample() {
        BeginnerActivity screen = Screens.open(R.id.btn_beginner, BeginnerActivity.class).get();
        SoundPool pool = ReflectionHelpers.getField(screen, "sp");

        Screens.touch(screen.findViewById(R.id.btn_dum), MotionEvent.ACTION_DOWN);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.dum));
        Screens.touch(screen.findViewById(R.id.btn_tak), MotionEvent.ACTION_DOWN);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.tak));
        Screens.touch(screen.findViewById(R.id.btn_ka), MotionEvent.ACTION_DOWN);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.ka));
    }
}
