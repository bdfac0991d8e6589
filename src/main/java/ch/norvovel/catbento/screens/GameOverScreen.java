/*
 * Builds the whole end-of-game screen in its constructor. It logs an analytics event, hides the
 * banner ad and asks for an interstitial, adds a touchable cat-paw layer, and plays the game-over
 * music when the music preference is on. It then lays out title and value labels read from
 * preferences, which GameScreen writes just before switching here, so they show the run that just
 * ended. The Back to Menu button and the back key are the exits, both through the stage's
 * ScreenSwitch.
 */
package ch.norvovel.catbento.screens;

import ch.norvovel.catbento.actors.game.indicators.StaticLabel;
import ch.norvovel.catbento.actors.menu.CatPawManager;
import ch.norvovel.catbento.ads_pays.AdTypes;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.assets.SoundAssets;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.helpers.Pos;
import ch.norvovel.catbento.screens.managers.ScreenSwitch;
import ch.norvovel.catbento.ui.TextButton;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;

import mk.gdx.firebase.GdxFIRAnalytics;

public class GameOverScreen extends AbstractScreen {

    public GameOverScreen(final Assets assets, final ScreenSwitch ss) {
        super(assets, ss);

        GdxFIRAnalytics analytics = GdxFIRAnalytics.instance();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(Globals.EVENT_TYPE, Globals.EVENT_SCREEN_GAME_OVER);
        // The same constant is used as the event name and as the EVENT_TYPE parameter.
        analytics.logEvent(Globals.EVENT_SCREEN_GAME_OVER, params);

        ss.getWrapper().sendAdAction(AdTypes.HIDE_BANNER);
        // The banner is hidden before the interstitial is requested, so both ads are never shown
        // together.
        ss.getWrapper().sendAdAction(AdTypes.SHOW_INTERSTITIAL);

        CatPawManager p =new CatPawManager(assets);
        getStage().addActor(p);
        // The paw layer must be touchable to receive input on this screen.
        p.setTouchable(Touchable.enabled);

        // A missing music preference reads as false, so the music stays silent until the player
        // turns it on.
        if(getPreferences().getBoolean(Globals.PREF_MUSIC)) {
            Music bgm = assets.get(SoundAssets.GAME_OVER.getValue(), Music.class);
            bgm.setVolume(Globals.GAME_OVER_VOLUME);
            bgm.play();
        }


        // Every label here spans the full width from x 0, and its y is a base plus a margin scaled
        // by WORLD_HEIGHT_DIFF, so the layout spreads out on taller screens.
        StaticLabel title = new StaticLabel(assets, "Game Over", 0f, Globals.GAME_OVER_TITLE_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF + Globals.GAME_OVER_TITLE_Y, Globals.WORLD_WIDTH, Globals.GAME_OVER_TITLE_HEIGHT, Globals.FONT_TITLE);
        title.setFontScale(1.2f);
        getStage().addActor(title);

        // The title uses a literal base y while its value below uses a Globals constant; both
        // share the same margin factor, so each title moves together with its value.
        StaticLabel scoreHighTitle = new StaticLabel(assets,"Your Highscore", 0f, Globals.GAME_OVER_SCORE_HIGH_MAX_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF + 730f, Globals.WORLD_WIDTH, Globals.GAME_OVER_SCORE_TITLE_HEIGHT, Globals.FONT_SCORE);
        scoreHighTitle.setFontScale(0.5f);
        getStage().addActor(scoreHighTitle);

        // getInteger returns 0 for a key never stored, so a first run shows 0 instead of failing.
        StaticLabel scoreHigh = new StaticLabel(assets,String.valueOf(getPreferences().getInteger(Globals.PREF_HIGH_SCORE)), 0f, Globals.GAME_OVER_SCORE_HIGH_MAX_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF + Globals.GAME_OVER_SCORE_HIGH_MAX_Y, Globals.WORLD_WIDTH, Globals.GAME_OVER_SCORE_HEIGHT, Globals.FONT_SCORE);
        scoreHigh.setFontScale(0.4f);
        scoreHigh.setColor(Globals.COLOR_FONT_SECOND);
        getStage().addActor(scoreHigh);


        // This "Last Game" title belongs to the last score; the second one further down belongs to
        // the last bento count.
        StaticLabel scoreHighYouTitle = new StaticLabel(assets,"Last Game", 0f, Globals.GAME_OVER_SCORE_HIGH_YOU_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF + 600f, Globals.WORLD_WIDTH, Globals.GAME_OVER_SCORE_TITLE_HEIGHT, Globals.FONT_SCORE);
        scoreHighYouTitle.setFontScale(0.5f);
        getStage().addActor(scoreHighYouTitle);

        StaticLabel scoreHighYou = new StaticLabel(assets,String.valueOf(getPreferences().getInteger(Globals.PREF_LAST_SCORE)), 0f, Globals.GAME_OVER_SCORE_HIGH_YOU_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF + Globals.GAME_OVER_SCORE_HIGH_YOU_Y, Globals.WORLD_WIDTH, Globals.GAME_OVER_SCORE_HEIGHT, Globals.FONT_SCORE);
        scoreHighYou.setFontScale(0.4f);
        scoreHighYou.setColor(Globals.COLOR_FONT_SECOND);
        getStage().addActor(scoreHighYou);


        // The bento rows follow the same title-then-value pattern, with smaller base y values
        // placing them lower on the screen.
        StaticLabel scoreBentoMaxTitle = new StaticLabel(assets,"Your Max Bentos", 0f, Globals.GAME_OVER_SCORE_BENTOS_MAX_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF + 460f, Globals.WORLD_WIDTH, Globals.GAME_OVER_SCORE_TITLE_HEIGHT, Globals.FONT_SCORE);
        scoreBentoMaxTitle.setFontScale(0.5f);
        getStage().addActor(scoreBentoMaxTitle);

        StaticLabel scoreBentoMax = new StaticLabel(assets,String.valueOf(getPreferences().getInteger(Globals.PREF_MAX_BENTO)), 0f, Globals.GAME_OVER_SCORE_BENTOS_MAX_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF + Globals.GAME_OVER_SCORE_BENTOS_MAX_Y, Globals.WORLD_WIDTH, Globals.GAME_OVER_SCORE_HEIGHT, Globals.FONT_SCORE);
        scoreBentoMax.setFontScale(0.4f);
        scoreBentoMax.setColor(Globals.COLOR_FONT_SECOND);
        getStage().addActor(scoreBentoMax);


        StaticLabel scoreBentoYouTitle = new StaticLabel(assets,"Last Game", 0f, Globals.GAME_OVER_SCORE_BENTOS_YOU_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF + 330f, Globals.WORLD_WIDTH, Globals.GAME_OVER_SCORE_TITLE_HEIGHT, Globals.FONT_SCORE);
        scoreBentoYouTitle.setFontScale(0.5f);
        getStage().addActor(scoreBentoYouTitle);

        // PREF_LAST_BENTO is written by GameScreen.setHighScore as the bento level minus one.
        StaticLabel scoreBentoYou = new StaticLabel(assets,String.valueOf(getPreferences().getInteger(Globals.PREF_LAST_BENTO)), 0f, Globals.GAME_OVER_SCORE_BENTOS_YOU_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF + Globals.GAME_OVER_SCORE_BENTOS_YOU_Y, Globals.WORLD_WIDTH, Globals.GAME_OVER_SCORE_HEIGHT, Globals.FONT_SCORE);
        scoreBentoYou.setFontScale(0.4f);
        scoreBentoYou.setColor(Globals.COLOR_FONT_SECOND);
        getStage().addActor(scoreBentoYou);


        // Pos.getX with the centre width and the button width centres the button horizontally.
        final TextButton backToMenuButton = new TextButton(assets, "Back to Menu", Pos.getX(Pos.getCenterWidth(), Globals.GAME_OVER_BUTTON_WIDTH), Globals.GAME_OVER_BUTTON_MENU_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF + Globals.GAME_OVER_BUTTON_MENU_Y, Globals.GAME_OVER_BUTTON_WIDTH, Globals.GAME_OVER_BUTTON_HEIGHT, Globals.COLOR_FONT_MAIN, Globals.FONT_BUTTON);
        backToMenuButton.setTouchable(Touchable.enabled);

        backToMenuButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The switch happens only when shouldHandleTouchUp allows it, and super.touchUp
                // still runs so ClickListener resets its pressed state.
                if(backToMenuButton.shouldHandleTouchUp()) {
                    getStage().getScreenSwitch().switchScreen(ScreenTypes.MENU);
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        getStage().addActor(backToMenuButton);

        // Adds the back-key handling once the button is in place.
        stageAddListener();
    }

    private void stageAddListener() {
        getStage().addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // The back key forces a pause rather than leaving the screen, and the event is
                // then passed on to the default handler.
                if(keycode == Input.Keys.BACK) {
                    getStage().getScreenSwitch().forcePause();
                }
                return super.keyDown(event, keycode);
            }
        });
    }

    @Override
    public boolean autoResume() {
        return false;
    }
}
