package v4;

/** Asks the online player for the next song. */
public class PlayNextEvent {
}
