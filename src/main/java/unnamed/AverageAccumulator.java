/*
 * Keeps a running float sum and count of added values so average() can return their mean.
 */
package unnamed;

/**
 * Accumulates and calculates average.
 */
public class AverageAccumulator {
    private int count;
    private float sum;

    public AverageAccumulator() {
    }

    public void add(float value) {
        float nsum = this.sum + value;
        int n = this.count + 1;
        this.sum = nsum;
        this.count = n;

        // When the count reaches Integer.MAX_VALUE, sum and count are both halved: the count no
        // longer overflows, and the mean stays roughly the same, since 2n/2 over n halves keeps
        // the same ratio.
        if (n == Integer.MAX_VALUE) {
            this.sum = this.sum / 2f;
            this.count = this.count / 2;
        }

    }

    public float average() {
        if (this.count == 0) {
            // With nothing added there is no mean, so 0 is returned instead of dividing by zero.
            return 0;
        } else {
            return sum / count;
        }

    }


}
