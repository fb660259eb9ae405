/*
 * Checks the falling-notes loop through the home screen's note view. It records where each note is
 * drawn by handing draw a Canvas that only collects the tops passed to drawBitmap. Between
 * readings it moves the main looper 300 ms forward. Comparing the readings shows that the notes
 * move, stop while the activity is paused, and move at the same pace after a resume.
 */
package brinolin.percussion.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VusikView2Test {

    @Test
    public void notesFallUntilPausedAndGoOnAtTheSamePaceAfterResume() {
        // The home screen starts the notes and then resumes them, as every screen does.
        ActivityController<HomeActivity> controller = Screens.home();
        View notes = controller.get().findViewById(R.id.musicView);

        List<Float> tops = tops(notes);
        later();
        // Only note 0 is compared; 300 ms at one 4 px step per 30 ms frame is about 10 frames,
        // about 40 px.
        float fallen = tops(notes).get(0) - tops.get(0);
        assertTrue(fallen > 0);

        controller.pause();
        tops = tops(notes);
        later();
        // List equality compares every note, so no note may move while the activity is paused.
        assertEquals(tops, tops(notes));

        // A second loop would move them twice as far; one frame more or less is where it picks up.
        controller.resume();
        later();
        assertEquals(fallen, tops(notes).get(0) - tops.get(0), 4);
    }

    private static void later() {
        // Moves the looper clock forward and runs every posted Runnable that comes due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Where the view draws the tops of its note images. */
    private static List<Float> tops(View view) {
        final List<Float> tops = new ArrayList<>();
        // onDraw calls drawBitmap once per note in index order, so list index i is note i.
        view.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                tops.add(top);
            }
        });
        return tops;
    }
}
