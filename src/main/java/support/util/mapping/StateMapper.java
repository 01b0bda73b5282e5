package support.util.mapping;

/**
 * The app's state values are stored as plain ints counted from 1; this maps them to the 0-based
 * ordinal that the switches test, and names them for the logs.
 */
public final class StateMapper {

    private StateMapper() {
    }

    /**
     * The 0-based ordinal of a state value, e.g. input type 1 gives case 0 and 4 gives case 3.
     */
    public static int ordinal(int value) {
        return value - 1;
    }

    /**
     * The state value as shown in the logs.
     */
    public static String name(int value) {
        return "STATE_" + value;
    }
}
