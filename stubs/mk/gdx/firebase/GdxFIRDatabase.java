/*
 * Stand-in for the Firebase realtime database client (gdx-fireapp, not served here, and its server
 * is out of reach): one in-memory tree for the whole process, kept as libGDX JSON values, with only
 * the calls the game makes. Values are stored as JSON and read back into the class that the
 * listener's @MapConversion names.
 */
package mk.gdx.firebase;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import mk.gdx.firebase.annotations.MapConversion;
import mk.gdx.firebase.database.FilterType;
import mk.gdx.firebase.database.OrderByMode;
import mk.gdx.firebase.listeners.DataChangeListener;

public class GdxFIRDatabase {

    private static final GdxFIRDatabase INSTANCE = new GdxFIRDatabase();

    private final JsonValue root = new JsonValue(JsonValue.ValueType.object);
    private final Json json = new Json(JsonWriter.OutputType.json);

    private String[] path;
    private int limitLast;
    private String orderByChild;

    public static GdxFIRDatabase instance() {
        return INSTANCE;
    }

    /**
     * Accepted; the tree lives only as long as the process.
     */
    public void setPersistenceEnabled(boolean enabled) {
    }

    /**
     * Starts a new query or write at the given slash-separated path.
     */
    public GdxFIRDatabase inReference(String databasePath) {
        path = databasePath.split("/");
        limitLast = Integer.MAX_VALUE;
        orderByChild = null;
        return this;
    }

    /**
     * filterType is ignored, so every filter acts as limit-to-last, unlike the real client, which
     * honours each filter type.
     */
    public GdxFIRDatabase filter(FilterType filterType, int value) {
        limitLast = value;
        return this;
    }

    /**
     * The mode is ignored and the named child is always used.
     */
    public GdxFIRDatabase orderBy(OrderByMode orderByMode, String child) {
        orderByChild = child;
        return this;
    }

    /**
     * Replaces the value at the path, making the parents it lacks; null removes it.
     */
    public synchronized void setValue(Object value) {
        JsonValue node = root;
        for (int i = 0; i < path.length - 1; i++) {
            JsonValue child = node.get(path[i]);
            if (child == null || !child.isObject()) {
                node.remove(path[i]);
                child = new JsonValue(JsonValue.ValueType.object);
                node.addChild(path[i], child);
            }
            node = child;
        }
        node.remove(path[path.length - 1]);
        if (value != null) {
            node.addChild(path[path.length - 1], new JsonReader().parse(json.toJson(value, value.getClass())));
        }
    }

    /**
     * Hands the listener the children at the path, ordered ascending by the chosen child (those
     * lacking it first), the last ones up to the limit, each read into the @MapConversion class.
     * A null listener stops listening at the path; the stand-in calls each listener only once, so
     * there is nothing to stop.
     */
    @SuppressWarnings("unchecked")
    public synchronized <R> void onDataChange(Class<?> dataType, DataChangeListener<R> listener) {
        if (listener == null) return;
        Class<?> conversion = null;
        for (Method method : listener.getClass().getMethods()) {
            if (method.getName().equals("onChange") && method.isAnnotationPresent(MapConversion.class)) {
                conversion = method.getAnnotation(MapConversion.class).value();
            }
        }

        JsonValue node = root;
        for (int i = 0; i < path.length && node != null; i++) {
            node = node.get(path[i]);
        }
        ArrayList<JsonValue> children = new ArrayList<>();
        for (JsonValue child = node == null ? null : node.child; child != null; child = child.next) {
            children.add(child);
        }
        if (orderByChild != null) {
            children.sort(Comparator.comparingDouble(this::orderValue).thenComparing(child -> child.name));
        }

        List<Object> data = new ArrayList<>();
        for (JsonValue child : children.subList(Math.max(0, children.size() - limitLast), children.size())) {
            data.add(json.readValue(conversion, child));
        }
        listener.onChange((R) data);
    }

    /**
     * Non-numeric values sort first here, whereas Firebase orders strings after numbers.
     */
    private double orderValue(JsonValue child) {
        JsonValue value = child.get(orderByChild);
        return value == null || !value.isNumber() ? Double.NEGATIVE_INFINITY : value.asDouble();
    }
}
