package unnamed;

/**
 * (int→值) 可能抛出异常 接口
 */
public interface ThrowingIntFunction<R, E extends Throwable> {
    /**
     * (int→值) 可能抛出异常 接口 方法
     */
    R apply(int index) throws E;
}
