/*
 * Looks up an ad channel entry, and a numeric id, by name.
 */
package unnamed;

public interface NameResolver {
    AdChannel findEntry(String name);
    int lookupId(String name);
}
