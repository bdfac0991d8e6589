/*
 * Stand-in for the ad network, which is not rebuilt here: each ad action the game sends is written
 * to the application log by its AdTypes name, and nothing is shown.
 */
package ch.norvovel.catbento.desktop;

import ch.norvovel.catbento.ads_pays.ActivityRequestHandler;
import ch.norvovel.catbento.ads_pays.AdTypes;

import com.badlogic.gdx.Gdx;

public class LoggingAdHandler implements ActivityRequestHandler {

    private static final String TAG = "Ads";

    @Override
    public void deactivateAds() {
        Gdx.app.log(TAG, "deactivateAds");
    }

    /**
     * Screens that do not resume by themselves stay paused.
     */
    @Override
    public boolean forceRunAfterPause() {
        return false;
    }

    @Override
    public void sendAdAction(int ad_action) {
        switch (ad_action) {
            case AdTypes.HIDE_BANNER:
                Gdx.app.log(TAG, "HIDE_BANNER");
                break;
            case AdTypes.SHOW_BANNER:
                Gdx.app.log(TAG, "SHOW_BANNER");
                break;
            case AdTypes.SHOW_INTERSTITIAL:
                Gdx.app.log(TAG, "SHOW_INTERSTITIAL");
                break;
            case AdTypes.LOAD_INTERSTITIAL:
                Gdx.app.log(TAG, "LOAD_INTERSTITIAL");
                break;
            default:
                Gdx.app.log(TAG, "unknown ad action " + ad_action);
        }
    }
}
