/*
 * Runs a two-drum percussion screen: touches on the drum buttons and the four uo images play short
 * samples from a shared SoundPool, and four play/pause pairs loop backing tracks through
 * MediaPlayer. onCreate builds the pool, schedules sample loading through insertSong, wires the
 * listeners (the second drum's in brinolin2) and hooks a seek bar whose logarithmic volume is
 * applied to the players. The sample IDs live in the ss fields and in tunesSoundMap, which are
 * filled only when insertSong's delayed task runs, so the pool has nothing loaded before then. The
 * lifecycle methods tie these resources to the screen: onPause releases the pool and stops the
 * players, onResume builds a new pool and reloads it, and onDestroy releases the players.
 */
package brinolin.percussion.music;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.HashMap;
import java.util.Map;

/**
 * The listeners made in onCreate and brinolin2 read the fields when an event arrives, so they use
 * whichever pool and players the fields hold at that moment, not the ones present when the
 * listener was made.
 */
public class MiddleActivity extends AppCompatActivity {

    private LinearLayout dar, dar2;
    private Button btnDum, btnKa1, btnKa2, btnRoll1, btnRoll2, btnTak, btnSlap,
            btnDum2, btnTak2, btnSlap2, btnKa12, btnKa22, btnRoll12, btnRoll22;
    private Context context;
    private ImageView uo1, uo2, uo3, uo4;
    /**
     * Shared by every hit; onResume replaces it with a new pool after onPause has released the old
     * one.
     */
    SoundPool sp;
    /**
     * Sound IDs returned by sp.load in insertSong; they point into the pool that was current when
     * that task ran.
     */
    private int ss1, ss2, ss3, ss4, ss5, ss6, ss7, ss8, ss9, ss10, ss11, ss12,
            ss13, ss14, ss15, ss16;
    private VusikView2 vusikView;
    /**
     * Keys 1 to 16 map to ss1 to ss16; only playSound reads it.
     */
    private Map<Integer, Integer> tunesSoundMap = new HashMap<>();
    private boolean isPlaying = false;

    //music seekbar
    private static final int MAX_VOLUME = 100;
    // The bar's last setting; players start at full volume until it moves.
    private float volume = 1;

    //play music
    private Button play1, play2, play3, play4,
            pause1, pause2, pause3, pause4;

    //music stuff
    private MediaPlayer mediaPlayer1, mediaPlayer2, mediaPlayer3, mediaPlayer4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag keeps the display on while this window is visible, so it does not turn off
        // between hits.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main_new);

        // The banner gets the string resource as its placement ID, is added to banner_container
        // and is asked to load; nothing else in the class refers to it.
        AdView adView = new AdView(this, getString(R.string.iklan_banner),
                AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // The pool must exist before insertSong's task runs, because that task loads into sp.
        createSoundPool();

        context = this;

        // Only schedules the loading; the samples are loaded about 100 ms later on this thread.
        insertSong();

        //intializing mediaplayer
        mediaPlayer1 = new MediaPlayer();
        // Fresh players give the fields a non-null object for the isPlaying, stop and setVolume
        // calls that can come before any play button is pressed; each play button later replaces
        // its own player.
        mediaPlayer2 = new MediaPlayer();
        mediaPlayer3 = new MediaPlayer();
        mediaPlayer4 = new MediaPlayer();

        vusikView = (VusikView2) findViewById(R.id.musicView);
        // setImages gets three resource IDs, all the same drawable, and start is called on its
        // result; onPause and onResume pause and resume the falling notes.
        vusikView.setImages(new int[]{R.drawable.node, R.drawable.node, R.drawable.node}).start();
        btnDum = (Button) findViewById(R.id.btn_dum);
        btnKa1 = (Button) findViewById(R.id.btn_ka);
        btnKa2 = (Button) findViewById(R.id.btn_ka2);
        btnRoll1 = (Button) findViewById(R.id.btn_roll1);
        btnRoll2 = (Button) findViewById(R.id.btn_roll2);
        btnTak = (Button) findViewById(R.id.btn_tak);
        btnSlap = (Button) findViewById(R.id.btn_slap);

        dar = (LinearLayout) findViewById(R.id.dar);

        btnDum2 = (Button) findViewById(R.id.btn_dum2);
        btnKa12 = (Button) findViewById(R.id.btn_ka22);
        btnKa22 = (Button) findViewById(R.id.btn_ka222);
        btnRoll12 = (Button) findViewById(R.id.btn_roll12);
        btnRoll22 = (Button) findViewById(R.id.btn_roll22);
        btnTak2 = (Button) findViewById(R.id.btn_tak2);
        btnSlap2 = (Button) findViewById(R.id.btn_slap2);

        dar2 = (LinearLayout) findViewById(R.id.dar2);

        // The uo images play ss6 to ss9 on a press, with no pulse animation.
        uo1 = (ImageView) findViewById(R.id.uo1);
        uo2 = (ImageView) findViewById(R.id.uo2);
        uo3 = (ImageView) findViewById(R.id.uo3);
        uo4 = (ImageView) findViewById(R.id.uo4);

        //define play pause button
        play1 = (Button) findViewById(R.id.play1);
        play2 = (Button) findViewById(R.id.play2);
        play3 = (Button) findViewById(R.id.play3);
        play4 = (Button) findViewById(R.id.play4);
        pause1 = (Button) findViewById(R.id.pause1);
        pause2 = (Button) findViewById(R.id.pause2);
        pause3 = (Button) findViewById(R.id.pause3);
        pause4 = (Button) findViewById(R.id.pause4);

        //set on click listener on play button
        play1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting a track pauses the other three if any of them is playing and shows
                // their play buttons again, so one track is heard at a time; for example, pressing
                // play1 while track 3 plays pauses players 2, 3 and 4 and shows play2, play3 and
                // play4.
                if (mediaPlayer2.isPlaying() || mediaPlayer3.isPlaying() || mediaPlayer4.isPlaying()) {
                    mediaPlayer2.pause();
                    mediaPlayer3.pause();
                    mediaPlayer4.pause();
                    play2.setVisibility(View.VISIBLE);
                    pause2.setVisibility(View.GONE);
                    play3.setVisibility(View.VISIBLE);
                    pause3.setVisibility(View.GONE);
                    play4.setVisibility(View.VISIBLE);
                    pause4.setVisibility(View.GONE);
                }
                // MediaPlayer.create returns a player that is already prepared, so start can
                // follow directly. The old one is released first and the new one takes the bar's
                // volume.
                mediaPlayer1.release();
                mediaPlayer1 = MediaPlayer.create(context, R.raw.brinolin_drums);
                mediaPlayer1.setVolume(volume, volume);
                mediaPlayer1.start();
                // Looping is set once playback has begun; the track then repeats until its pause
                // button or a lifecycle method stops it.
                mediaPlayer1.setLooping(true);
                // Only one of play1 and pause1 is visible at a time, and this handler and pause1's
                // handler swap them.
                play1.setVisibility(View.GONE);
                pause1.setVisibility(View.VISIBLE);
            }
        });

        //set on click listener pause
        pause1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause buttons call stop, not pause, so the track cannot resume where it left
                // off; the next press of play1 releases this stopped player and builds a fresh one
                // that starts from the top.
                mediaPlayer1.stop();
                play1.setVisibility(View.VISIBLE);
                pause1.setVisibility(View.GONE);
            }
        });

        //set on click listener on play button
        play2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as play1 for track 2: the other three are paused and this player is
                // rebuilt from egym_saidi.
                if (mediaPlayer1.isPlaying() || mediaPlayer3.isPlaying() || mediaPlayer4.isPlaying()) {
                    mediaPlayer1.pause();
                    mediaPlayer3.pause();
                    mediaPlayer4.pause();
                    play1.setVisibility(View.VISIBLE);
                    pause1.setVisibility(View.GONE);
                    play3.setVisibility(View.VISIBLE);
                    pause3.setVisibility(View.GONE);
                    play4.setVisibility(View.VISIBLE);
                    pause4.setVisibility(View.GONE);
                }
                mediaPlayer2.release();
                mediaPlayer2 = MediaPlayer.create(context, R.raw.egym_saidi);
                mediaPlayer2.setVolume(volume, volume);
                mediaPlayer2.start();
                mediaPlayer2.setLooping(true);
                play2.setVisibility(View.GONE);
                pause2.setVisibility(View.VISIBLE);
            }
        });

        //set on click listener pause
        pause2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer2.stop();
                play2.setVisibility(View.VISIBLE);
                pause2.setVisibility(View.GONE);
            }
        });

        //set on click listener on play button
        play3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps for track 3, rebuilt from oriental_party.
                if (mediaPlayer1.isPlaying() || mediaPlayer2.isPlaying() || mediaPlayer4.isPlaying()) {
                    mediaPlayer1.pause();
                    mediaPlayer2.pause();
                    mediaPlayer4.pause();
                    play1.setVisibility(View.VISIBLE);
                    pause1.setVisibility(View.GONE);
                    play2.setVisibility(View.VISIBLE);
                    pause2.setVisibility(View.GONE);
                    play4.setVisibility(View.VISIBLE);
                    pause4.setVisibility(View.GONE);
                }
                mediaPlayer3.release();
                mediaPlayer3 = MediaPlayer.create(context, R.raw.oriental_party);
                mediaPlayer3.setVolume(volume, volume);
                mediaPlayer3.start();
                mediaPlayer3.setLooping(true);
                play3.setVisibility(View.GONE);
                pause3.setVisibility(View.VISIBLE);
            }
        });

        //set on click listener pause
        pause3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer3.stop();
                play3.setVisibility(View.VISIBLE);
                pause3.setVisibility(View.GONE);
            }
        });

        //set on click listener on play button
        play4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps for track 4, rebuilt from turkis_belly.
                if (mediaPlayer1.isPlaying() || mediaPlayer2.isPlaying() || mediaPlayer3.isPlaying()) {
                    mediaPlayer1.pause();
                    mediaPlayer2.pause();
                    mediaPlayer3.pause();
                    play1.setVisibility(View.VISIBLE);
                    pause1.setVisibility(View.GONE);
                    play2.setVisibility(View.VISIBLE);
                    pause2.setVisibility(View.GONE);
                    play3.setVisibility(View.VISIBLE);
                    pause3.setVisibility(View.GONE);
                }
                mediaPlayer4.release();
                mediaPlayer4 = MediaPlayer.create(context, R.raw.turkis_belly);
                mediaPlayer4.setVolume(volume, volume);
                mediaPlayer4.start();
                mediaPlayer4.setLooping(true);
                play4.setVisibility(View.GONE);
                pause4.setVisibility(View.VISIBLE);
            }
        });

        //set on click listener pause
        pause4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer4.stop();
                play4.setVisibility(View.VISIBLE);
                pause4.setVisibility(View.GONE);
            }
        });
        // Must come after the second drum's views are found above, because brinolin2 sets
        // listeners on those fields.
        brinolin2();

        btnDum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A null event counts as a press; otherwise only ACTION_DOWN plays, so the hit
                // sounds as the finger lands while moves and the lift do nothing. Returning true
                // consumes every event, so the button's own touch handling is not run.
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The animation is loaded again for each hit, and starting it on dar replaces
                    // any pulse that is still running.
                    Animation pulse = AnimationUtils.loadAnimation(context,
                            R.anim.button);
                    // Hits on the first drum pulse dar. The second drum's hits, set up in
                    // brinolin2, pulse dar2.
                    dar.startAnimation(pulse);
                    // The play arguments are left and right volume 1, priority 0, loop 0 for a
                    // single playback and rate 1 for normal speed.
                    sp.play(ss1, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        btnKa1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation pulse = AnimationUtils.loadAnimation(context,
                            R.anim.button);
                    dar.startAnimation(pulse);
                    sp.play(ss2, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        btnKa2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation pulse = AnimationUtils.loadAnimation(context,
                            R.anim.button);
                    dar.startAnimation(pulse);
                    // Plays the same ss2 sample as btnKa1.
                    sp.play(ss2, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });
        btnRoll1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation pulse = AnimationUtils.loadAnimation(context,
                            R.anim.button);
                    dar.startAnimation(pulse);
                    sp.play(ss3, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        btnRoll2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation pulse = AnimationUtils.loadAnimation(context,
                            R.anim.button);
                    dar.startAnimation(pulse);
                    sp.play(ss4, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        btnTak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation pulse = AnimationUtils.loadAnimation(context,
                            R.anim.button);
                    dar.startAnimation(pulse);
                    // The tak button plays ss10, the last sample loaded for the first drum.
                    sp.play(ss10, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        btnSlap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation pulse = AnimationUtils.loadAnimation(context,
                            R.anim.button);
                    dar.startAnimation(pulse);
                    sp.play(ss5, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        uo1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The uo images take the same press rule but start no animation.
                    sp.play(ss6, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        uo2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    sp.play(ss7, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        uo3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    sp.play(ss8, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        uo4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    sp.play(ss9, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        // The bar's listener only writes volume and pushes it to the players; the two tracking
        // callbacks are left empty.
        SeekBar volumeControl = (SeekBar) findViewById(R.id.seekbar);
        volumeControl
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        // logarithmic volume curve
                        volume = (float) (1 - Math.log(MAX_VOLUME - progress) / Math
                                .log(MAX_VOLUME));
                        // The four players held in the fields at this moment get the new volume,
                        // and a player built later by a play button starts at it.
                        mediaPlayer1.setVolume(volume, volume);
                        mediaPlayer2.setVolume(volume, volume);
                        mediaPlayer3.setVolume(volume, volume);
                        mediaPlayer4.setVolume(volume, volume);
                    }
                });
    }

    private void createSoundPool() {
        // Both branches end in the same SoundPool constructor call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }
    }

    /**
     * Marked for API 21 and called only from the branch above that checks for it; the pool allows
     * up to five streams at once on the music stream, with source quality 0.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool(){
        new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * Same pool settings as createNewSoundPool and as the pool onResume builds.
     */
    protected void createOldSoundPool(){
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * Wires the second drum's seven buttons. Each one pulses dar2, and the first six play ss11 to
     * ss16 directly.
     */
    public void brinolin2() {

        btnDum2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation pulse = AnimationUtils.loadAnimation(context,
                            R.anim.button);
                    dar2.startAnimation(pulse);
                    // The first six buttons here take ss11 to ss16 in order, so these samples are
                    // the ones insertSong loads last.
                    sp.play(ss11, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        btnKa12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation pulse = AnimationUtils.loadAnimation(context,
                            R.anim.button);
                    dar2.startAnimation(pulse);
                    sp.play(ss12, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        btnKa22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation pulse = AnimationUtils.loadAnimation(context,
                            R.anim.button);
                    dar2.startAnimation(pulse);
                    sp.play(ss13, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        btnRoll12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation pulse = AnimationUtils.loadAnimation(context,
                            R.anim.button);
                    dar2.startAnimation(pulse);
                    sp.play(ss14, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        btnRoll22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation pulse = AnimationUtils.loadAnimation(context,
                            R.anim.button);
                    dar2.startAnimation(pulse);
                    sp.play(ss15, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        btnTak2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation pulse = AnimationUtils.loadAnimation(context,
                            R.anim.button);
                    dar2.startAnimation(pulse);
                    sp.play(ss16, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        btnSlap2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Unlike the other hits, the pulse here starts on every touch event, including
                // moves and the lift, while the sound still waits for a press inside playSound.
                Animation pulse = AnimationUtils.loadAnimation(context,
                        R.anim.button);
                dar2.startAnimation(pulse);
                // playSound returns true, so this listener also consumes every event; key 5 maps
                // to ss5, the sample btnSlap plays.
                return playSound(5, event, v);
            }
        });
    }

    /**
     * Plays the pool sound stored under soundKey (1 to 16) at full volume, lowest priority, no
     * looping and rate 1. Only a press or a null event plays, and every event is consumed. A key
     * that insertSong has not yet put in tunesSoundMap plays nothing.
     */
    private boolean playSound(int soundKey, MotionEvent event, View touchedView) {

        // containsKey covers the window before the delayed task fills the map; once a key passes
        // this check, get returns its stored ID.
        if ((event == null || event.getAction() == MotionEvent.ACTION_DOWN)
                && tunesSoundMap.containsKey(soundKey)) {
            sp.play(tunesSoundMap.get(soundKey), 1, //Playback volume
                    1, //Playback volume
                    0, //Priority. 0 is the lowest
                    0,
                    1);
        }
        return true;
    }

    public void insertSong() {
        // new Handler() binds to the calling thread's looper, which is the main thread when called
        // from onCreate and onResume, so the task runs there about 100 ms later alongside the
        // touch handlers.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // MiddleActivity.this is the outer activity, which the load calls need as their
                // Context.
                MiddleActivity activity = MiddleActivity.this;
                // Each load returns a sound ID at once while decoding goes on in the background,
                // so a play soon after may find the sample not yet ready. The last argument is the
                // load priority: roll2 gets 2 and the rest get 1.
                ss1 = sp.load(activity, R.raw.dum, 1);
                ss2 = sp.load(activity, R.raw.ka, 1);
                ss3 = sp.load(activity, R.raw.roll, 1);
                ss4 = sp.load(activity, R.raw.roll2, 2);
                ss5 = sp.load(activity, R.raw.slap, 1);
                ss6 = sp.load(activity, R.raw.uo1, 1);
                ss7 = sp.load(activity, R.raw.uo2, 1);
                ss8 = sp.load(activity, R.raw.uo3, 1);
                ss9 = sp.load(activity, R.raw.uo4, 1);
                ss10 = sp.load(activity, R.raw.tak, 1);
                ss11 = sp.load(activity, R.raw.dum2, 1);
                ss12 = sp.load(activity, R.raw.dek, 1);
                ss13 = sp.load(activity, R.raw.ka_super, 1);
                ss14 = sp.load(activity, R.raw.ka_close, 1);
                ss15 = sp.load(activity, R.raw.ka2, 1);
                ss16 = sp.load(activity, R.raw.tek, 1);

                // On a reload, put overwrites each key with the new pool's ID, so the map holds
                // the IDs from the most recent run of this task.
                tunesSoundMap.put(1, ss1);
                tunesSoundMap.put(2, ss2);
                tunesSoundMap.put(3, ss3);
                tunesSoundMap.put(4, ss4);
                tunesSoundMap.put(5, ss5);
                tunesSoundMap.put(6, ss6);
                tunesSoundMap.put(7, ss7);
                tunesSoundMap.put(8, ss8);
                tunesSoundMap.put(9, ss9);
                tunesSoundMap.put(10, ss10);
                tunesSoundMap.put(11, ss11);
                tunesSoundMap.put(12, ss12);
                tunesSoundMap.put(13, ss13);
                tunesSoundMap.put(14, ss14);
                tunesSoundMap.put(15, ss15);
                tunesSoundMap.put(16, ss16);
            }
        }, 100);
    }

    @Override
    public void onPause() {
        super.onPause();
        // sp is not cleared here; onResume assigns a new pool before any further hit can reach it.
        if (sp != null) {
            sp.stop(1);
            sp.release();
        }
        // Paired with resumeNotesFall in onResume.
        vusikView.pauseNotesFall();

        //stop mediaplayer
        mediaPlayer1.stop();
        mediaPlayer2.stop();
        mediaPlayer3.stop();
        mediaPlayer4.stop();
    }

    @Override
    public void onStop() {
        super.onStop();

        //stop mediaplayer
        mediaPlayer1.stop();
        mediaPlayer2.stop();
        mediaPlayer3.stop();
        mediaPlayer4.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        vusikView.resumeNotesFall();
        // A new pool is built on every resume because onPause released the previous one. This also
        // runs right after onCreate, so insertSong is scheduled twice at first start, and
        // whichever task runs last leaves its IDs in the fields and the map.
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        insertSong();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed begins closing the screen; the stops below still run within this
        // call, before onPause.
        super.onBackPressed();

        //stop mediaplayer
        if (mediaPlayer1.isPlaying() || mediaPlayer2.isPlaying() || mediaPlayer3.isPlaying()
                || mediaPlayer4.isPlaying()) {
            mediaPlayer1.stop();
            mediaPlayer2.stop();
            mediaPlayer3.stop();
            mediaPlayer4.stop();
        }
        // These stops run whether or not the check above matched, so each player gets stop on back
        // either way.
        mediaPlayer1.stop();
        mediaPlayer2.stop();
        mediaPlayer3.stop();
        mediaPlayer4.stop();
        sp.release();
    }

    /**
     * Whatever way the screen ends, its players are freed; onPause has released the pool.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The play buttons release an old player before replacing it, so these four are the
        // players the fields currently hold.
        mediaPlayer1.release();
        mediaPlayer2.release();
        mediaPlayer3.release();
        mediaPlayer4.release();
    }
}
