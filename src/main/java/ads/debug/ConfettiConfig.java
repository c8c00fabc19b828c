package ads.debug;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcbf;

import java.util.List;

/**
 * Either a confetti configuration holder or, through the two-argument constructor, a callback
 * carrying a context and a string.
 */
public final class ConfettiConfig implements zzcbf, q4.d_2 {
    public final Object emitter;
    public Object config;

    public ConfettiConfig(gc.c_2 emitter) {
        ob.l_2.e(emitter, "emitter");
        this.emitter = emitter;
        // These are the defaults. Each setter below replaces the config with a copy in which only
        // its own fields differ.
        config = new fc.b_2(0, 360, 30.0f, 0, 0.9f,
                androidx.activity.c0_2.T(new hc.b_2[]{hc.b_2.d, hc.b_2.e_3, hc.b_2.f}),
                androidx.activity.c0_2.T(new Integer[]{16572810, 16740973, 16003181, 11832815}),
                androidx.activity.c0_2.T(new hc.a_2[]{hc.a_2.d_2.a, hc.a_2.a_3.a}), 2000L, true,
                new fc.e.b_2(0.5d, 0.5d), 0, new fc.f_2(0), emitter);
    }

    @Override
    public boolean zza(String raw) {
        DebugState state = DebugUtils.debugState;
        DebugUtils debugUtils = k4.q_2.B.c;
        DebugUtils.handleCallback((Context) emitter, (String) config, raw);
        return true;
    }

    public ConfettiConfig(Object emitter, Object config) {
        this.emitter = emitter;
        this.config = config;
    }

    // The last argument marks which values are taken over from the current config
    public void setFromAngle(int angle) {
        // A cleared mask bit takes the passed value. Here 0x3ffe clears bit 0, so only the first
        // field changes.
        config = fc.b_2.a((fc.b_2) config, angle, 0, 0.0f, 0.0f, null, null, 0, null, 0x3ffe);
    }

    public void setColors(List colors) {
        ob.l_2.e(colors, "colors");
        config = fc.b_2.a((fc.b_2) config, 0, 0, 0.0f, 0.0f, colors, null, 0, null, 0x3fbf);
    }

    public void setPosition(fc.e.b_2 position) {
        config = fc.b_2.a((fc.b_2) config, 0, 0, 0.0f, 0.0f, null, null, 0, position, 0x3bff);
    }

    public void setVelocity(float maxSpeed, float speed) {
        // 0x3ff3 clears bits 2 and 3, so both speed values are replaced together.
        config = fc.b_2.a((fc.b_2) config, 0, 0, maxSpeed, speed, null, null, 0, null, 0x3ff3);
    }

    public void setShapes(List shapes) {
        ob.l_2.e(shapes, "shapes");
        config = fc.b_2.a((fc.b_2) config, 0, 0, 0.0f, 0.0f, null, shapes, 0, null, 0x3f7f);
    }

    public void setToAngle(int angle) {
        config = fc.b_2.a((fc.b_2) config, 0, angle, 0.0f, 0.0f, null, null, 0, null, 0x3ffd);
    }

    public void setDuration() {
        // Takes no argument and always writes 130, clearing bit 8 only.
        config = fc.b_2.a((fc.b_2) config, 0, 0, 0.0f, 0.0f, null, null, 130, null, 0x3eff);
    }
}
