/*
 * Animates note images on the UI thread. A Runnable posted every FRAME_MS moves each note down
 * STEP pixels and sends notes that are past the bottom back above the top. It then invalidates the
 * view so onDraw repaints the notes. setImages must be called before start, since start, the loop
 * and onDraw all index the arrays that setImages allocates. pauseNotesFall and resumeNotesFall
 * stop and restart the loop, and the falling flag keeps more than one loop from being posted.
 */
package brinolin.percussion.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Background of every screen: note images that fall from the top at random x positions and come
 * back to the top once past the bottom.
 */
public class VusikView2 extends View {
    private static final long FRAME_MS = 30;
    /**
     * One step per frame of about 30 ms gives roughly 33 frames a second, or about 133 pixels a
     * second.
     */
    private static final int STEP = 4;

    private final Random random = new Random();
    /**
     * Empty until setImages is called, so the loop and onDraw do nothing before that and never
     * touch the null noteX and noteY arrays.
     */
    private Bitmap[] images = new Bitmap[0];
    // x is a share of the width left beside the note, so it holds before the view is laid out.
    private float[] noteX, noteY;
    private boolean falling;

    private final Runnable fall = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < images.length; i++) {
                noteY[i] += STEP;
                // The note resets only once its top is below the bottom edge, that is, when it is
                // fully out of sight. Before layout the height is 0, so each note resets as soon
                // as its top passes 0.
                if (noteY[i] > getHeight()) {
                    toTop(i);
                }
            }
            invalidate();
            // The Runnable reposts itself on every frame, so the loop runs until pauseNotesFall
            // removes it.
            postDelayed(this, FRAME_MS);
        }
    };

    public VusikView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VusikView2 setImages(int[] imageIds) {
        images = new Bitmap[imageIds.length];
        for (int i = 0; i < imageIds.length; i++) {
            images[i] = BitmapFactory.decodeResource(getResources(), imageIds[i]);
        }
        noteX = new float[images.length];
        noteY = new float[images.length];
        return this;
    }

    public void start() {
        for (int i = 0; i < images.length; i++) {
            toTop(i);
        }
        resumeNotesFall();
    }

    public void pauseNotesFall() {
        falling = false;
        removeCallbacks(fall);
    }

    public void resumeNotesFall() {
        if (!falling) {
            falling = true;
            // The first move comes one frame after resuming, not at once.
            postDelayed(fall, FRAME_MS);
        }
    }

    // Just above the top, a few note heights apart so that the notes do not fall in a row.
    private void toTop(int i) {
        noteX[i] = random.nextFloat();
        // For an image 40 px tall, nextInt(4) gives 0 to 3, so the note starts at -40, -80, -120
        // or -160.
        noteY[i] = -images[i].getHeight() * (1 + random.nextInt(4));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < images.length; i++) {
            // With a view 1080 px wide and an image 40 px wide, noteX 0.5 gives 0.5 * 1040 = 520,
            // so the note never crosses the right edge.
            canvas.drawBitmap(images[i], noteX[i] * (getWidth() - images[i].getWidth()), noteY[i], null);
        }
    }
}
