/*
 * Each test builds a ScreenManager straight on the backend, not through the game's listener, and
 * drives it with explicit update, render and act calls. Touch helpers turn stage coordinates into
 * screen coordinates, store them in the shared input, and send them to the stage, so Gdx.input
 * reports the same pointer as the event. Lookup helpers walk the actor tree depth first and read
 * texts from labels and drawn text actors.
 */
package ch.norvovel.catbento;

import ch.norvovel.catbento.ads_pays.ActivityRequestHandler;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.helpers.VariableGlobals;
import ch.norvovel.catbento.screens.ScreenTypes;
import ch.norvovel.catbento.screens.managers.ScreenManager;
import ch.norvovel.catbento.ui.Text;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mk.gdx.firebase.GdxFIRDatabase;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;

/**
 * Runs the game's own code on libGDX's headless backend with a mocked GL in a 450 x 800 window.
 * The backend's loop is off: each test drives the game itself. Before each test the preferences
 * and the database are cleared and the shared game state is set back.
 */
public abstract class HeadlessTest {

    /**
     * A copy-on-write list accepts writes from any thread while a test streams over it.
     */
    protected static final List<String> log = new CopyOnWriteArrayList<>();
    /**
     * Shared by all tests and set as Gdx.input, so the processor a screen installs can be compared
     * with the stages.
     */
    protected static final TestInput input = new TestInput();
    /**
     * Built once per test run and kept in a static field, so later tests and test classes reuse
     * it.
     */
    protected static HeadlessApplication app;
    /**
     * A fresh mock each test, so verify only sees that test's calls.
     */
    protected ActivityRequestHandler handler;

    @BeforeEach
    void startBackend() {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // With a negative rate the backend runs nothing by itself, and posted runnables run
            // only when a test calls executeRunnables.
            config.updatesPerSecond = -1;
            app = new HeadlessApplication(new ApplicationAdapter() {}, config);
            app.setApplicationLogger(new TestLogger());
        }
        Gdx.app = app;
        // Every int-returning GL call answers 1, giving non-zero handles. Compile and link status
        // queries write 1 into their buffer, so shaders and programs report success instead of
        // failing to build.
        Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
            String name = invocation.getMethod().getName();
            if ((name.equals("glGetShaderiv") && (int) invocation.getArgument(1) == GL20.GL_COMPILE_STATUS)
                    || (name.equals("glGetProgramiv") && (int) invocation.getArgument(1) == GL20.GL_LINK_STATUS)) {
                ((IntBuffer) invocation.getArgument(2)).put(0, 1);
            }
            return invocation.getMethod().getReturnType() == int.class ? 1 : RETURNS_DEFAULTS.answer(invocation);
        });
        // A fixed 450 x 800 window, the same portrait size the desktop launcher opens.
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 450; }
            @Override public int getHeight() { return 800; }
        };
        Gdx.input = input;
        Gdx.audio = app.getAudio();
        // The pointer's processor and prompt answer are cleared, so no screen or answer leaks in
        // from a previous test.
        input.processor = null;
        input.answer = null;
        clearPreferences();
        // Clearing the users node keeps one test's scores out of another's high score list.
        GdxFIRDatabase.instance().inReference("users").setValue(null);
        // World size and belt state are static and changed by the game, so each test resets them.
        Globals.WORLD_HEIGHT = 1100f;
        Globals.WORLD_HEIGHT_DIFF = 0f;
        VariableGlobals.IS_CONVEYER_SPEED_SLOW = false;
        VariableGlobals.HANDLE_TOUCH = true;
        log.clear();
        handler = mock(ActivityRequestHandler.class);
    }

    @AfterEach
    void clearPreferences() {
        preferences().clear();
        preferences().flush();
    }

    protected static Preferences preferences() {
        return Gdx.app.getPreferences(Globals.PREFERENCES_STORE);
    }

    /** A screen manager past its loading screen, showing the menu. */
    protected ScreenManager start() {
        ScreenManager manager = new ScreenManager(handler);
        manager.resize(450, 800);
        manager.create();
        // Loading runs across frames, so update and render are repeated every 20 ms for up to 10
        // seconds until a screen appears. The assert fails if none appears in that time.
        long end = System.currentTimeMillis() + 10000;
        while (manager.getCurrentScreen() == null && System.currentTimeMillis() < end) {
            manager.update();
            manager.render();
            sleep(20);
        }
        assertNotNull(manager.getCurrentScreen());
        return manager;
    }

    protected static Stage show(ScreenManager manager, ScreenTypes type) {
        // The switch takes effect in update, so the returned stage is the new screen's.
        manager.setNextScreenType(type);
        manager.update();
        return manager.getCurrentScreen().getStage();
    }

    protected static void down(Stage stage, float x, float y) {
        // Stage y grows upward and screen y downward; the conversion flips it, and rounding gives
        // the int pixels a touch uses.
        Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x, y));
        input.x = Math.round(screen.x);
        input.y = Math.round(screen.y);
        stage.touchDown(input.x, input.y, 0, Input.Buttons.LEFT);
    }

    protected static void drag(Stage stage, float x, float y) {
        Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x, y));
        input.x = Math.round(screen.x);
        input.y = Math.round(screen.y);
        stage.touchDragged(input.x, input.y, 0);
    }

    protected static void up(Stage stage) {
        // Releases at the last position set by down or drag.
        stage.touchUp(input.x, input.y, 0, Input.Buttons.LEFT);
    }

    protected static void tap(Stage stage, float x, float y) {
        down(stage, x, y);
        up(stage);
    }

    /** Taps the middle of the label or button that shows the given text. */
    protected static void tap(Stage stage, String text) {
        Actor shown = null;
        // When several actors show the text, the last one found in drawing order is tapped.
        for (Actor actor : find(stage.getRoot(), Actor.class)) if (text.equals(textOf(actor))) shown = actor;
        assertNotNull(shown, text);
        // The parent's middle is tapped, since a button's text sits inside the button that handles
        // the touch.
        Group box = shown.getParent();
        Vector2 middle = box.localToStageCoordinates(new Vector2(box.getWidth() / 2, box.getHeight() / 2));
        tap(stage, middle.x, middle.y);
    }

    protected static void act(Stage stage, float seconds) {
        // Time advances in 0.05 s frames, about 170 of them for 8.5 seconds, so timed actions see
        // steps as in a running game.
        for (float time = 0; time < seconds; time += 0.05f) stage.act(0.05f);
    }

    protected static <T extends Actor> List<T> find(Group group, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A group is added before its children, which gives drawing order.
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor)) found.add(type.cast(actor));
            if (actor instanceof Group) found.addAll(find((Group) actor, type));
        }
        return found;
    }

    /** The texts of all labels and button texts under the group, in drawing order. */
    protected static List<String> texts(Group group) {
        List<String> texts = new ArrayList<>();
        for (Actor actor : find(group, Actor.class)) if (textOf(actor) != null) texts.add(textOf(actor));
        return texts;
    }

    private static String textOf(Actor actor) {
        if (actor instanceof Label) return ((Label) actor).getText().toString();
        if (!(actor instanceof Text)) return null;
        try {
            // Text keeps its layout in a private field, so the string is rebuilt from the glyph
            // ids of its runs.
            Field field = Text.class.getDeclaredField("glyphLayout");
            field.setAccessible(true);
            StringBuilder text = new StringBuilder();
            for (GlyphLayout.GlyphRun run : ((GlyphLayout) field.get(actor)).runs) {
                for (BitmapFont.Glyph glyph : run.glyphs) text.append((char) glyph.id);
            }
            return text.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep cleared.
            Thread.currentThread().interrupt();
        }
    }

    /** Pointer position, input processor and a prompt that answers with a set text. */
    protected static class TestInput extends MockInput {
        int x, y;
        InputProcessor processor;
        /**
         * Null makes the prompt report a cancel; any other value is typed in at once, on the
         * calling thread.
         */
        String answer;

        @Override public int getX() { return x; }
        @Override public int getY() { return y; }
        @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
        @Override public InputProcessor getInputProcessor() { return processor; }

        @Override
        public void getTextInput(TextInputListener listener, String title, String text, String hint) {
            if (answer != null) listener.input(answer);
            else listener.canceled();
        }
    }

    /**
     * Every level is stored in the same "tag: message" form, and exceptions are dropped, so tests
     * can match log lines by prefix.
     */
    private static class TestLogger implements ApplicationLogger {
        @Override public void log(String tag, String message) { log.add(tag + ": " + message); }
        @Override public void log(String tag, String message, Throwable exception) { log(tag, message); }
        @Override public void error(String tag, String message) { log(tag, message); }
        @Override public void error(String tag, String message, Throwable exception) { log(tag, message); }
        @Override public void debug(String tag, String message) { log(tag, message); }
        @Override public void debug(String tag, String message, Throwable exception) { log(tag, message); }
    }
}
