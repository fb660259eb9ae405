/*
 * Runs the beginner practice screen. onCreate keeps the display on, adds a banner ad, starts the
 * falling-notes background and loads three samples into a SoundPool. It then wires each stroke
 * button to playSound with that button's own sample ID. playSound pulses the drum layout and plays
 * the sample when the first finger goes down. The lifecycle methods pause and resume the note loop
 * along with the activity, and free the pool when the activity is destroyed.
 */
package brinolin.percussion.music;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;

/**
 * First practice level: one drum with the three basic strokes, Dum, Tak and Ka, played through a
 * SoundPool on touch.
 */
public class BeginnerActivity extends AppCompatActivity {

    VusikView2 vusikView;
    Button btnDum, btnTak, btnKa;

    private LinearLayout drum;
    private Context context;

    private SoundPool sp;
    /**
     * Sound IDs returned by sp.load and handed to sp.play by the touch listeners; they mean
     * something only to this pool.
     */
    private int ssDum, ssTak, ssKa;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display from dimming or locking for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_beginner);

        context = this;

        vusikView = (VusikView2) findViewById(R.id.musicView);
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, getString(R.string.iklan_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // setImages has to come before start, because start places each note through toTop, which
        // uses the arrays and image heights that setImages creates.
        vusikView.setImages(new int[]{R.drawable.node, R.drawable.node, R.drawable.node}).start();

        // Allows three streams at once so all three strokes can overlap; a fourth overlapping play
        // takes the stream of one that is still sounding.
        sp = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        // SoundPool loads in the background, so a touch that comes before a sample has finished
        // loading plays nothing.
        ssDum = sp.load(context, R.raw.dum, 1);
        ssTak = sp.load(context, R.raw.tak, 1);
        ssKa = sp.load(context, R.raw.ka, 1);

        drum = ((LinearLayout) findViewById(R.id.drum));
        btnDum = ((Button) findViewById(R.id.btn_dum));
        btnTak = ((Button) findViewById(R.id.btn_tak));
        btnKa = ((Button) findViewById(R.id.btn_ka));

        // A touch listener, not a click listener, so the sound starts when the finger goes down
        // rather than when it lifts.
        btnDum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return playSound(ssDum, motionEvent);
            }
        });

        btnTak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return playSound(ssTak, motionEvent);
            }
        });

        btnKa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return playSound(ssKa, motionEvent);
            }
        });
    }

    // Pulses the drum and plays the sound on the first finger's touch down; never consumes the
    // event.
    private boolean playSound(int soundId, MotionEvent motionEvent) {
        // Masking drops the pointer index bits, so only the first finger's down passes. A second
        // finger's pointer-down (5 with index bits 0x100, which masks to 5) and every ACTION_MOVE
        // are ignored.
        if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            // Loading the animation again on each tap restarts the pulse even while an earlier one
            // is still running.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.button);
            drum.startAnimation(animation);
            // Full left and right volume, priority 0, no loop, normal rate 1.
            sp.play(soundId, 1, 1, 0, 0, 1);
        }
        // Because the event is not consumed, the button still gets it and keeps its own
        // pressed-state handling.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        vusikView.pauseNotesFall();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate has called start; resumeNotesFall's falling flag
        // keeps this from posting a second loop.
        vusikView.resumeNotesFall();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the pool's native resources; after this the sample IDs in ssDum, ssTak and ssKa no
        // longer play anything.
        sp.release();
    }
}
