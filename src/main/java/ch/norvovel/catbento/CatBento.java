/*
 * Sets up the game once the platform starts it, then forwards every later life-cycle call to the
 * screen manager. create() must run before anything else, because it assigns the screen manager
 * that render(), resize(), pause(), resume() and dispose() use. Purchase results arrive through
 * the observer callbacks, possibly before that manager exists. Those callbacks share the
 * preferences store with the first-run setup: buying or restoring the ad entitlement turns the ads
 * flag off there and tells the platform handler.
 */
package ch.norvovel.catbento;

import ch.norvovel.catbento.ads_pays.ActivityRequestHandler;
import ch.norvovel.catbento.helpers.Globals;
import ch.norvovel.catbento.screens.AbstractScreen;
import ch.norvovel.catbento.screens.managers.ScreenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;

import java.util.UUID;

/**
 * The game's application listener: sizes the world to the window, sets the first-run preferences,
 * installs the purchase system and hands the life cycle on to the screen manager. It is also the
 * purchase observer, whose results are shown as toasts on the current screen.
 */
public class CatBento implements ApplicationListener, PurchaseObserver {

    /**
     * Platform bridge for ads, passed on to the screen manager and told directly when ads are
     * bought away.
     */
    private final ActivityRequestHandler activityRequestHandler;
    /**
     * Null until create() runs; showToast relies on that null check.
     */
    private ScreenManager screenManager;

    public CatBento(ActivityRequestHandler activityRequestHandler) {
        this.activityRequestHandler = activityRequestHandler;
    }

    @Override
    public void create() {
        // The world is 800 wide; its height follows the window's aspect ratio within its bounds.
        Globals.WORLD_HEIGHT = MathUtils.clamp(Globals.WORLD_WIDTH * Gdx.graphics.getHeight() / Gdx.graphics.getWidth(), Globals.WORLD_MIN_HEIGHT, Globals.WORLD_MAX_HEIGHT);
        // Extra height above the minimum, from zero up to WORLD_MAX_HEIGHT - WORLD_MIN_HEIGHT, for
        // layouts that stretch with the window.
        Globals.WORLD_HEIGHT_DIFF = Globals.WORLD_HEIGHT - Globals.WORLD_MIN_HEIGHT;

        // first run: sound on, ads on and an anonymous player id
        Preferences preferences = Gdx.app.getPreferences(Globals.PREFERENCES_STORE);
        // getBoolean returns false for a missing key, so this branch runs on a fresh store and
        // marks itself done with PREF_RESET.
        if (!preferences.getBoolean(Globals.PREF_RESET)) {
            // Any keys already in the store are wiped, so the first run starts with exactly these
            // defaults.
            preferences.clear();
            preferences.putBoolean(Globals.PREF_RESET, true);
            preferences.putBoolean(Globals.PREF_MUSIC, true);
            preferences.putBoolean(Globals.PREF_SFX, true);
            preferences.putBoolean(Globals.PREF_ADS, true);
            preferences.putString(Globals.PREF_UID, UUID.randomUUID().toString());
            // Without flush the defaults may never reach storage, and the branch would run again
            // next start with a new player id.
            preferences.flush();
        }

        PurchaseManagerConfig config = new PurchaseManagerConfig();
        // These identifiers must match the ones compared in handlePurchase and handleRestore, or
        // bought items are ignored.
        config.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier(Globals.ENTITLEMENT_REMOVE_ADS));
        config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(Globals.CONSUMABLE_DONATE));
        config.addStoreParam(PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE, Globals.KEY);
        config.addStoreParam(PurchaseManagerConfig.STORE_NAME_IOS_APPLE, Globals.KEY_APPLE);
        // The purchase system is installed before the screen manager is created, so its callbacks
        // can run while screenManager is still null.
        PurchaseSystem.install(this, config);

        screenManager = new ScreenManager(activityRequestHandler);
        screenManager.create();
    }

    @Override
    public void render() {
        // update runs first so that a screen switch requested earlier takes effect before this
        // frame is drawn.
        screenManager.update();
        screenManager.render();
    }

    @Override
    public void resize(int width, int height) {
        screenManager.resize(width, height);
    }

    @Override
    public void pause() {
        screenManager.pause();
    }

    @Override
    public void resume() {
        screenManager.resume();
    }

    @Override
    public void dispose() {
        screenManager.dispose();
    }

    @Override
    public void handleInstall() {
        Gdx.app.log("IAP", "installed");
    }

    @Override
    public void handleInstallError(Throwable e) {
        Gdx.app.error("IAP", "install failed", e);
    }

    @Override
    public void handleRestore(Transaction[] transactions) {
        for (Transaction transaction : transactions) {
            // Only a purchased ad entitlement counts on restore; a restored donation changes
            // nothing.
            if (transaction.isPurchased() && Globals.ENTITLEMENT_REMOVE_ADS.equals(transaction.getIdentifier())) {
                removeAds();
            }
        }
        // The message depends only on whether any transaction came back, not on whether ads were
        // removed.
        showToast("Restore", transactions.length > 0 ? "Purchases restored!" : "Nothing to restore!");
    }

    @Override
    public void handleRestoreError(Throwable e) {
        showToast("Restore", "Restore failed!");
    }

    @Override
    public void handlePurchase(Transaction transaction) {
        // Transactions that are not purchased, or have another identifier, are dropped without a
        // toast.
        if (transaction.isPurchased() && Globals.ENTITLEMENT_REMOVE_ADS.equals(transaction.getIdentifier())) {
            removeAds();
            showToast("Thank you!", "Ads removed!");
        } else if (transaction.isPurchased() && Globals.CONSUMABLE_DONATE.equals(transaction.getIdentifier())) {
            showToast("Thank you!", "Thanks for your donation!");
        }
    }

    @Override
    public void handlePurchaseError(Throwable e) {
        showToast("Purchase", "The purchase did not go through!");
    }

    @Override
    public void handlePurchaseCanceled() {
        showToast("Purchase", "The purchase was canceled!");
    }

    /**
     * Persists the ads flag as off and flushes it, then switches ads off in the running app
     * through the platform handler.
     */
    private void removeAds() {
        Preferences preferences = Gdx.app.getPreferences(Globals.PREFERENCES_STORE);
        preferences.putBoolean(Globals.PREF_ADS, false);
        preferences.flush();
        activityRequestHandler.deactivateAds();
    }

    private void showToast(String title, String text) {
        // A store may report before the first screen is shown.
        AbstractScreen screen = screenManager == null ? null : screenManager.getCurrentScreen();
        if (screen != null) screen.showToast(title, text);
    }
}
