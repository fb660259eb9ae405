/*
 * Builds the screens the way the app reaches them. home builds HomeActivity from the package's
 * launch intent. open clicks a level button there and builds whichever activity that click
 * started. touch sends a single touch event to a view. Going through home means the tests also
 * check the launcher entry and the intents that the buttons send.
 */
package brinolin.percussion.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Opens the screens as the app does, from the launcher's home screen, and touches views. */
final class Screens {
    private Screens() {
    }

    static ActivityController<HomeActivity> home() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("brinolin.percussion.music");
        // Fails if the launcher entry names another activity; a package with no launcher entry
        // gives a null intent here.
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(HomeActivity.class, launch).setup();
    }

    /** Clicks a level button on the home screen and opens the screen that it starts. */
    static <T extends Activity> ActivityController<T> open(int levelButton, Class<T> screen) {
        // The host's part: the backing tracks' length, which Robolectric does not read.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                // A duration of 1000 ms and a preparation delay of 0, returned for every data
                // source.
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        // The provider is set before any screen is built, because the players that the screens
        // create during setup need it.
        HomeActivity home = home().get();
        home.findViewById(levelButton).performClick();
        // Returns the intent that the click started and takes it off the list; it is null if the
        // click started nothing.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Built from that same intent, so any extras the home screen put in reach the new screen.
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Sends the view one touch event with the given action, one pixel in from its top left. */
    static void touch(View view, int action) {
        // Down time, event time and meta state are 0; x and y of 1 are in the view's own
        // coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }
}
