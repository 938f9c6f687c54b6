/*
 * Maps a subscriber class to the metadata that describes it.
 */
package unnamed;

public interface ClassResolver {
    SubscriberMetadata resolve(Class<?> subscriberClass);
}
