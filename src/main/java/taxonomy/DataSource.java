/*
 * Abstract source whose fetch takes a Request and continuation; Companion is created statically.
 */
package taxonomy;

public abstract class DataSource
{
    public static final Companion Companion;
    
    public abstract Object fetch(final Request request, final s8.g continuation);
    
    static {
        Companion = new Companion(null);
    }
}
