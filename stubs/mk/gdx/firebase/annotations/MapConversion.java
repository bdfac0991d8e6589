/*
 * Stand-in for the Firebase client's MapConversion annotation (gdx-fireapp, not served here):
 * names the class each value of the data handed to a listener is converted to.
 */
package mk.gdx.firebase.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MapConversion {
    Class<?> value();
}
