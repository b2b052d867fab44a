// Stand-in for the ad SDK's listener type (package ads, not served); AdHolder only keeps a reference to it.
package ads;

public interface AdListener {
}
