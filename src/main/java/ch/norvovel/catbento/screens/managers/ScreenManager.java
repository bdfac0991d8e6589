/*
 * Owns the shared Assets and the active screen, optional pause overlay and loading screen, and
 * decides each frame which of them to draw. Screens ask for changes through the ScreenSwitch it
 * creates. switchScreen only stores a pending type, which update turns into a new screen once
 * asset loading is done and at least a second has passed since construction. The run flag chooses
 * between the screen and its pause overlay, and isReady chooses between them and the loading
 * screen. create must run before render, because render falls back to loadingScreen.
 */
package ch.norvovel.catbento.screens.managers;

import ch.norvovel.catbento.ads_pays.ActivityRequestHandler;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.screens.AbstractScreen;
import ch.norvovel.catbento.screens.GameOverScreen;
import ch.norvovel.catbento.screens.GameScreen;
import ch.norvovel.catbento.screens.HighScoreScreen;
import ch.norvovel.catbento.screens.LoadingScreen;
import ch.norvovel.catbento.screens.MenuScreen;
import ch.norvovel.catbento.screens.ScreenTypes;
import ch.norvovel.catbento.screens.ShopScreen;
import ch.norvovel.catbento.screens.pauses.GameOverPause;
import ch.norvovel.catbento.screens.pauses.GamePause;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;

public class ScreenManager {

    private final ActivityRequestHandler wrapper;
    private final long startTime;

    /**
     * Last size passed to resize, kept so a screen built later by loadNextScreen starts at the
     * current size. It is 0 by 0 until the first resize.
     */
    private int width = 0;
    private int height = 0;

    /**
     * isReady is recomputed on every update. run stays false after pause until resume, forceRun or
     * loadNextScreen sets it.
     */
    private boolean isReady = false;
    private boolean run = true;

    private final Assets assets;
    private final ScreenSwitch screenSwitch;

    private AbstractScreen currentScreen;
    /**
     * Only GAME and GAME_OVER get a pause overlay. For the other types it is null, so a paused
     * menu, high-score or shop screen draws nothing.
     */
    private AbstractScreen currentScreenPause;
    private AbstractScreen loadingScreen;

    private ScreenTypes nextScreenType;


    public ScreenManager(ActivityRequestHandler wrapper) {
        this.wrapper = wrapper;
        this.startTime = TimeUtils.millis();
        this.assets = new Assets();
        // The only link screens have to this manager. Each method reads or changes the fields
        // above.
        this.screenSwitch = new ScreenSwitch() {

            @Override
            public ActivityRequestHandler getWrapper() {
                return wrapper;
            }

            @Override
            public void switchScreen(ScreenTypes screenType) {
                // The switch is deferred: the new screen is built by the next update, not inside
                // the caller's event handler.
                nextScreenType = screenType;
            }

            @Override
            public void forcePause() {
                pause();
            }

            @Override
            public void forceRun() {
                run = true;
                resume();
            }
        };

    }

    public AbstractScreen getLoadingScreen() { return loadingScreen; }
    public AbstractScreen getCurrentScreen() { return currentScreen; }
    public AbstractScreen getCurrentScreenPause() { return currentScreenPause; }

    public void setNextScreenType(ScreenTypes nextScreenType) {
        this.nextScreenType = nextScreenType;
    }

    public boolean isReady(){ return isReady; }

    /**
     * assets.load runs before the loading screen is created, and render needs loadingScreen set
     * before the first frame that is not ready.
     */
    public void create(){
        assets.load();
        loadingScreen = new LoadingScreen(screenSwitch);
    }


    /**
     * Focus and input move to the pause overlay when there is one. The main screen loses focus
     * either way. Clearing isReady shows the loading screen until update sets it again.
     */
    public void pause(){
        isReady = false;
        run = false;
        if(currentScreenPause != null){
            currentScreenPause.screenFocus();
            Gdx.input.setInputProcessor(currentScreenPause.getStage());
        }
        if(currentScreen != null) currentScreen.screenUnFocus();
    }

    /**
     * run comes back if the wrapper forces it or the current screen auto-resumes. Otherwise it
     * stays false until forceRun, and the overlay keeps input.
     */
    public void resume(){
        assets.load();
        if(wrapper.forceRunAfterPause()) run = true;
        if(currentScreen != null && currentScreen.autoResume()) run = true;
        if(run){
           if(currentScreenPause != null) currentScreenPause.screenUnFocus();
            if(currentScreen != null){
                currentScreen.screenFocus();
                Gdx.input.setInputProcessor(currentScreen.getStage());
            }
        }
    }

    public void resize(int width, int height){
        this.width = width;
        this.height = height;
        if(loadingScreen != null) loadingScreen.resize(width, height);
        if(currentScreen != null) currentScreen.resize(width, height);
    }

    public void update(){
        // Both conditions must hold. Example: if assets finish at 400 ms, the loading screen still
        // shows until past 1000 ms after construction. Only then is the pending screen built.
        if(assets.update() && TimeUtils.timeSinceMillis(startTime) > 1000){
            if(nextScreenType != null) loadNextScreen();
            isReady = true;
        }else isReady = false;
    }

    public void render() {
        // Exactly one of the overlay, the main screen or the loading screen is drawn per frame. A
        // ready state with no current screen draws nothing.
        if (isReady) {
            if (!run && currentScreenPause != null) currentScreenPause.render();
            if (run && currentScreen != null) currentScreen.render();
        } else loadingScreen.render();
    }

    private void loadNextScreen(){
        if(currentScreen != null)  currentScreen.screenUnFocus();

        switch (nextScreenType) {
            case MENU:
                currentScreen = new MenuScreen(assets, screenSwitch);
                currentScreenPause = null;
                break;
            case HIGH_SCORE:
                currentScreen = new HighScoreScreen(assets, screenSwitch);
                currentScreenPause = null;
                break;
            case SHOP:
                currentScreen = new ShopScreen(assets, screenSwitch);
                currentScreenPause = null;
                break;
            case GAME:
                currentScreen = new GameScreen(assets, screenSwitch);
                currentScreenPause = new GamePause(assets, screenSwitch);
                break;
            case GAME_OVER:
                currentScreen = new GameOverScreen(assets, screenSwitch);
                currentScreenPause = new GameOverPause(assets, screenSwitch);
                break;
            default:
                break;
        }

        // Cleared so the same screen is not rebuilt on the following update.
        nextScreenType = null;

        // Applies the cached size, then gives the new stage focus and input, and sets run so the
        // new screen is drawn rather than any pause overlay.
        currentScreen.resize(width, height);
        currentScreen.screenFocus();
        Gdx.input.setInputProcessor(currentScreen.getStage());

        isReady = true;
        run = true;
    }

    public void dispose(){
        assets.clear();
        assets.dispose();
    }


}
