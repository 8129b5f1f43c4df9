/*
 * Abstract builder over Node entries and handlers; add and remove calls each return a
 * RequestBuilder, allowing chaining.
 */
package unnamed;

public abstract class RequestBuilder {
    public abstract int size();

    public abstract RequestBuilder addEntry(int id, Node node, String name);

    public abstract RequestBuilder addHandler(Node node);

    public abstract void clear();

    public abstract RequestBuilder removeHandler(Node node);
}
