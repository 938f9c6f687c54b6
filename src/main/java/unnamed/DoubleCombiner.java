package unnamed;

/**
 * 双精度 二元运算 接口
 */
public interface DoubleCombiner {
    /**
     * 合并方法
     */
    double combine(double first, double second);
}
