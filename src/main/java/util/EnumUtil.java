/*
 * Converts the two currency type ints to zero-based ordinals and to and from their names.
 */
package util;

/**
 * The currency type, kept as an int: 1 is DIAMONDS and 2 is COINS.
 */
public final class EnumUtil {

    public static final int DIAMONDS = 1;
    public static final int COINS = 2;

    public static int ordinal(int type) {
        // DIAMONDS gives 0 and COINS gives 1; other ints are not checked.
        return type - 1;
    }

    public static String name(int type) {
        switch (type) {
            case DIAMONDS: return "DIAMONDS";
            case COINS: return "COINS";
        }
        throw new IllegalArgumentException("No currency type " + type);
    }

    public static int valueOf(String name) {
        // A null name throws NullPointerException from the switch itself.
        switch (name) {
            case "DIAMONDS": return DIAMONDS;
            case "COINS": return COINS;
        }
        throw new IllegalArgumentException("No currency type " + name);
    }
}
