/*
 * Stand-in for the Firebase client's data listener (gdx-fireapp, not served here).
 */
package mk.gdx.firebase.listeners;

public interface DataChangeListener<R> {
    void onChange(R data);

    void onCanceled(Exception e);
}
