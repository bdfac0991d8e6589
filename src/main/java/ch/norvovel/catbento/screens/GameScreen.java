/*
 * Runs one round of the game. The constructor logs an analytics event, resets the shared conveyor
 * speed, slow flag and touch flag, hides the banner, prepares looping music without starting it,
 * and adds the pause button, drag-and-drop handler, four counters, conveyor, timer, progress bar
 * and bento box. Game actors then report through the stage's BasicListener, whose switch drives
 * the round: UPDATE syncs progress and best values, NEXT_BENTO_BOX_START and
 * NEXT_BENTO_BOX_FINISHED bracket each box change, and BEFORE_GAME_OVER and GAME_OVER end it.
 * Music follows screen focus, and setHighScore saves results locally and, when a user id is
 * stored, online.
 */
package ch.norvovel.catbento.screens;

import ch.norvovel.catbento.actors.game.bentos.BentoBox;
import ch.norvovel.catbento.actors.game.bentos.BentoSpace;
import ch.norvovel.catbento.actors.game.convoyers.Conveyer;
import ch.norvovel.catbento.actors.game.helpers.MultiLayerInputHandler;
import ch.norvovel.catbento.actors.game.indicators.Score;
import ch.norvovel.catbento.actors.game.indicators.Timer;
import ch.norvovel.catbento.actors.game.progress.ProgressBar;
import ch.norvovel.catbento.ads_pays.AdTypes;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.assets.SoundAssets;
import ch.norvovel.catbento.helpers.FirebaseUtil;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.screens.managers.ScreenSwitch;
import ch.norvovel.catbento.stages.BasicListener;
import ch.norvovel.catbento.stages.BasicListenerType;
import ch.norvovel.catbento.ui.ButtonPause;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;

import mk.gdx.firebase.GdxFIRAnalytics;

import static ch.norvovel.catbento.helpers.VariableGlobals.CONVEYER_SPEED;
import static ch.norvovel.catbento.helpers.VariableGlobals.CONVEYER_SPEED_TEMP;
import static ch.norvovel.catbento.helpers.VariableGlobals.HANDLE_TOUCH;
import static ch.norvovel.catbento.helpers.VariableGlobals.IS_CONVEYER_SPEED_SLOW;

public class GameScreen extends AbstractScreen {
    /**
     * highScore and maxBentos start from the stored bests and are raised live; score and bentos
     * start at 0.
     */
    private final Score highScore, score, maxBentos, bentos;
    private final Timer timer;
    private final ProgressBar progressBar;
    /**
     * Set while a box change or the game-over sequence runs, so a repeated NEXT_BENTO_BOX_START is
     * ignored.
     */
    private boolean resetting = false;
    private final BentoBox bentoBox;
    private final BentoSpace bentoSpace;
    private final Music bgm;

    public GameScreen(Assets assets, ScreenSwitch ss) {
        super(assets, ss);

        GdxFIRAnalytics analytics = GdxFIRAnalytics.instance();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(Globals.EVENT_TYPE, Globals.EVENT_SCREEN_GAME);
        analytics.logEvent(Globals.EVENT_SCREEN_GAME, params);

        // Globals persist across screens, so the starting speed, the slow effect and touch
        // handling are reset for each new game.
        CONVEYER_SPEED = Globals.CONVEYER_SPEED_DEFAULT;
        IS_CONVEYER_SPEED_SLOW = false;
        HANDLE_TOUCH = true;

        ss.getWrapper().sendAdAction(AdTypes.HIDE_BANNER);


        //music
        bgm = assets.get(SoundAssets.BGM.getValue(), Music.class);
        bgm.setLooping(true);
        bgm.setVolume(Globals.BGM_VOLUME);
        // Stopping rewinds the track, and playback itself starts only in screenFocus.
        bgm.stop();


        //not in group
        ButtonPause pause = new ButtonPause(assets, 725f, Globals.WORLD_HEIGHT - 75f, 70f, 70f);
        pause.addListener(
                new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // The pause fires on touch down, without waiting for the finger to lift.
                        getStage().getScreenSwitch().forcePause();
                        return super.touchDown(event, x, y, pointer, button);
                    }
                }
        );
        getStage().addActor(pause);


        /** Main Handle Drag and Drop **/
        MultiLayerInputHandler multiLayerInputHandler = new MultiLayerInputHandler(getStage());
        getStage().addListener(multiLayerInputHandler);


        /** everything else **/
        highScore = new Score(assets, "Highscore: ", getPreferences().getInteger(Globals.PREF_HIGH_SCORE), 10f, Globals.WORLD_HEIGHT - 40f, Globals.FONT_SCORE_BAR);
        highScore.setFontScale(0.32f);
        getStage().addActor(highScore);

        score = new Score(assets, "Score: ", 0, 10f, Globals.WORLD_HEIGHT - 80f, Globals.FONT_SCORE_BAR);
        score.setFontScale(0.32f);
        getStage().addActor(score);

        maxBentos = new Score(assets, "Max Bentos: ", getPreferences().getInteger(Globals.PREF_MAX_BENTO, 0), 400f, Globals.WORLD_HEIGHT - 40f, Globals.FONT_SCORE_BAR);
        maxBentos.setFontScale(0.32f);
        getStage().addActor(maxBentos);

        bentos = new Score(assets, "Bentos: ", 0, 400f, Globals.WORLD_HEIGHT - 80f, Globals.FONT_SCORE_BAR);
        bentos.setFontScale(0.32f);
        getStage().addActor(bentos);


        Conveyer conveyer = new Conveyer(assets, 0, Globals.WORLD_HEIGHT_DIFF * Globals.CONVEYER_MARGIN_BOTTOM + Globals.CONVEYER_Y, Globals.WORLD_WIDTH, Globals.CONVEYER_HEIGHT);
        getStage().addActor(conveyer);
        conveyer.setMultiLayerInputHandler(multiLayerInputHandler);


        timer = new Timer(assets, Globals.TIMER_START_AMOUNT, 0, Globals.WORLD_HEIGHT_DIFF * Globals.TIMER_Y_MARGIN_BOTTOM + Globals.TIMER_Y, Globals.FONT_TIMER);
        getStage().addActor(timer);

        progressBar = new ProgressBar(assets, Globals.PROGRESS_BAR_X, Globals.WORLD_HEIGHT_DIFF * Globals.PROGRESS_BAR_MARGIN_BOTTOM + Globals.PROGRESS_BAR_Y, Globals.PROGRESS_BAR_WIDTH, Globals.PROGRESS_BAR_HEIGHT);
        getStage().addActor(progressBar);

        bentoBox = new BentoBox(assets);
        getStage().addActor(bentoBox);
        // This bentoSpace is shared with the conveyor and read for progress, level and time
        // bonuses.
        bentoSpace = bentoBox.getBentoSpace();


        conveyer.setBentoSpace(bentoSpace);


        stageAddListener();
    }

    private void stageAddListener() {
        getStage().setBasicListener(new BasicListener() {
            @Override
            public void handle(BasicListenerType type, Object object) {
                switch (type) {
                    case UPDATE:
                        // Each UPDATE copies the box progress to the bar, then raises the bests
                        // whenever the live values exceed them.
                        progressBar.setProgress(bentoSpace.getProgress());

                        if(score.getScore() > highScore.getScore()) {
                            highScore.setScore(score.getScore());
                        }


                        if(bentos.getScore() > maxBentos.getScore()) {
                            maxBentos.setScore(bentos.getScore());
                        }

                        break;
                    case NEXT_BENTO_BOX_START:
                        // The first start event sets resetting and blocks touch; later ones are
                        // ignored until NEXT_BENTO_BOX_FINISHED clears both.
                        if(!resetting) {
                            resetting = true;
                            HANDLE_TOUCH = false;
                            bentoBoxStart();
                        }
                        break;
                    case NEXT_BENTO_BOX_FINISHED:
                        GdxFIRAnalytics analytics = GdxFIRAnalytics.instance();
                        HashMap<String, String> params = new HashMap<String, String>();
                        // The logged number is the level minus one, matching the bento count saved
                        // in setHighScore.
                        params.put(Globals.EVENT_TYPE, Globals.EVENT_BENTO_FINISH  + String.valueOf(bentoSpace.getLevel() - 1) );
                        analytics.logEvent(Globals.EVENT_BENTO_FINISH + String.valueOf(bentoSpace.getLevel() - 1), params);

                        HANDLE_TOUCH = true;
                        resetting = false;
                        // The next speed is derived from the speed saved at box start minus the
                        // step, clamped from below at CONVEYER_SPEED_MIN; for example a saved 3
                        // with a step of 1 gives 2, unless 2 is below the minimum.
                        CONVEYER_SPEED = CONVEYER_SPEED_TEMP - Globals.CONVEYER_SPEED_INCREASE;
                        if(CONVEYER_SPEED < Globals.CONVEYER_SPEED_MIN) {
                            CONVEYER_SPEED = Globals.CONVEYER_SPEED_MIN;
                        }
                        getStage().globalsHaveChanged();
                        break;
                    case ADD_SCORE:
                        // The payload must be an Integer here; any other type throws
                        // ClassCastException, and null throws NullPointerException on unboxing.
                        score.addScore((int) object);
                        break;
                    case BENTO_BOX_COVER:
                        bentoBox.cover((boolean) object);
                        break;
                    case REDUCE_TIMER:
                        // The timer always drops by exactly 1; the payload is ignored.
                        timer.reduceTime(1);
                        break;
                    case ADD_TIMER:
                        timer.addTime((int) object);
                        break;
                    case BEFORE_GAME_OVER:
                        // Touch is blocked, the game-over speed applied and resetting set so that
                        // a late box-start event cannot start a new box while the box finishes.
                        HANDLE_TOUCH = false;
                        CONVEYER_SPEED = Globals.CONVEYER_SPEED_GAME_OVER;
                        getStage().globalsHaveChanged();
                        resetting = true;
                        bentoBox.finish();
                        break;
                    case GAME_OVER:
                        // Results are saved before the switch, because GameOverScreen reads them
                        // from preferences in its constructor.
                        setHighScore();
                        bgm.stop();
                        progressBar.reset();
                        getStage().getScreenSwitch().switchScreen(ScreenTypes.GAME_OVER);
                        break;
                }
            }
        });


        getStage().addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if(keycode == Input.Keys.BACK) {
                    getStage().getScreenSwitch().forcePause();
                }
                return super.keyDown(event, keycode);
            }
        });
    }

    /**
     * Called only from NEXT_BENTO_BOX_START while resetting is false.
     */
    private void bentoBoxStart() {

        // drop a pending slow-down before remembering the current speed
        if(IS_CONVEYER_SPEED_SLOW) {
            IS_CONVEYER_SPEED_SLOW = false;
            // For example a speed of 4.0 becomes 2.0.
            CONVEYER_SPEED /= 2.0f;
        }

        // The current speed is saved so NEXT_BENTO_BOX_FINISHED can derive the next one, and the
        // conveyor is stopped while the new box arrives.
        CONVEYER_SPEED_TEMP = CONVEYER_SPEED;
        CONVEYER_SPEED = Globals.CONVEYER_SPEED_STOP;
        getStage().globalsHaveChanged();

        // Time bonus by progress: at 1.0 or more MAX, above 0.91 MED, otherwise MIN; 0.95 gives
        // MED and exactly 0.91 gives MIN.
        if(bentoSpace.getProgress() >= 1.0f) {
            timer.addTime(Globals.TIMER_INCREASE_MAX);
        } else if(bentoSpace.getProgress() > 0.91f) {
            timer.addTime(Globals.TIMER_INCREASE_MED);
        } else {
            timer.addTime(Globals.TIMER_INCREASE_MIN);
        }

        // Counts one bento for each finished box.
        bentos.addScore(1.0f);

        bentoBox.newBox();

    }


    private void setHighScore() {
        Preferences pref = getPreferences();

        // getInteger returns 0 when no high score exists yet, so the first game always sets one if
        // it scored above 0.
        int preHighScore = pref.getInteger(Globals.PREF_HIGH_SCORE);
        // The last score is always written, but the high score only when strictly greater.
        pref.putInteger(Globals.PREF_LAST_SCORE, this.score.getScore());
        if(preHighScore < this.score.getScore()) {
            pref.putInteger(Globals.PREF_HIGH_SCORE, this.score.getScore());
        }

        int preMaxBento = pref.getInteger(Globals.PREF_MAX_BENTO);
        // The bento count is the level minus one.
        pref.putInteger(Globals.PREF_LAST_BENTO, this.bentoSpace.getLevel() -1);
        if(preMaxBento < this.bentoSpace.getLevel() - 1) {
            pref.putInteger(Globals.PREF_MAX_BENTO, this.bentoSpace.getLevel() - 1);
        }

        // Flushing persists the values before the online write and the screen switch.
        pref.flush();


        //online highscore
        if(!pref.getString(Globals.PREF_UID).isEmpty()) {
            // The record at users/<uid> carries the stored bests read back from preferences, not
            // this game's own values.
            FirebaseUtil.getFIRDatabase().inReference("users/" + pref.getString(Globals.PREF_UID)).setValue(
                    new ch.norvovel.catbento.models.Score(pref.getString(Globals.PREF_PLAYER_NAME), (long)pref.getInteger(Globals.PREF_MAX_BENTO), (long)pref.getInteger(Globals.PREF_HIGH_SCORE))
            );
        }
    }



    @Override
    public void screenFocus() {
        // Music plays on focus only when the preference is on; resuming after a pause continues
        // from the paused position.
        if(getPreferences().getBoolean(Globals.PREF_MUSIC)) {
            bgm.play();
        }

        super.screenFocus();
    }

    @Override
    public void screenUnFocus() {
        bgm.pause();
        super.screenUnFocus();
    }

    @Override
    public boolean autoResume() {
        return false;
    }
}
