package l.l;

/**
 * Declares nothing itself, so it behaves exactly like its superclass.
 */
public class b extends a {
}
