package app.core;

/**
 * One unsigned 16-bit value, as UShortCollection hands it out. The bits are kept in a short;
 * toString shows them unsigned, 0 to 65535.
 */
public final class UShortValue {

    public final short b;

    public UShortValue(short b) {
        this.b = b;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UShortValue && ((UShortValue) obj).b == this.b;
    }

    @Override
    public int hashCode() {
        return this.b;
    }

    @Override
    public String toString() {
        return String.valueOf(this.b & 0xFFFF);
    }
}
