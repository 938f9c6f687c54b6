/*
 * Marker interface for ad event listeners, adding nothing beyond HasType.
 */
package unnamed;

public interface AdEventListener extends HasType {
}
