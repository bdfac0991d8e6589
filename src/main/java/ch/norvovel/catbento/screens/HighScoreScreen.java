/*
 * Shows a high-score table: a title, a header row, the player's own best result from preferences,
 * and up to ten ranked rows read from the Firebase users node. The constructor builds everything
 * and registers a data-change listener. Each change from the database rebuilds the ranked rows on
 * the render thread, while the player's row stays. The ranked rows' labels are kept in
 * scoreEntries so that a refresh can remove them. Leaving by the menu button or the BACK key first
 * clears the listener, then switches to the menu screen.
 */
package ch.norvovel.catbento.screens;

import ch.norvovel.catbento.actors.game.indicators.StaticLabel;
import ch.norvovel.catbento.actors.menu.CatPawManager;
import ch.norvovel.catbento.ads_pays.AdTypes;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.helpers.Pos;
import ch.norvovel.catbento.models.Score;
import ch.norvovel.catbento.screens.managers.ScreenSwitch;
import ch.norvovel.catbento.ui.TextButton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mk.gdx.firebase.GdxFIRAnalytics;
import mk.gdx.firebase.GdxFIRDatabase;
import mk.gdx.firebase.annotations.MapConversion;
import mk.gdx.firebase.database.FilterType;
import mk.gdx.firebase.database.OrderByMode;
import mk.gdx.firebase.listeners.DataChangeListener;

public class HighScoreScreen extends AbstractScreen {
    /**
     * Holds the four labels of every ranked row and none from the player's own row, so a database
     * refresh removes exactly the rows it drew before.
     */
    private final ArrayList<Actor> scoreEntries = new ArrayList<>();
    private final Assets assets;

    public HighScoreScreen(final Assets assets, ScreenSwitch screenSwitch) {
        super(assets, screenSwitch);

        this.assets = assets;

        // Logs a screen-view event under the high-score event name. Each time the screen is built,
        // the banner ad is hidden and an interstitial is requested.
        GdxFIRAnalytics firAnalytics = GdxFIRAnalytics.instance();
        HashMap<String, String> event= new HashMap<>();
        event.put(Globals.EVENT_TYPE, Globals.EVENT_SCREEN_HIGH_SCORE);
        firAnalytics.logEvent(Globals.EVENT_SCREEN_HIGH_SCORE, event);
        screenSwitch.getWrapper().sendAdAction(AdTypes.HIDE_BANNER);
        screenSwitch.getWrapper().sendAdAction(AdTypes.SHOW_INTERSTITIAL);

        CatPawManager catPawManager = new CatPawManager(assets);
        getStage().addActor(catPawManager);

        catPawManager.setTouchable(Touchable.enabled);

        StaticLabel title = new StaticLabel(assets, "Highscores", 0, Globals.HIGHSCORE_TITLE_Y + Globals.HIGHSCORE_TITLE_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.WORLD_WIDTH, Globals.HIGHSCORE_TITLE_HEIGHT, Globals.FONT_TITLE);
        title.setFontScale(1.2f);
        getStage().addActor(title);

        createHighscoreTitleBar();
        // The player's own row uses rank 0, which createHighscoreEntry shows as "-" and keeps out
        // of scoreEntries. Its bento and score values come from local preferences, not from the
        // database.
        createHighscoreEntry(0, "You", getPreferences().getInteger(Globals.PREF_MAX_BENTO), getPreferences().getInteger(Globals.PREF_HIGH_SCORE), true);

        // top 10 scores from the cloud, highest first
        try {
            // Ordering by the score child with LIMIT_LAST 10 asks for the ten entries at the top
            // end of an ascending score order. The listener below receives the whole list again on
            // each change.
            GdxFIRDatabase.instance().inReference("users")
                    .filter(FilterType.LIMIT_LAST, 10)
                    .orderBy(OrderByMode.ORDER_BY_CHILD, "score")
                    .onDataChange(List.class, new DataChangeListener<List<Score>>() {
                        @Override
                        @MapConversion(Score.class)
                        public void onChange(List<Score> scores) {
                            // Filled on the callback's thread and then handed to the Runnable
                            // below, which is why it is final.
                            final ArrayList<Score> orderedScores = new ArrayList<>();

                            for (Score score : scores) {
                                // A player who only has a name has no score to list yet.
                                if (score.bentos == null || score.score == null) continue;
                                // Inserting at index 0 reverses the ascending list: scores 10, 40,
                                // 90 become 90, 40, 10, and ranks 1, 2, 3 follow that order.
                                // Entries kept here have non-null bentos and score, so unboxing
                                // them into createHighscoreEntry's long parameters cannot throw.
                                orderedScores.add(0, score);
                            }
                            // postRunnable runs the rebuild on the libGDX render thread, where the
                            // stage is updated and drawn.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // Takes the previous ranked labels off the stage first;
                                    // otherwise a refresh would draw the new rows over the old
                                    // ones.
                                    for (Actor scoreEntry : scoreEntries) {
                                        scoreEntry.remove();
                                    }

                                    // rank is pre-incremented, so the first score listed gets rank
                                    // 1 and its row sits just below the player's own row.
                                    int rank = 0;
                                    scoreEntries.clear();
                                    for (Score score : orderedScores) {
                                        createHighscoreEntry(++rank, score.name, score.bentos, score.score, false);
                                    }
                                }
                            });
                        }

                        // A cancelled query changes nothing on screen: the player's row and any
                        // ranked rows already drawn stay.
                        @Override
                        public void onCanceled(Exception e) {}
                    });
        } catch (ClassCastException ignored) {}

        // Its y adds a margin scaled by WORLD_HEIGHT_DIFF to a base y, the same pattern the title,
        // headings and rows use.
        final TextButton textButtonBackToMenu = new TextButton(assets, "Back to Menu", Pos.getX(Pos.getCenterWidth(), Globals.HIGHSCORE_BUTTON_WIDTH), Globals.HIGHSCORE_BUTTON_MENU_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF + Globals.HIGHSCORE_BUTTON_MENU_Y, Globals.HIGHSCORE_BUTTON_WIDTH, Globals.HIGHSCORE_BUTTON_HEIGHT, Globals.COLOR_FONT_MAIN, Globals.FONT_BUTTON);
        textButtonBackToMenu.setTouchable(Touchable.enabled);
        textButtonBackToMenu.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The listener is detached before the switch so that database changes stop
                // rebuilding rows on a screen being left. The BACK key handler does the same two
                // steps.
                if(textButtonBackToMenu.shouldHandleTouchUp()){
                    GdxFIRDatabase.instance().inReference("users").onDataChange(List.class, null);
                    getStage().getScreenSwitch().switchScreen(ScreenTypes.MENU);
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });

        getStage().addActor(textButtonBackToMenu);

        stageAddListener();
    }

    /**
     * Builds the four column headings at the header y. Their x and width constants are the ones
     * createHighscoreEntry uses, so each column's values line up beneath its heading.
     */
    private void createHighscoreTitleBar() {
        StaticLabel staticLabel = new StaticLabel(assets, "Pos", Globals.HIGHSCORE_TEXT_POS_X, Globals.HIGHSCORE_TEXT_Y + Globals.HIGHSCORE_TEXT_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.HIGHSCORE_TEXT_POS_WIDTH, Globals.HIGHSCORE_TEXT_HEIGHT, Globals.FONT_SCORE);
        staticLabel.setFontScale(0.4f);
        staticLabel.setAlignment(Align.left);
        getStage().addActor(staticLabel);

        staticLabel = new StaticLabel(assets, "Name", Globals.HIGHSCORE_TEXT_NAME_X, Globals.HIGHSCORE_TEXT_Y + Globals.HIGHSCORE_TEXT_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.HIGHSCORE_TEXT_NAME_WIDTH, Globals.HIGHSCORE_TEXT_HEIGHT, Globals.FONT_SCORE);
        staticLabel.setFontScale(0.4f);
        staticLabel.setAlignment(Align.left);
        getStage().addActor(staticLabel);

        staticLabel = new StaticLabel(assets, "Bentos", Globals.HIGHSCORE_TEXT_BENTOS_X, Globals.HIGHSCORE_TEXT_Y + Globals.HIGHSCORE_TEXT_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.HIGHSCORE_TEXT_BENTOS_WIDTH, Globals.HIGHSCORE_TEXT_HEIGHT, Globals.FONT_SCORE);
        staticLabel.setFontScale(0.4f);
        staticLabel.setAlignment(Align.left);
        getStage().addActor(staticLabel);

        staticLabel = new StaticLabel(assets, "Score", Globals.HIGHSCORE_TEXT_SCORE_X, Globals.HIGHSCORE_TEXT_Y + Globals.HIGHSCORE_TEXT_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.HIGHSCORE_TEXT_SCORE_WIDTH, Globals.HIGHSCORE_TEXT_HEIGHT, Globals.FONT_SCORE);
        staticLabel.setFontScale(0.4f);
        staticLabel.setAlignment(Align.left);
        getStage().addActor(staticLabel);
    }

    /**
     * Places one row of four labels (rank, name, bentos, score) below the header. The player's row
     * (rank 0) sits HEIGHT + 15 below the header line, rank 1 at 2*HEIGHT + 30 and rank 2 at
     * 3*HEIGHT + 30. The extra 15 for ranked rows leaves a gap between the player's row and the
     * list.
     */
    private void createHighscoreEntry(long rank, String name, long max_bento, long high_score, boolean youActor) {
        float displacement = (rank + 1) * Globals.HIGHSCORE_TEXT_HEIGHT + 15f;
        if (!youActor) {
            displacement += 15f;
        }

        // Ranks above zero print as numbers; rank 0, used for the player's own row, prints as "-".
        String rankString = "-";

        if (rank > 0) {
            rankString = String.valueOf(rank);
        }

        StaticLabel staticLabel;

        staticLabel = new StaticLabel(assets, rankString, Globals.HIGHSCORE_TEXT_POS_X, (Globals.HIGHSCORE_TEXT_Y - displacement) + Globals.HIGHSCORE_TEXT_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.HIGHSCORE_TEXT_POS_WIDTH, Globals.HIGHSCORE_TEXT_HEIGHT, Globals.FONT_SCORE);
        staticLabel.setFontScale(0.3f);
        staticLabel.setAlignment(Align.center);
        getStage().addActor(staticLabel);

        // Only ranked rows are tracked, which is why a database refresh removes the list but
        // leaves the player's row in place.
        if (!youActor) {
            scoreEntries.add(staticLabel);
        }

        staticLabel = new StaticLabel(assets, name, Globals.HIGHSCORE_TEXT_NAME_X, (Globals.HIGHSCORE_TEXT_Y - displacement) + Globals.HIGHSCORE_TEXT_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.HIGHSCORE_TEXT_NAME_WIDTH, Globals.HIGHSCORE_TEXT_HEIGHT, Globals.FONT_SCORE);
        staticLabel.setFontScale(0.3f);
        staticLabel.setAlignment(Align.left);
        getStage().addActor(staticLabel);

        if (!youActor) {
            scoreEntries.add(staticLabel);
        }

        staticLabel = new StaticLabel(assets, String.valueOf(max_bento), Globals.HIGHSCORE_TEXT_BENTOS_X, (Globals.HIGHSCORE_TEXT_Y - displacement) + Globals.HIGHSCORE_TEXT_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.HIGHSCORE_TEXT_BENTOS_WIDTH, Globals.HIGHSCORE_TEXT_HEIGHT, Globals.FONT_SCORE);
        staticLabel.setFontScale(0.3f);
        staticLabel.setAlignment(Align.left);
        getStage().addActor(staticLabel);

        if (!youActor) {
            scoreEntries.add(staticLabel);
        }

        staticLabel = new StaticLabel(assets, String.valueOf(high_score), Globals.HIGHSCORE_TEXT_SCORE_X, (Globals.HIGHSCORE_TEXT_Y - displacement) + Globals.HIGHSCORE_TEXT_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.HIGHSCORE_TEXT_SCORE_WIDTH, Globals.HIGHSCORE_TEXT_HEIGHT, Globals.FONT_SCORE);
        staticLabel.setFontScale(0.3f);
        staticLabel.setAlignment(Align.left);
        getStage().addActor(staticLabel);

        if (!youActor) {
            scoreEntries.add(staticLabel);
        }
    }

    /**
     * The BACK key does what the menu button does: it detaches the database listener, then goes to
     * the menu.
     */
    private void stageAddListener() {
        getStage().addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Input.Keys.BACK) {
                    GdxFIRDatabase.instance().inReference("users").onDataChange(List.class, null);
                    getStage().getScreenSwitch().switchScreen(ScreenTypes.MENU);
                }
                return super.keyDown(event, keycode);
            }
        });
    }
}
