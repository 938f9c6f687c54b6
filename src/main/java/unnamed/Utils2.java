package unnamed;

/**
 * Final class whose only member is a private constructor, so no instances can exist.
 */
public final class Utils2 {
	
	private Utils2() {
	}

}
