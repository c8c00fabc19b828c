package app.core2;

/**
 * One app of the other-apps page: its name (may hold HTML), package name and logo file name.
 */
public final class OtherAppEntry {
    public final String name;
    public final String packageName;
    public final String logoFileName;

    public OtherAppEntry(String name, String packageName, String logoFileName) {
        this.name = name;
        this.packageName = packageName;
        this.logoFileName = logoFileName;
    }
}
