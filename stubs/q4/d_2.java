// Stands in for the ad SDK's marker for callbacks that carry a context and a string.
package q4;

public interface d_2 {
}
