// Stands in for the measurement SDK's deferred deep link service: prefs, log, flags, fetcher.
package t5;

import android.util.Log;

public final class x5_2 {

    public final Object b;
    public f6_2 v;
    public final Prefs prefs = new Prefs();
    public final Logs logs = new Logs();
    public final Config config = new Config();

    public x5_2(Object b) {
        this.b = b;
    }

    // Called before each task; the service needs no setup here.
    public void g() {
    }

    public Prefs e() {
        return this.prefs;
    }

    public Logs zzj() {
        return this.logs;
    }

    public Config c() {
        return this.config;
    }

    public static final class Prefs {
        // whether the deep link was retrieved or given up, and how many fetches were tried
        public final BooleanPref y = new BooleanPref();
        public final LongPref z = new LongPref();
    }

    public static final class BooleanPref {
        public boolean value;

        public void a(boolean value) {
            this.value = value;
        }

        public boolean b() {
            return this.value;
        }
    }

    public static final class LongPref {
        public long value;

        public long a() {
            return this.value;
        }

        public void b(long value) {
            this.value = value;
        }
    }

    public static final class Logs {
        public final Level n = new Level(Log.VERBOSE);
        public final Level j = new Level(Log.ERROR);
    }

    public static final class Level {
        public final int priority;

        public Level(int priority) {
            this.priority = priority;
        }

        public void b(String message) {
            Log.println(this.priority, "Measurement", message);
        }
    }

    public static final class Config {
        public boolean o(String name, x_2 flag) {
            return flag.value;
        }
    }
}
