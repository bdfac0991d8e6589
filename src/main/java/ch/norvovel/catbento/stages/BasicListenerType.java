/*
 * Event kinds given to a BasicListener; AdvancedStage itself sends only UPDATE, once per act.
 */
package ch.norvovel.catbento.stages;

public enum BasicListenerType {
    UPDATE,
    CREATE_CONVEYER_OBJECT,
    NEXT_BENTO_BOX_START,
    ADD_SCORE,
    BENTO_BOX_COVER,
    NEXT_BENTO_BOX_FINISHED,
    REDUCE_TIMER,
    ADD_TIMER,
    BEFORE_GAME_OVER,
    GAME_OVER
}
