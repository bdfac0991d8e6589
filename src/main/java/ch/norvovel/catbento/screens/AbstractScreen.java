/*
 * Base for every screen. The constructor builds a FitViewport over the fixed world size, hands it
 * to Pos, wraps it in an AdvancedStage bound to the screen switcher, centres the camera and adds a
 * Background when assets are given. render clears to the global background colour, then advances
 * and draws the stage, and resize refits the viewport. Subclasses add actors through getStage and
 * may override autoResume, screenFocus and screenUnFocus.
 */
package ch.norvovel.catbento.screens;

import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.helpers.Pos;
import ch.norvovel.catbento.screens.managers.ScreenSwitch;
import ch.norvovel.catbento.stages.AdvancedStage;
import ch.norvovel.catbento.ui.Background;
import ch.norvovel.catbento.ui.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.FitViewport;

public abstract class AbstractScreen {

    private final AdvancedStage stage;
    private final Assets assets;

    public AdvancedStage getStage() {
        return stage;
    }

    public AbstractScreen(Assets assets, ScreenSwitch ss) {
        this.assets = assets;

        OrthographicCamera camera = new OrthographicCamera();

        FitViewport p = new FitViewport(Globals.WORLD_WIDTH, Globals.WORLD_HEIGHT, camera);
        p.apply();
        // Pos gets this screen's viewport before any subclass constructor positions actors through
        // Pos.
        Pos.setViewport(p);

        stage = new AdvancedStage(p, ss);
        // Centring the camera on the stage puts world (0,0) at the bottom-left corner of the
        // visible area.
        stage.getCamera().position.set(stage.getWidth() / 2, stage.getHeight() / 2, 0);


        // With null assets the background is skipped, because it needs assets to draw.
        if(assets != null) {
            stage.addActor(new Background(assets));
        }
    }

    public Preferences getPreferences() {
        return Gdx.app.getPreferences(Globals.PREFERENCES_STORE);
    }

    public void resize(int width, int height) {
        // The true argument recentres the camera, so the world stays aligned after a resize.
        stage.getViewport().update(width, height, true);
    }

    public void showToast(final String title, final String text) {
        // postRunnable defers adding the toast to the render thread, so showToast may be called
        // from any thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                getStage().addActor(new Toast(assets, title, text));
            }
        });
    }

    public void render() {
        stage.getCamera().update();
        Gdx.gl.glClearColor(Globals.COLOR_BG_R, Globals.COLOR_BG_G, Globals.COLOR_BG_B, Globals.COLOR_BG_A);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    /**
     * GameScreen and GameOverScreen override this to return false.
     */
    public boolean autoResume() {
        return true;
    }

    /* is called as soon as the screen receives focus */
    public void screenFocus() {
    }

    /* is called as soon as the screen loses focus */
    public void screenUnFocus() {

    }

}
