/*
 * Screens that callers pass to ScreenSwitch.switchScreen to choose which screen to show next.
 */
package ch.norvovel.catbento.screens;

public enum ScreenTypes {
    MENU,
    HIGH_SCORE,
    SHOP,
    GAME,
    GAME_OVER
}
