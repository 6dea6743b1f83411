/*
 * Creates an instance of the given Kotlin class from a list of dependencies.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.KClass;

public interface ViewModelFactory {
    Object create(KClass modelClass, List deps);
}
