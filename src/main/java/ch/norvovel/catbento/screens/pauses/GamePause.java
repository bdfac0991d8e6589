/*
 * Pause overlay for the game screen. ScreenManager draws it instead of the game while run is
 * false, and routes input to its stage. It shows a "Pause" title, Back to Game and Back to Menu
 * buttons, and sound-effect and music toggles seeded from the saved preferences. Back to Game
 * resumes in place through forceRun. Back to Menu asks for a screen switch, which rebuilds the
 * screen and drops this overlay on the next update.
 */
package ch.norvovel.catbento.screens.pauses;

import ch.norvovel.catbento.actors.game.indicators.StaticLabel;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.helpers.Pos;
import ch.norvovel.catbento.screens.AbstractScreen;
import ch.norvovel.catbento.screens.ScreenTypes;
import ch.norvovel.catbento.screens.managers.ScreenSwitch;
import ch.norvovel.catbento.ui.ButtonMusic;
import ch.norvovel.catbento.ui.ButtonSFX;
import ch.norvovel.catbento.ui.TextButton;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class GamePause extends AbstractScreen {

    public GamePause(final Assets assets, final ScreenSwitch ss){
        super(assets, ss);

        StaticLabel labelPauseActor = new StaticLabel(assets, "Pause", 0, Globals.PAUSE_TITLE_Y + Globals.PAUSE_TITLE_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.WORLD_WIDTH, Globals.PAUSE_TITLE_HEIGHT, Globals.FONT_TITLE);
        labelPauseActor.setFontScale(1.2f);
        labelPauseActor.setColor(Globals.COLOR_FONT_MAIN);
        getStage().addActor(labelPauseActor);

        final TextButton textButtonBackToGame = new TextButton(assets, "Back to Game", Pos.getX(Pos.getCenterWidth(), Globals.PAUSE_BUTTON_WIDTH), Globals.PAUSE_BUTTON_2_Y + Globals.PAUSE_BUTTON_2_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.PAUSE_BUTTON_WIDTH, Globals.PAUSE_BUTTON_HEIGHT, Globals.COLOR_FONT_MAIN, Globals.FONT_BUTTON);
        textButtonBackToGame.setTouchable(Touchable.enabled);
        textButtonBackToGame.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // forceRun sets run and calls resume, so resume restores the game even when
                // neither the wrapper nor the screen would auto-resume. It moves focus and input
                // back to the game stage.
                if(textButtonBackToGame.shouldHandleTouchUp()) getStage().getScreenSwitch().forceRun();
                super.touchUp(event, x, y, pointer, button);
            }
        });
        getStage().addActor(textButtonBackToGame);

        final TextButton textButtonBackToMenu = new TextButton(assets, "Back to Menu", Pos.getX(Pos.getCenterWidth(), Globals.PAUSE_BUTTON_WIDTH), Globals.PAUSE_BUTTON_1_Y + Globals.PAUSE_BUTTON_1_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.PAUSE_BUTTON_WIDTH, Globals.PAUSE_BUTTON_HEIGHT, Globals.COLOR_FONT_MAIN, Globals.FONT_BUTTON);
        textButtonBackToMenu.setTouchable(Touchable.enabled);
        textButtonBackToMenu.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only records MENU. While the game is paused, this overlay keeps drawing until
                // ScreenManager.update builds the menu and sets run to true.
                if(textButtonBackToMenu.shouldHandleTouchUp())  getStage().getScreenSwitch().switchScreen(ScreenTypes.MENU);
                super.touchUp(event, x, y, pointer, button);
            }
        });
        getStage().addActor(textButtonBackToMenu);


        // The same layout as the game-over overlay. Each toggle is 70 wide and shifted 70 left or
        // right of Pos.getX(center, 70). For 300, that gives x values of 230 and 370.
        ButtonSFX buttonSFXActor = new ButtonSFX(assets, (Pos.getX(Pos.getCenterWidth(), 70) - 70), Globals.PAUSE_BUTTON_SFX_MUSIC_Y + Globals.PAUSE_BUTTON_SFX_MUSIC_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, 70, 70, getPreferences().getBoolean(Globals.PREF_SFX));
        getStage().addActor(buttonSFXActor);

        ButtonMusic buttonMusicActor = new ButtonMusic(assets, (Pos.getX(Pos.getCenterWidth(), 70) + 70), Globals.PAUSE_BUTTON_SFX_MUSIC_Y + Globals.PAUSE_BUTTON_SFX_MUSIC_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, 70, 70, getPreferences().getBoolean(Globals.PREF_MUSIC));
        getStage().addActor(buttonMusicActor);

    }

}
