/*
 * Days of the week with Monday first, so ordinal 0 is Monday and ordinal 6 is Sunday.
 */
package com.syvetor.base.utils.date;

/**
 * 星期
 */
public enum Week {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
