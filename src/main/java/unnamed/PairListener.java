/*
 * Callback for a change carrying two integers, with helpers that adapt two single-int consumers or
 * chain two listeners.
 */
package unnamed;

import com.annimon.stream.function.IntConsumer;

public interface PairListener {
  void onChanged(int firstInt, int secondInt);

  class Listeners {

    private Listeners() {}

    /** 使用两个整数消费者适配onChanged回调 */
    public static PairListener fromIndexed(IntConsumer firstIntConsumer, IntConsumer secondIntConsumer) {
      // A null consumer is skipped, so either position can be ignored.
      return new PairListener() {
        @Override
        public void onChanged(int fromPosition, int toPosition) {
          if (firstIntConsumer != null) {
            firstIntConsumer.accept(fromPosition);
          }
          if (secondIntConsumer != null) {
            secondIntConsumer.accept(toPosition);
          }
        }
      };
    }

    /** 将两个监听器组合成一个监听器 */
    public static PairListener chain(PairListener first, PairListener second) {
      // first always runs before second, and neither is checked for null; an exception in first
      // stops second from running.
      return new PairListener() {
        @Override
        public void onChanged(int fromPosition, int toPosition) {
          first.onChanged(fromPosition, toPosition);
          second.onChanged(fromPosition, toPosition);
        }
      };
    }
  }
}
