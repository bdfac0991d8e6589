/*
 * Integer codes passed to ActivityRequestHandler.sendAdAction for banner and interstitial ads.
 */
package ch.norvovel.catbento.ads_pays;

public class AdTypes {
    public static final int HIDE_BANNER = 10;
    public static final int SHOW_BANNER = 11;
    public static final int SHOW_INTERSTITIAL = 12;
    public static final int LOAD_INTERSTITIAL = 13;
}
