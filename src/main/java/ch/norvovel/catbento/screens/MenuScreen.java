/*
 * Builds the main menu: the title, the saved player name with a hint line, buttons for the game,
 * high scores and shop, and sound-effect and music toggles. Tapping the name or the hint opens a
 * text-input dialog. Its answer is validated, saved to preferences and, when a user id is stored,
 * written under users/<uid>/name in Firebase. Without a stored user id the name cannot be edited,
 * and the hint shows the no-internet message. Navigation buttons hand a ScreenTypes value to
 * ScreenSwitch, and the BACK key ends the app.
 */
package ch.norvovel.catbento.screens;

import ch.norvovel.catbento.actors.game.indicators.StaticLabel;
import ch.norvovel.catbento.actors.menu.CatPawManager;
import ch.norvovel.catbento.ads_pays.AdTypes;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.helpers.FirebaseUtil;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.helpers.Pos;
import ch.norvovel.catbento.screens.managers.ScreenSwitch;
import ch.norvovel.catbento.ui.ButtonMusic;
import ch.norvovel.catbento.ui.ButtonSFX;
import ch.norvovel.catbento.ui.TextButton;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;

import mk.gdx.firebase.GdxFIRAnalytics;

public class MenuScreen extends AbstractScreen {

    public MenuScreen(final Assets assets, ScreenSwitch screenSwitch) {
        super(assets, screenSwitch);

        GdxFIRAnalytics firAnalytics = GdxFIRAnalytics.instance();
        HashMap<String, String> event= new HashMap<>();
        event.put(Globals.EVENT_TYPE, Globals.EVENT_SCREEN_MENU);
        firAnalytics.logEvent(Globals.EVENT_SCREEN_MENU, event);
        // The banner ad is requested each time the menu is built; the high-score screen hides it
        // again.
        screenSwitch.getWrapper().sendAdAction(AdTypes.SHOW_BANNER);

        CatPawManager catPawManager = new CatPawManager(assets);
        getStage().addActor(catPawManager);

        catPawManager.setTouchable(Touchable.enabled);

        StaticLabel title = new StaticLabel(assets, "Cat Bento", 0, Globals.MENU_TITLE_Y + Globals.MENU_TITLE_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.WORLD_WIDTH, Globals.MENU_TITLE_HEIGHT, Globals.FONT_TITLE);
        title.setFontScale(1.2f);
        title.setColor(Globals.COLOR_FONT_MAIN);
        getStage().addActor(title);

        final StaticLabel playerName = new StaticLabel(assets, getPreferences().getString(Globals.PREF_PLAYER_NAME), 0, Globals.MENU_TEXT_NAME_Y + Globals.MENU_TEXT_NAME_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.WORLD_WIDTH, Globals.MENU_TEXT_NAME_HEIGHT, Globals.FONT_SCORE);
        playerName.setFontScale(0.8f);
        playerName.setColor(Globals.COLOR_FONT_MAIN);
        getStage().addActor(playerName);

        final StaticLabel infoText = new StaticLabel(assets, Globals.INFO_TEXT_CHANGE, 0, Globals.MENU_TEXT_INFO_Y + Globals.MENU_TEXT_INFO_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.WORLD_WIDTH, Globals.MENU_TEXT_INFO_HEIGHT, Globals.FONT_SCORE);
        infoText.setFontScale(0.3f);
        infoText.setColor(Globals.COLOR_FONT_MAIN);
        getStage().addActor(infoText);

        // One listener object serves both the name label and the hint label, so tapping either
        // opens the same dialog.
        ClickListener playerNameChangeListener = new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Each tap resets the hint to its default text and color, clearing any earlier
                // error or success message before the new answer arrives.
                infoText.setText(Globals.INFO_TEXT_CHANGE);
                infoText.setColor(Globals.INFO_TEXT_DEFAULT_COLOR);

                Input.TextInputListener nameInputListener = new Input.TextInputListener() {

                    @Override
                    public void input(String text) {
                        Preferences preferences = getPreferences();

                        // Lengths 3 to 15 are accepted: "Al" gets the empty-name error, a
                        // 16-character name gets the too-long error, and "Tom" succeeds.
                        if (text.isEmpty() || text.length() < 3) {
                            // set error message
                            infoText.setText(Globals.INFO_TEXT_ERROR_EMPTY);
                            infoText.setColor(Globals.INFO_TEXT_ERROR_COLOR);
                        } else if (text.length() > 15) {
                            // set error message
                            infoText.setText(Globals.INFO_TEXT_ERROR_TOO_LONG);
                            infoText.setColor(Globals.INFO_TEXT_ERROR_COLOR);
                        } else {
                            infoText.setText(Globals.INFO_TEXT_SUCCESS);
                            infoText.setColor(Globals.INFO_TEXT_SUCCESS_COLOR);
                            // save new name into preferences
                            preferences.putString(Globals.PREF_PLAYER_NAME, text);
                            // flush writes the preferences to storage so the new name survives a
                            // restart; the label and Firebase are updated afterwards.
                            preferences.flush();
                            // update on screen
                            playerName.setText(text);
                            // update on firebase
                            if (!preferences.getString(Globals.PREF_UID).isEmpty()) {
                                // The user id is checked again at save time. The value written is
                                // the name just stored in preferences, which equals text.
                                FirebaseUtil.getFIRDatabase()
                                        .inReference("users/" + preferences.getString(Globals.PREF_UID) + "/name")
                                        .setValue(preferences.getString(Globals.PREF_PLAYER_NAME));
                            }
                        }
                    }

                    @Override
                    public void canceled() {}
                };

                // getTextInput returns at once, and the answer arrives later through input or
                // canceled; canceled leaves everything as it was. The field is prefilled with the
                // current name.
                Gdx.input.getTextInput(nameInputListener, "Enter your name: ", getPreferences().getString(Globals.PREF_PLAYER_NAME), "15 characters at most");

                return super.touchDown(event, x, y, pointer, button);
            }
        };

        // The edit listener is attached only when a user id is stored in preferences; otherwise
        // the name stays read-only and the hint becomes the no-internet error.
        if (!getPreferences().getString(Globals.PREF_UID).isEmpty()) {
            playerName.addListener(playerNameChangeListener);
            infoText.addListener(playerNameChangeListener);
        } else {
            infoText.setText(Globals.INFO_TEXT_ERROR_NO_INTERNET);
            infoText.setColor(Globals.INFO_TEXT_ERROR_COLOR);
        }

        final TextButton buttonStart = new TextButton(assets, "Start Game", Pos.getX(Pos.getCenterWidth(), Globals.MENU_BUTTON_WIDTH), Globals.MENU_BUTTON_START_Y + Globals.MENU_BUTTON_START_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.MENU_BUTTON_WIDTH, Globals.MENU_BUTTON_HEIGHT, Globals.COLOR_FONT_MAIN, Globals.FONT_BUTTON);
        buttonStart.setTouchable(Touchable.enabled);
        buttonStart.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Each menu button acts only when its TextButton's shouldHandleTouchUp allows it,
                // and still passes the event on to ClickListener's own touchUp.
                if(buttonStart.shouldHandleTouchUp()){
                    getStage().getScreenSwitch().switchScreen(ScreenTypes.GAME);
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        getStage().addActor(buttonStart);

        final TextButton buttonHighscore = new TextButton(assets, "Highscores", Pos.getX(Pos.getCenterWidth(), Globals.MENU_BUTTON_WIDTH), Globals.MENU_BUTTON_HIGH_SCORE_Y + Globals.MENU_BUTTON_HIGH_SCORE_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.MENU_BUTTON_WIDTH, Globals.MENU_BUTTON_HEIGHT, Globals.COLOR_FONT_MAIN, Globals.FONT_BUTTON);
        buttonHighscore.setTouchable(Touchable.enabled);
        buttonHighscore.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(buttonHighscore.shouldHandleTouchUp()){
                    getStage().getScreenSwitch().switchScreen(ScreenTypes.HIGH_SCORE);
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        getStage().addActor(buttonHighscore);

        String description = "Remove Ads";
        // On Android the shop button reads "Remove Ads / Donate"; on other platforms it reads
        // "Remove Ads".
        if(Gdx.app.getType().equals(Application.ApplicationType.Android)){
            description += " / Donate";
        }

        final TextButton buttonShop = new TextButton(assets, description, Pos.getX(Pos.getCenterWidth(), Globals.MENU_BUTTON_WIDTH), Globals.MENU_BUTTON_SHOP_Y + Globals.MENU_BUTTON_SHOP_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.MENU_BUTTON_WIDTH, Globals.MENU_BUTTON_HEIGHT, Globals.COLOR_FONT_MAIN, Globals.FONT_BUTTON);
        buttonShop.setTouchable(Touchable.enabled);
        buttonShop.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(buttonShop.shouldHandleTouchUp()){
                    getStage().getScreenSwitch().switchScreen(ScreenTypes.SHOP);
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        getStage().addActor(buttonShop);

        float buttonWidth = 70;
        float buttonHeight = 70;

        // Both 70×70 toggles share one y. The SFX button sits one button width left of the x Pos
        // gives for the centre, and the music button one width right, leaving a 70-unit gap
        // between them. Their starting states come from PREF_SFX and PREF_MUSIC.
        ButtonSFX btSFX = new ButtonSFX(assets, Pos.getX(Pos.getCenterWidth(), buttonWidth) - buttonWidth, Globals.MENU_BUTTON_SFX_MUSIC_Y + Globals.MENU_BUTTON_SFX_MUSIC_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, buttonWidth, buttonHeight, getPreferences().getBoolean(Globals.PREF_SFX));
        getStage().addActor(btSFX);

        ButtonMusic btMusic = new ButtonMusic(assets, Pos.getX(Pos.getCenterWidth(), buttonWidth) + buttonWidth, Globals.MENU_BUTTON_SFX_MUSIC_Y + Globals.MENU_BUTTON_SFX_MUSIC_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, buttonWidth, buttonHeight, getPreferences().getBoolean(Globals.PREF_MUSIC));
        getStage().addActor(btMusic);

        stageAddListener();
    }

    private void stageAddListener() {
        getStage().addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Input.Keys.BACK) {
                    // BACK on the menu ends the libGDX application and then the JVM process with
                    // status 0.
                    Gdx.app.exit();
                    System.exit(0);
                }
                return super.keyDown(event, keycode);
            }
        });
    }
}
