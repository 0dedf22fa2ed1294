package l.k;

/**
 * Adds no members of its own; everything comes from the extended interface.
 */
public interface d<V> extends a<V> {

}
