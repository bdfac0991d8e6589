/*
 * Calls from the game to the platform side for ads.
 */
package ch.norvovel.catbento.ads_pays;

public interface ActivityRequestHandler {
    void deactivateAds();
    boolean forceRunAfterPause();

    /**
     * ad_action takes one of the AdTypes codes.
     */
    void sendAdAction(int ad_action);
}
