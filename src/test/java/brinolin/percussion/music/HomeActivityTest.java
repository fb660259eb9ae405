/*
 * Checks the home screen that the launcher intent opens. Its three level buttons must read
 * Beginner, Middle and Master, and each must start the matching activity. Every screen, home
 * included, must put an ad banner first in its banner container.
 */
package brinolin.percussion.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherOpensHomeWithItsLevelsAndBanner() {
        HomeActivity home = Screens.home().get();

        assertEquals("Beginner", ((Button) home.findViewById(R.id.btn_beginner)).getText().toString());
        assertEquals("Middle", ((Button) home.findViewById(R.id.btn_middle)).getText().toString());
        assertEquals("Master", ((Button) home.findViewById(R.id.btn_master)).getText().toString());
        assertShowsBanner(home);
    }

    @Test
    public void eachLevelButtonOpensItsScreen() {
        // Each call builds a new home screen, clicks one level button and builds the activity that
        // the click started.
        assertShowsBanner(Screens.open(R.id.btn_beginner, BeginnerActivity.class).get());
        assertShowsBanner(Screens.open(R.id.btn_middle, MiddleActivity.class).get());
        assertShowsBanner(Screens.open(R.id.btn_master, GameActivity.class).get());
    }

    private static void assertShowsBanner(Activity screen) {
        LinearLayout banner = (LinearLayout) screen.findViewById(R.id.banner_container);
        // Only the first child and its type are checked; no ad content is looked at.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
