/*
 * Runs a drum practice screen. Touching any of eleven pads, or the drum body, plays a short sample
 * from a SoundPool. Four play and pause button pairs loop backing tracks through four
 * MediaPlayers. onCreate loads twelve samples and stores their pool IDs under keys 1 to 12 in
 * tunesSoundMap, then wires every listener; each touch listener starts the same button animation
 * and passes its key to playSound. Starting a track pauses any other that is playing, and the
 * volume bar's value is applied to every current player and to each new one. The lifecycle methods
 * stop the tracks and pause the falling notes, and onDestroy frees the players and the pool.
 */
package brinolin.percussion.music;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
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

import java.util.HashMap;
import java.util.Map;

public class GameActivity extends AppCompatActivity {

    /**
     * Four image pads. Unlike the seven text buttons, each of these animates itself rather than
     * the drum body.
     */
    private ImageView btn11, btn22, btn33, btn44;
    VusikView2 vusikView;
    Button btn1, btn2, btn3, btn4, btn5, btn6, btn7;

    private LinearLayout brinolin_2;
    private Context context;



    // Sound pool stuff
    private SoundPool sp;
    /**
     * Pool IDs returned by sp.load, one per sample; they are read only to fill tunesSoundMap.
     */
    private int ss1, ss2, ss3, ss4, ss5, ss6, ss7, ss8, ss9, ss10, ss11, ss12;
    private Button play1, play2, play3, play4;
    private Button pause1, pause2, pause3, pause4;
    private MediaPlayer mediaPlayer1, mediaPlayer2, mediaPlayer3,mediaPlayer4;
    /**
     * Base of the logarithmic volume curve in onProgressChanged; a progress of MAX_VOLUME - 1
     * makes log(1) = 0 and so gives full volume 1.
     */
    private static final int MAX_VOLUME = 100;
    // The volume bar's last setting; players start at full volume until it moves.
    private float volume = 1;

    // Sound pool ends

    private Map<Integer, Integer> tunesSoundMap = new HashMap<>();
    /**
     * Offset added to every key in playSound; nothing in this class changes it from 0, so keys 1
     * to 12 map straight to the twelve samples.
     */
    private int tunesAdd = 0;
    private com.google.android.gms.ads.AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display lit while this window is shown, so a long practice session is not cut
        // short by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The layout must contain every view ID looked up below; a missing one leaves its field
        // null, and attaching its listener then throws.
        setContentView(R.layout.activity_game_new);

        context = this;

        vusikView = (VusikView2) findViewById(R.id.musicView);
        // Banner ad built from the placement ID in string resources, added to the layout's banner
        // container and then asked to load.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, getString(R.string.iklan_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

// Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Now we need a MediaPlayer.
        mediaPlayer1 = new MediaPlayer();
        // Creating empty players here gives the first release() in each play handler, the volume
        // listener and the lifecycle stops a non-null object to call.
        mediaPlayer2 = new MediaPlayer();
        mediaPlayer3 = new MediaPlayer();
        mediaPlayer4 = new MediaPlayer();


        // Three copies of the same note image feed the falling-notes animation, which starts at
        // once; onPause and onResume pause and resume it.
        vusikView.setImages(new int[]{R.drawable.node, R.drawable.node, R.drawable.node}).start();

        // First load the sounds with their priorities
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

        // load returns at once and decodes in the background, so a pad tapped before its sample is
        // ready may play nothing. The pool above allows up to five samples to sound together.
        ss1 = sp.load(context, R.raw.dum, 1);
        ss2 = sp.load(context, R.raw.ka, 1);
        ss3 = sp.load(context, R.raw.roll, 1);
        ss4 = sp.load(context, R.raw.dek, 1);

        ss5 = sp.load(context, R.raw.tak, 1);
        ss6 = sp.load(context, R.raw.roll2, 1);

        ss7 = sp.load(context, R.raw.slap, 1);
        ss8 = sp.load(context, R.raw.ka2, 1);
        ss9 = sp.load(context, R.raw.ka_close, 1);

        ss10 = sp.load(context, R.raw.uo1, 1);
        ss11 = sp.load(context, R.raw.uo2, 1);

        ss12 = sp.load(context, R.raw.dum2, 1);

        // Create map of the sound.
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


       // Sound keys: 1 to 7 belong to btn1 to btn7, 8 to 11 to btn11 to btn44, and 12 to the drum
       // body brinolin_2.
       btn1 = ((Button)findViewById(R.id.btn1));
       btn2 = ((Button)findViewById(R.id.btn2));
       btn3 = ((Button)findViewById(R.id.btn3));
       btn4 = ((Button)findViewById(R.id.btn4));
       btn5 = ((Button)findViewById(R.id.btn5));
       btn6 = ((Button)findViewById(R.id.btn6));
       btn7 = ((Button)findViewById(R.id.btn7));

        brinolin_2 = ((LinearLayout)findViewById(R.id.brinolin));

        btn11 = ((ImageView) findViewById(R.id.btn11));
        btn22 = ((ImageView) findViewById(R.id.btn22));
        btn33 = ((ImageView) findViewById(R.id.btn33));
        btn44 = ((ImageView) findViewById(R.id.btn44));

        play1 = ((Button)findViewById(R.id.play1));
        play2 = ((Button)findViewById(R.id.play2));
        play3 = ((Button)findViewById(R.id.play3));
        play4 = ((Button)findViewById(R.id.play4));

        pause1 = ((Button)findViewById(R.id.pause1));
        pause2 = ((Button)findViewById(R.id.pause2));
        pause3 = ((Button)findViewById(R.id.pause3));
        pause4 = ((Button)findViewById(R.id.pause4));


        // Play music functionality while practicing
        play1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Only one track plays at a time. If any other track is playing, all three others
                // are paused and their play buttons are shown again. A paused track is never
                // resumed: its next play press builds a new player that starts from the beginning.
                if (mediaPlayer2.isPlaying() ||mediaPlayer3.isPlaying() ||mediaPlayer4.isPlaying())
                {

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
                // MediaPlayer.create returns a ready player. A new one is needed because the pause
                // button calls stop(), and a stopped player cannot start again without being
                // prepared. The old one is released first and the new one takes the bar's volume.
                mediaPlayer1.release();
                mediaPlayer1 = MediaPlayer.create(GameActivity.this, R.raw.brinolin_drums);
                mediaPlayer1.setVolume(volume, volume);
                mediaPlayer1.start();
                // Looping set after start still applies, so the track repeats until its pause
                // button or a lifecycle stop ends it.
                mediaPlayer1.setLooping(true);
                play1.setVisibility(View.GONE);
                pause1.setVisibility(View.VISIBLE);
            }

        });

        // pause music on click of play music.
        pause1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This is stop, not pause, so this player cannot start again; the play handler
                // builds a fresh one each time. isPlaying is still valid on a stopped player and
                // returns false, so the other handlers' checks skip it.
                mediaPlayer1.stop();
                play1.setVisibility(View.VISIBLE);
                pause1.setVisibility(View.GONE);
            }

        });


        // Music 2
        play2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This uses the same rule as track 1, applied to the other three players.
                if (mediaPlayer1.isPlaying() ||mediaPlayer3.isPlaying() ||mediaPlayer4.isPlaying())
                {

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
                // The player is released and recreated for the same reason as in track 1's
                // handler, and it takes the current bar volume before starting.
                mediaPlayer2.release();
                mediaPlayer2 = MediaPlayer.create(GameActivity.this, R.raw.egym_saidi);
                mediaPlayer2.setVolume(volume, volume);
                mediaPlayer2.start();
                mediaPlayer2.setLooping(true);
                play2.setVisibility(View.GONE);
                pause2.setVisibility(View.VISIBLE);
            }

        });


        pause2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mediaPlayer2.stop();
                play2.setVisibility(View.VISIBLE);
                pause2.setVisibility(View.GONE);
            }

        });

        // music 3
        play3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer1.isPlaying() ||mediaPlayer2.isPlaying() ||mediaPlayer4.isPlaying())
                {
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
                // Track 3 follows the same steps: pause the others, release, recreate, set the
                // volume, start, then loop.
                mediaPlayer3.release();
                mediaPlayer3 = MediaPlayer.create(GameActivity.this, R.raw.oriental_party);
                mediaPlayer3.setVolume(volume, volume);
                mediaPlayer3.start();
                mediaPlayer3.setLooping(true);
                play3.setVisibility(View.GONE);
                pause3.setVisibility(View.VISIBLE);
            }

        });


        pause3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mediaPlayer3.stop();
                play3.setVisibility(View.VISIBLE);
                pause3.setVisibility(View.GONE);
            }

        });

        // Music 4
        play4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mediaPlayer1.isPlaying() ||mediaPlayer2.isPlaying() ||mediaPlayer3.isPlaying())
                {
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
                mediaPlayer4 = MediaPlayer.create(GameActivity.this, R.raw.turkis_belly);
                mediaPlayer4.setVolume(volume, volume);
                mediaPlayer4.start();
                mediaPlayer4.setLooping(true);
                play4.setVisibility(View.GONE);
                pause4.setVisibility(View.VISIBLE);
            }

        });

        pause4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // After this stop, only play4's handler can make track 4 sound again.
                mediaPlayer4.stop();
                play4.setVisibility(View.VISIBLE);
                pause4.setVisibility(View.GONE);
            }

        });

        // Image buttons
        btn11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A new animation is loaded and started for every event delivered here, while
                // playSound reacts only to the first finger touching down.
                Animation animation =  AnimationUtils.loadAnimation(context,R.anim.button);
                btn11.startAnimation(animation);
                return playSound(8,motionEvent);

            }
        });

        btn22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Animation animation =  AnimationUtils.loadAnimation(context,R.anim.button);
                btn22.startAnimation(animation);
                return playSound(9,motionEvent);

            }
        });
        btn33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Animation animation =  AnimationUtils.loadAnimation(context,R.anim.button);
                btn33.startAnimation(animation);
                return playSound(10,motionEvent);

            }
        });
        btn44.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Animation animation =  AnimationUtils.loadAnimation(context,R.anim.button);
                btn44.startAnimation(animation);
                return playSound(11,motionEvent);

            }
        });


        // 7 buttons
        btn1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Animation animation =  AnimationUtils.loadAnimation(context,R.anim.button);
                // All seven text buttons animate the drum body rather than themselves, so the
                // whole drum moves when any of them is touched.
                brinolin_2.startAnimation(animation);
                return playSound(1,motionEvent);

                 }
        });

        btn2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Animation animation =  AnimationUtils.loadAnimation(context,R.anim.button);
                brinolin_2.startAnimation(animation);
                return playSound(2,motionEvent);

            }
        });

        btn3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Animation animation =  AnimationUtils.loadAnimation(context,R.anim.button);
                brinolin_2.startAnimation(animation);
                return playSound(3,motionEvent);



            }
        });

        btn4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Animation animation =  AnimationUtils.loadAnimation(context,R.anim.button);
                brinolin_2.startAnimation(animation);
                return playSound(4,motionEvent);

            }
        });

        btn5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Animation animation =  AnimationUtils.loadAnimation(context,R.anim.button);
                brinolin_2.startAnimation(animation);
                return playSound(5,motionEvent);

              }
        });

        btn6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Animation animation =  AnimationUtils.loadAnimation(context,R.anim.button);
                brinolin_2.startAnimation(animation);
                return playSound(6,motionEvent);

            }
        });

        btn7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Animation animation =  AnimationUtils.loadAnimation(context,R.anim.button);
                brinolin_2.startAnimation(animation);
                return playSound(7,motionEvent);

            }
        });

        // The drum body plays key 12 and starts the same animation that the seven buttons give it.
        brinolin_2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Animation animation =  AnimationUtils.loadAnimation(context,R.anim.button);
                brinolin_2.startAnimation(animation);
                return playSound(12,motionEvent);

            }
        });

        // The bar sets one shared volume for the backing tracks only; playSound always plays
        // samples at full volume 1.
        SeekBar volumeControl = findViewById(R.id.seekbar);
        // add a listener for when the value changes
        volumeControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The curve is 1 - log(100 - progress) / log(100). At progress 0 it gives 1 - 1 = 0
            // (silent), at 50 about 0.15, at 90 it gives 1 - log 10 / log 100 = 0.5, and at 99 it
            // gives 1. Most of the change therefore sits near the top of the bar.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // change the volume
                volume = (float) (1 - (Math.log(MAX_VOLUME - progress) / Math.log(MAX_VOLUME)));
                // The players that exist now are adjusted; a play button gives a new one the same.
                mediaPlayer1.setVolume(volume,volume);
                mediaPlayer2.setVolume(volume,volume);
                mediaPlayer3.setVolume(volume,volume);
                mediaPlayer4.setVolume(volume,volume);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // not used
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // not used
            }
        });


    }

    // Plays the mapped sound on touch down; never consumes the event.
    private boolean playSound(int soundNumber, MotionEvent motionEvent) {
        // ACTION_MASK strips the pointer index. A second finger's ACTION_POINTER_DOWN stays
        // distinct from ACTION_DOWN and plays nothing, so only the first finger down on a view
        // starts a sample.
        int action = motionEvent.getAction();
        if((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN){
            // The arguments are left and right volume 1, priority 0, loop 0 (play once) and rate 1
            // (normal speed). A key with no map entry returns null, and unboxing that to int
            // throws.
            sp.play(tunesSoundMap.get(soundNumber + tunesAdd), 1, 1, 0, 0, 1);
        }
        // Returning false lets the view's own touch handling run after this listener.
        return false;
    }



    // stop the music when activity is pauses.
    @Override
    public void onPause() {
        super.onPause();
        // The falling notes pause here and resume in onResume, but the tracks are stopped, and
        // onResume does not restart them.
        vusikView.pauseNotesFall();
        mediaPlayer1.stop();
        mediaPlayer2.stop();
        mediaPlayer3.stop();
        mediaPlayer4.stop();


    }

    @Override
    public void onStop() {
        super.onStop();
        mediaPlayer1.stop();
        mediaPlayer2.stop();
        mediaPlayer3.stop();
        mediaPlayer4.stop();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Only the notes resume; each track has to be restarted with its play button.
        vusikView.resumeNotesFall();
    }

    @Override
    public void onBackPressed()

    {
        // The SoundPool is released last, after every player is stopped. After this, sp cannot
        // play again; onDestroy releasing it once more does nothing.
        super.onBackPressed();
        if (mediaPlayer1.isPlaying() ||mediaPlayer2.isPlaying() ||mediaPlayer3.isPlaying() ||mediaPlayer4.isPlaying() )
        {
            mediaPlayer1.stop();
            mediaPlayer2.stop();
            mediaPlayer3.stop();
            mediaPlayer4.stop();
        }
        mediaPlayer1.stop();
        mediaPlayer2.stop();
        mediaPlayer3.stop();
        mediaPlayer4.stop();
        sp.release();

    }

    // Whatever way the screen ends, its players and pool are freed.
    @Override
    public void onDestroy() {
        super.onDestroy();
        // release frees each player's native resources, so none of these objects can be used after
        // this point.
        mediaPlayer1.release();
        mediaPlayer2.release();
        mediaPlayer3.release();
        mediaPlayer4.release();
        sp.release();
    }


    }
