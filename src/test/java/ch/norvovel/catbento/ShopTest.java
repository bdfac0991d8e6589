/*
 * Checks what the shop offers for each ads setting and platform, and how purchases and restores
 * end. The billing side is UnpaidPurchaseManager, which answers every purchase with an error and
 * restores nothing. The first test switches screens through the ScreenManager. The second runs the
 * whole game through create, resize and render, and finds each screen as the stage set as the
 * input processor.
 */
package ch.norvovel.catbento;

import ch.norvovel.catbento.desktop.UnpaidPurchaseManager;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.screens.ScreenTypes;
import ch.norvovel.catbento.screens.managers.ScreenManager;
import ch.norvovel.catbento.ui.Toast;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

class ShopTest extends HeadlessTest {

    /**
     * With ads off the shop offers neither product. With ads on and Gdx.app spied to report
     * Android, the menu button reads "Remove Ads / Donate" and the shop adds Donate and Restore
     * Purchase.
     */
    @Test
    void theShopOffersRemoveAdsWhileAdsAreOnAndDonateOnAndroid() {
        ScreenManager manager = start();
        List<String> shop = texts(show(manager, ScreenTypes.SHOP).getRoot());
        assertFalse(shop.contains("Remove Ads") || shop.contains("Donate"));

        preferences().putBoolean(Globals.PREF_ADS, true).flush();
        Gdx.app = spy(app);
        doReturn(Application.ApplicationType.Android).when(Gdx.app).getType();
        assertTrue(texts(show(manager, ScreenTypes.MENU).getRoot()).contains("Remove Ads / Donate"));
        assertTrue(texts(show(manager, ScreenTypes.SHOP).getRoot()).containsAll(List.of("Remove Ads", "Donate", "Restore Purchase")));
    }

    @Test
    void purchasesGoThroughTheStoreToAToastAndOnlyACompletedOneTurnsAdsOff() {
        // The manager is set before the game is created, so the game's purchase calls reach it.
        PurchaseSystem.setManager(new UnpaidPurchaseManager());
        CatBento game = new CatBento(handler);
        game.create();
        // Rendering continues until the menu stage becomes the input processor. The Remove Ads tap
        // then leads to the shop after one more render.
        game.resize(450, 800);
        while (input.processor == null) game.render();
        tap((Stage) input.processor, "Remove Ads");
        game.render();
        Stage shop = (Stage) input.processor;

        tap(shop, "Remove Ads");
        // Posted runnables are run so the store's answer reaches the shop before the check.
        app.executeRunnables();
        assertTrue(texts(shop.getRoot()).contains("The purchase did not go through!"));
        // At 0.2 s into the toast, drawing must leave the batch color reset to white.
        act(shop, 0.2f);
        shop.draw();
        assertEquals(Color.WHITE, shop.getBatch().getColor());
        // Another 3.8 s, 4 s in all, lets the first toast go, so only one Toast remains after the
        // restore.
        act(shop, 3.8f);
        tap(shop, "Restore Purchase");
        app.executeRunnables();
        assertTrue(texts(shop.getRoot()).contains("Nothing to restore!"));
        assertEquals(1, find(shop.getRoot(), Toast.class).size());
        assertTrue(preferences().getBoolean(Globals.PREF_ADS));
        verify(handler, never()).deactivateAds();

        // A completed remove-ads transaction, handed straight to the game, is the one path here
        // that clears PREF_ADS and calls deactivateAds, exactly once.
        Transaction transaction = new Transaction();
        transaction.setIdentifier(Globals.ENTITLEMENT_REMOVE_ADS);
        game.handlePurchase(transaction);
        assertFalse(preferences().getBoolean(Globals.PREF_ADS));
        verify(handler, times(1)).deactivateAds();
    }
}
