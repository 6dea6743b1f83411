package unnamed;

import kotlin.collections.ArraysKt;
import java.util.List;

public abstract class ListUtils {

    /** Returns a list holding only the given element. */
    public static List listOf(Object element) {
        // Wraps the single element in a one-element array for st.a.
        return ArraysKt.asList(new Object[]{element});
    }
}
