/*
 * Builds the shop screen entirely in its constructor: it logs a shop-screen analytics event, asks
 * the platform wrapper to show a banner, then lays out a title and a column of purchase and
 * navigation buttons on the stage. The Remove Ads button appears only while the "ads" preference
 * is true, and the Donate button only on Android. When it is present, Donate is pushed up to make
 * room. Purchases go straight to the gdx-pay PurchaseSystem. Leaving the screen, by button or by
 * the back key, only asks the ScreenSwitch for MENU, and ScreenManager builds that screen on its
 * next update.
 */
package ch.norvovel.catbento.screens;

import ch.norvovel.catbento.actors.game.indicators.StaticLabel;
import ch.norvovel.catbento.actors.menu.CatPawManager;
import ch.norvovel.catbento.ads_pays.AdTypes;
import ch.norvovel.catbento.assets.Assets;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.helpers.Pos;
import ch.norvovel.catbento.screens.managers.ScreenSwitch;
import ch.norvovel.catbento.ui.TextButton;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;

import mk.gdx.firebase.GdxFIRAnalytics;

public class ShopScreen extends AbstractScreen {

    public ShopScreen(final Assets assets, final ScreenSwitch ss){
        super(assets, ss);

        // The analytics parameters come from a double-brace HashMap, an anonymous subclass holding
        // one entry that maps EVENT_TYPE to the shop event name.
        GdxFIRAnalytics.instance().logEvent(Globals.EVENT_SCREEN_SHOP, new HashMap<String, String>(){{put(Globals.EVENT_TYPE, Globals.EVENT_SCREEN_SHOP);}});
        // The wrapper is the ActivityRequestHandler that ScreenManager hands out through its
        // ScreenSwitch, so the banner request reaches the platform layer.
        ss.getWrapper().sendAdAction(AdTypes.SHOW_BANNER);

        CatPawManager catPaw = new CatPawManager(assets);
        getStage().addActor(catPaw);
        catPaw.setTouchable(Touchable.enabled);


        // The title starts at x 0 and spans the full world width. Its y, like every button's
        // below, is a base constant plus a bottom margin scaled by WORLD_HEIGHT_DIFF.
        StaticLabel labelShopActor = new StaticLabel(assets, "Shop", 0, Globals.SHOP_TITLE_Y + Globals.SHOP_TITLE_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.WORLD_WIDTH, Globals.SHOP_TITLE_HEIGHT, Globals.FONT_TITLE);
        labelShopActor.setFontScale(1.2f);
        labelShopActor.setColor(Globals.COLOR_FONT_MAIN);
        getStage().addActor(labelShopActor);

        // offset is 0 or 1 and only records whether the Remove Ads button was added. The Donate
        // layout below reads it.
        int offset = 0;

        if(getPreferences().getBoolean("ads")) {
            offset = 1;
           final TextButton adsButton = new TextButton(assets, "Remove Ads", Pos.getX(Pos.getCenterWidth(), Globals.SHOP_BUTTON_WIDTH), Globals.SHOP_BUTTON_BUY_ADS_Y + Globals.SHOP_BUTTON_BUY_ADS_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.SHOP_BUTTON_WIDTH, Globals.SHOP_BUTTON_HEIGHT, Globals.COLOR_FONT_MAIN, Globals.FONT_BUTTON);
           adsButton.setTouchable(Touchable.enabled);
           adsButton.addListener(new ClickListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // The purchase fires only when shouldHandleTouchUp agrees. super.touchUp runs
                    // either way, so ClickListener still clears its pressed state.
                    if(adsButton.shouldHandleTouchUp()) PurchaseSystem.purchase("ch.norvovel.catbento.ads_remove");
                    super.touchUp(event, x, y, pointer, button);
                }
           });
           getStage().addActor(adsButton);
        }

        // Donate is created only on Android. On any other platform the screen shows Remove Ads (if
        // enabled), Restore Purchase and Back to Menu.
        if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
            float calculatedOffset = 0;
            // Example: with the ads button present, a Donate base y of 400 becomes 550 before the
            // scaled margin is added. Without it, Donate stays at 400.
            if (offset != 0) {
                calculatedOffset = 150f;
            }

            final TextButton donateButton = new TextButton(assets, "Donate", Pos.getX(Pos.getCenterWidth(), Globals.SHOP_BUTTON_WIDTH), Globals.SHOP_BUTTON_BUY_DONATE_Y  + calculatedOffset + Globals.SHOP_BUTTON_BUY_DONATE_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.SHOP_BUTTON_WIDTH, Globals.SHOP_BUTTON_HEIGHT, Globals.COLOR_FONT_MAIN, Globals.FONT_BUTTON);
            donateButton.setTouchable(Touchable.enabled);
            donateButton.addListener(new ClickListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (donateButton.shouldHandleTouchUp())
                        PurchaseSystem.purchase("ch.norvovel.catbento.donate");
                    super.touchUp(event, x, y, pointer, button);
                }
            });
            getStage().addActor(donateButton);

        }

        final TextButton restoreTextButton = new TextButton(assets, "Restore Purchase", Pos.getX(Pos.getCenterWidth(), Globals.SHOP_BUTTON_WIDTH), Globals.SHOP_BUTTON_RESTORE_Y + Globals.SHOP_BUTTON_RESTORE_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.SHOP_BUTTON_WIDTH, Globals.SHOP_BUTTON_HEIGHT, Globals.COLOR_FONT_MAIN, Globals.FONT_BUTTON);
        restoreTextButton.setTouchable(Touchable.enabled);
        restoreTextButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // This asks PurchaseSystem to restore earlier purchases. The screen does not
                // handle the result.
                if(restoreTextButton.shouldHandleTouchUp()) PurchaseSystem.purchaseRestore();
                super.touchUp(event, x, y, pointer, button);
            }
        });
        getStage().addActor(restoreTextButton);



        final TextButton startTextButton = new TextButton(assets, "Back to Menu", Pos.getX(Pos.getCenterWidth(), Globals.SHOP_BUTTON_WIDTH), Globals.SHOP_BUTTON_MENU_Y + Globals.SHOP_BUTTON_MENU_Y_MARGIN_BOTTOM * Globals.WORLD_HEIGHT_DIFF, Globals.SHOP_BUTTON_WIDTH, Globals.SHOP_BUTTON_HEIGHT, Globals.COLOR_FONT_MAIN, Globals.FONT_BUTTON);
        startTextButton.setTouchable(Touchable.enabled);
        startTextButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // switchScreen only records MENU. The screen is actually replaced when
                // ScreenManager.update next runs, not inside this touch handler.
                if(startTextButton.shouldHandleTouchUp()) getStage().getScreenSwitch().switchScreen(ScreenTypes.MENU);
                super.touchUp(event, x, y, pointer, button);
            }
        });
        getStage().addActor(startTextButton);

        stageAddListener();

    }

    /**
     * Returns to the menu on the back key. It returns super.keyDown, which is false for a plain
     * InputListener, so the event is not marked handled.
     */
    private void stageAddListener(){
        getStage().addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Input.Keys.BACK) {
                    getStage().getScreenSwitch().switchScreen(ScreenTypes.MENU);
                }
                return super.keyDown(event, keycode);
            }
        });
    }

}
