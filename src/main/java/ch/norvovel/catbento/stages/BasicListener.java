/*
 * Callback taking an event kind and an optional payload, which is null for UPDATE.
 */
package ch.norvovel.catbento.stages;

public interface BasicListener {
    void handle(BasicListenerType basicListenerType, Object object);
}
