/*
 * Lists the three kinds of conveyer object a config reports.
 */
package ch.norvovel.catbento.actors.game.conveyer_objects;

public enum ConveyerObjectTypes {
    CAT,
    HEART,
    SLOW
}
