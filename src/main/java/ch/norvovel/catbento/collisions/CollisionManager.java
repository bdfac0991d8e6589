/*
 * Keeps, for each collision object, a list of other objects it should be tested against. On every
 * update it first drops each key whose removeCollision returns true, then calls collideWith on the
 * key for each listed object whose rectangle overlaps the key's. Only the key is notified, so a
 * pair reacts both ways only if each side was added as a key.
 */
package ch.norvovel.catbento.collisions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CollisionManager {

    private final HashMap<Collision, ArrayList<Collision>> collisionToCheck = new HashMap<>();

    public void update() {
        // Removal runs before the overlap pass so a retired key receives no further collideWith
        // calls in this update.
        removeCollisions();
        for (Collision current : collisionToCheck.keySet()) {
            for (Collision other : collisionToCheck.get(current)) {
                if (current.getRectangle().overlaps(other.getRectangle())) {
                    current.collideWith(other);
                }
            }
        }
    }

    private void removeCollisions() {
        Iterator<Map.Entry<Collision, ArrayList<Collision>>> iterator = collisionToCheck.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getKey().removeCollision()) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing from the map mid-loop would raise.
                iterator.remove();
            }
        }
    }

    public void addCollisionToCheck(Collision collision, Collision collisionToAdd) {
        if (!collisionToCheck.containsKey(collision)) {
            collisionToCheck.put(collision, new ArrayList<Collision>());
        }
        // The list allows duplicates: adding the same pair twice makes collideWith fire twice per
        // overlapping update.
        collisionToCheck.get(collision).add(collisionToAdd);
    }

}
