/*
 * Callback interface through which screens reach the platform wrapper, request screen changes and
 * force pause or run.
 */
package ch.norvovel.catbento.screens.managers;

import ch.norvovel.catbento.ads_pays.ActivityRequestHandler;
import ch.norvovel.catbento.screens.ScreenTypes;

public interface ScreenSwitch {

    ActivityRequestHandler getWrapper();
    void switchScreen(ScreenTypes screenType);
    void forcePause();
    void forceRun();

}
