/*
 * Draws a looping cat-paw animation from its own texture atlas on a cleared background. It uses a
 * private sprite batch, camera and FitViewport sized to the world dimensions, not the shared
 * stage. The constructor passes no Assets to the base screen and asks ScreenSwitch for the menu
 * screen before any of its drawing state is set up. render advances the animation by accumulated
 * frame time; resize refits the viewport and recentres the camera.
 */
package ch.norvovel.catbento.screens;

import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.helpers.Pos;
import ch.norvovel.catbento.screens.managers.ScreenSwitch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class LoadingScreen extends AbstractScreen {
    private final SpriteBatch batch;
    private final OrthographicCamera camera;
    private final FitViewport viewport;
    private final int width;
    private final int height;
    private final float x;
    private final float y;
    /**
     * Seconds since construction, used as the animation's state time for getKeyFrame.
     */
    private float deltaTime;

    private final Animation<TextureRegion> animation;

    public LoadingScreen(ScreenSwitch screenSwitch) {
        super(null, screenSwitch);

        deltaTime = 0;
        batch = new SpriteBatch();
        getStage().getScreenSwitch().switchScreen(ScreenTypes.MENU);

        camera = new OrthographicCamera();
        viewport = new FitViewport(Globals.WORLD_WIDTH, Globals.WORLD_HEIGHT, camera);

        viewport.apply();
        // Moves the camera to the world's centre so that world coordinate (0,0) maps to the
        // viewport's lower-left corner.
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);

        width = 350;
        height = 100;
        x = Pos.getX(Pos.getCenterWidth(), width);
        y = Pos.getY(Pos.getCenterHeight(), height);

        TextureAtlas splashScreenAtlas = new TextureAtlas(Gdx.files.internal("loader_cat_paw.atlas"));

        // Each atlas region becomes one frame shown for 0.7 s. With looping and at least three
        // regions, a state time of 1.5 s gives frame index 2, since 1.5 / 0.7 ≈ 2.14.
        animation = new Animation<>(0.7f, splashScreenAtlas.getRegions());
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height);
        // Recentres after the viewport update so the world stays centred in the resized window.
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
    }

    @Override
    public void render() {
        camera.update();

        deltaTime += Gdx.graphics.getDeltaTime();

        Gdx.gl.glClearColor(Globals.COLOR_BG_LOADING_R, Globals.COLOR_BG_LOADING_G, Globals.COLOR_BG_LOADING_B, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        TextureRegion frame = animation.getKeyFrame(deltaTime, true);
        batch.draw(frame, x, y, width, height);

        batch.end();
    }
}
