/*
 * Carries four optional values together: a start and an end of IntegerPagedSource type and of
 * AnimatableFloatValue type. Nothing links a start to its end, so consumers must handle each one
 * being null separately.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * Holds a start and an end value of each of two value types.
 */
public class RangeValues {
    @Nullable public final IntegerPagedSource firstStart;
    @Nullable public final IntegerPagedSource firstEnd;
    @Nullable public final AnimatableFloatValue secondStart;
    @Nullable public final AnimatableFloatValue secondEnd;

    public RangeValues(@Nullable IntegerPagedSource firstStart, @Nullable IntegerPagedSource firstEnd,
                @Nullable AnimatableFloatValue secondStart,
                @Nullable AnimatableFloatValue secondEnd) {
        this.firstStart = firstStart;
        this.firstEnd = firstEnd;
        this.secondStart = secondStart;
        this.secondEnd = secondEnd;

    }
}
