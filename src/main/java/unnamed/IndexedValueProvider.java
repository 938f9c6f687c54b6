/*
 * Looks up values by int index. Fallbacks wraps a ThrowingIntFunction so anything it throws is
 * caught and a default is returned; create uses null as that default.
 */
package unnamed;

public interface IndexedValueProvider<R>{
	
	public R get(int index);
	
	public static class Fallbacks{
		
		private Fallbacks() {
		}
		
		public static <R> IndexedValueProvider<R> create(
				ThrowingIntFunction<? extends R,Throwable> valueProvider
				){
			return createWithDefault(valueProvider,null);
		}
		
		public static <R> IndexedValueProvider<R> createWithDefault(
				ThrowingIntFunction<? extends R,Throwable> valueProvider,
				final R defaultValue
				){
			return new IndexedValueProvider<R>(){
				@Override
				public R get(int index) {
					try {
						return valueProvider.apply(index);
					} catch (Throwable unused) {
						return defaultValue;
					}
				}
			};
		}
		
	}

}
