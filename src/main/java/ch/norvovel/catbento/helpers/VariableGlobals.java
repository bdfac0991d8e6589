/*
 * Mutable static conveyer speed and touch state shared across the game; touch handling starts
 * enabled.
 */
package ch.norvovel.catbento.helpers;

public class VariableGlobals {

    public static float CONVEYER_SPEED = 18f;
    public static float CONVEYER_SPEED_TEMP;

    public static boolean IS_CONVEYER_SPEED_SLOW;
    public static boolean HANDLE_TOUCH = true;

}
