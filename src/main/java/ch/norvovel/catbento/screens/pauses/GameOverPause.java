/*
 * Pause overlay paired with the game-over screen. ScreenManager draws it while paused and gives it
 * input. It shows a "Pause" title, a Back to Menu button and sound-effect and music toggles whose
 * initial states come from the saved preferences. It offers no way back to the game-over screen
 * itself. That screen returns only when ScreenManager.resume sets run again.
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

public class GameOverPause extends AbstractScreen {

    public GameOverPause(final Assets assets, final ScreenSwitch ss){
        super(assets, ss);

        StaticLabel labelPauseActor = new StaticLabel(assets, "Pause", 0, Globals.PAUSE_TITLE_Y + Globals.PAUSE_TITLE_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.WORLD_WIDTH, Globals.PAUSE_TITLE_HEIGHT, Globals.FONT_TITLE);
        labelPauseActor.setFontScale(1.2f);
        labelPauseActor.setColor(Globals.COLOR_FONT_MAIN);
        getStage().addActor(labelPauseActor);

        final TextButton textButtonBackToMenu = new TextButton(assets, "Back to Menu", Pos.getX(Pos.getCenterWidth(), Globals.PAUSE_BUTTON_WIDTH), Globals.PAUSE_BUTTON_1_Y + Globals.PAUSE_BUTTON_1_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.PAUSE_BUTTON_WIDTH, Globals.PAUSE_BUTTON_HEIGHT, Globals.COLOR_FONT_MAIN, Globals.FONT_BUTTON);
        textButtonBackToMenu.setTouchable(Touchable.enabled);
        textButtonBackToMenu.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The switch is stored as pending. loadNextScreen then replaces both the screen
                // and this overlay with the menu, whose overlay is null.
                if(textButtonBackToMenu.shouldHandleTouchUp())  getStage().getScreenSwitch().switchScreen(ScreenTypes.MENU);
                super.touchUp(event, x, y, pointer, button);
            }
        });
        getStage().addActor(textButtonBackToMenu);


        // Both toggles are 70 by 70 and offset by 70 either side of Pos.getX(center, 70). If that
        // returns 300, the SFX button spans 230 to 300 and the music button spans 370 to 440,
        // leaving a 70-unit gap between them.
        ButtonSFX buttonSFXActor = new ButtonSFX(assets, (Pos.getX(Pos.getCenterWidth(), 70) - 70), Globals.PAUSE_BUTTON_SFX_MUSIC_Y + Globals.PAUSE_BUTTON_SFX_MUSIC_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, 70, 70, getPreferences().getBoolean(Globals.PREF_SFX));
        getStage().addActor(buttonSFXActor);

        ButtonMusic buttonMusicActor = new ButtonMusic(assets, (Pos.getX(Pos.getCenterWidth(), 70) + 70), Globals.PAUSE_BUTTON_SFX_MUSIC_Y + Globals.PAUSE_BUTTON_SFX_MUSIC_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, 70, 70, getPreferences().getBoolean(Globals.PREF_MUSIC));
        getStage().addActor(buttonMusicActor);

    }


}
