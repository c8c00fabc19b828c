/*
 * Builds seven confetti parties once, at construction, for the solved-level screen to start on
 * effectView. Each comes from the same party helper, so all share one palette and a speed range of
 * 10 to 40, and differ only in emitter, angle, spread and start position. Callers pick among them
 * with the shared random, as GameFragment does with nextInt(5).
 */
package app.core2;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * The confetti effects of a solved level, started on the activity's confetti view. A mirrored
 * party is its twin from the other side of the screen.
 */
public final class CongratsEffects {
    public final KonfettiView effectView;
    public final Random random = new Random();

    public final Party burstParty;
    public final Party burstPartyMirrored;
    public final Party explosionParty;
    public final Party rainParty;
    public final Party rainPartyMirrored;
    public final Party fountainParty;
    public final Party fountainPartyMirrored;

    public CongratsEffects(KonfettiView effectView) {
        this.effectView = effectView;
        // Angles: 0 right, 90 down, 180 left, 270 up. Positions are parts of the view's size.
        burstParty = party(new Emitter(100, TimeUnit.MILLISECONDS).max(100), 300, 45, 0.0, 1.0);
        // The twin of the burst above, mirrored about straight up: 300 aims 30 degrees right of up
        // from the bottom-left corner, and 240 aims 30 degrees left of up from the bottom-right
        // corner.
        burstPartyMirrored = party(new Emitter(100, TimeUnit.MILLISECONDS).max(100), 240, 45, 1.0, 1.0);
        explosionParty = party(new Emitter(100, TimeUnit.MILLISECONDS).max(150), 0, 360, 0.5, 0.3);
        // Emits 40 pieces per second for 2 seconds, so about 80 per start.
        rainParty = party(new Emitter(2, TimeUnit.SECONDS).perSecond(40), 45, 30, 0.0, 0.0);
        rainPartyMirrored = party(new Emitter(2, TimeUnit.SECONDS).perSecond(40), 135, 30, 1.0, 0.0);
        fountainParty = party(new Emitter(2, TimeUnit.SECONDS).perSecond(40), 280, 20, 0.3, 1.0);
        fountainPartyMirrored = party(new Emitter(2, TimeUnit.SECONDS).perSecond(40), 260, 20, 0.7, 1.0);
    }

    private static Party party(EmitterConfig emitter, int angle, int spread, double x, double y) {
        List<Integer> colors = Arrays.asList(0xfce18a, 0xff726d, 0xf4306d, 0xb48def);
        return new PartyFactory(emitter)
                .angle(angle)
                .spread(spread)
                .setSpeedBetween(10f, 40f)
                .colors(colors)
                .position(x, y)
                .build();
    }
}
