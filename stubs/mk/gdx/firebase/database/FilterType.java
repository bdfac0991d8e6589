/*
 * Stand-in for the Firebase client's query filters (gdx-fireapp, not served here).
 */
package mk.gdx.firebase.database;

/**
 * Only LIMIT_LAST here; the library also offers LIMIT_FIRST.
 */
public enum FilterType {
    LIMIT_LAST
}
