package unnamed;

/**
 * An entry or handler that a RequestBuilder takes.
 */
public class Node {
}
