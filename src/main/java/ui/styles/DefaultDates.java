package ui.styles;

/**
 * Default date values. UNSET marks an epoch-millisecond timestamp that has not been set yet;
 * startDate is the start given to the demo forecasts, which belong to no trip and so have none.
 */
public class DefaultDates {

    public static final long UNSET = 0L;

    public static final Long startDate = UNSET;
}
