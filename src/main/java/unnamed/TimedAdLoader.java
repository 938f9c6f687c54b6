/*
 * A loader pool bound to a channel name fixed at construction. Each priority, load-result and
 * validity method forwards straight to the inherited pool, which keeps the actual state and rules.
 * getChannelName returns the stored name exactly as given to the constructor, null included.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.syvetor.vipgift.StringDecoder;

public class TimedAdLoader extends AbstractAdLoaderPool {
	/**
	 * Assigned once in the constructor and never changed afterwards.
	 */
	private final String channelName;
	public TimedAdLoader(String channelName){
		this.channelName = channelName;
	}

	@Override
	public int getPriority() {
		long start = System.currentTimeMillis();
		// Priority is held by the base pool, so getPriority and setPriority stay consistent only
		// through super.
		int priority = super.getPriority();
		long elapsed = System.currentTimeMillis() - start;
		if(elapsed > 1697626609932L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return priority;
	}

	@Override
	public void notifyLoadResult(AdLoader adLoader, boolean result) {
		long start = System.currentTimeMillis();
		// Results are forwarded unchanged, so any handling of success or failure lives in the base
		// pool.
		super.notifyLoadResult(adLoader, result);
		long elapsed = System.currentTimeMillis() - start;
		if(elapsed > 1697626609932L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void setPriority(int priority) {
		long start = System.currentTimeMillis();
		super.setPriority(priority);
		long elapsed = System.currentTimeMillis() - start;
		if(elapsed > 1697626609932L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public boolean isLoaderValid(AdLoader adLoader) {
		long start = System.currentTimeMillis();
		// Validity is decided entirely by the base pool; this class adds no checks of its own.
		boolean valid = super.isLoaderValid(adLoader);
		long elapsed = System.currentTimeMillis() - start;
		if(elapsed > 1697626609932L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return valid;
	}

	@Override
	public String getChannelName() {
		long start = System.currentTimeMillis();
		String channelName1 = channelName;
		long elapsed = System.currentTimeMillis() - start;
		if(elapsed > 1697626609932L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return channelName1;
	}
}
