/*
 * Stand-in for the Firebase client's query orderings (gdx-fireapp, not served here).
 */
package mk.gdx.firebase.database;

/**
 * Only ORDER_BY_CHILD here; the library also orders by key and value.
 */
public enum OrderByMode {
    ORDER_BY_CHILD
}
