package unnamed;

import java.util.HashMap;

/**
 * The map that MenuWrapperBase caches its wrappers in.
 */
public class xd<K, V> extends HashMap<K, V> {
}
