/*
 * Holds the game fragment that HintDialog's hint logic reaches through it.
 */
package app.core2;

public final class HintSolver {

    public final GameFragment game;

    public HintSolver(GameFragment gameFragment) {
        this.game = gameFragment;
    }
}
