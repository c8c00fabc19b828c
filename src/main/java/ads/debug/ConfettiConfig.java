package ads.debug;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcbf;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.Position;
import nl.dionsegijn.konfetti.core.Rotation;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;

/**
 * Either a confetti configuration holder or, through the two-argument constructor, a callback
 * carrying a context and a string.
 */
public final class ConfettiConfig implements zzcbf, q4.d_2 {
    public final Object emitter;
    public Object config;

    public ConfettiConfig(EmitterConfig emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        this.emitter = emitter;
        // These are the defaults. Each setter below replaces the config's party with a copy in
        // which only its own fields differ.
        config = new PartyFactory(emitter).angle(0).spread(360).setSpeedBetween(30.0f, 0).setDamping(0.9f)
                .sizes(Arrays.asList(new Size[]{Size.Companion.getSMALL(), Size.Companion.getMEDIUM(), Size.Companion.getLARGE()}))
                .colors(Arrays.asList(new Integer[]{16572810, 16740973, 16003181, 11832815}))
                .shapes(Arrays.asList(new Shape[]{Shape.Square.INSTANCE, Shape.Circle.INSTANCE})).timeToLive(2000L).fadeOutEnabled(true)
                .position(new Position.Relative(0.5d, 0.5d)).delay(0).rotation(new Rotation());
    }

    @Override
    public boolean zza(String raw) {
        DebugUtils.handleCallback((Context) emitter, (String) config, raw);
        return true;
    }

    public ConfettiConfig(Object emitter, Object config) {
        this.emitter = emitter;
        this.config = config;
    }

    // Each setter changes only its own fields of the party the config builds
    public void setFromAngle(int angle) {
        config = ((PartyFactory) config).angle(angle);
    }

    public void setColors(List colors) {
        Intrinsics.checkNotNullParameter(colors, "colors");
        config = ((PartyFactory) config).colors(colors);
    }

    public void setPosition(Position.Relative position) {
        config = ((PartyFactory) config).position(position);
    }

    public void setVelocity(float maxSpeed, float speed) {
        // Both speed values are replaced together, the first argument as the party's speed.
        config = ((PartyFactory) config).setSpeedBetween(maxSpeed, speed);
    }

    public void setShapes(List shapes) {
        Intrinsics.checkNotNullParameter(shapes, "shapes");
        config = ((PartyFactory) config).shapes(shapes);
    }

    public void setToAngle(int angle) {
        config = ((PartyFactory) config).spread(angle);
    }

    public void setDuration() {
        // Takes no argument and always sets the time to live to 130.
        config = ((PartyFactory) config).timeToLive(130);
    }
}
