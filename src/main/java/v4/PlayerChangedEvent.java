package v4;

/** The online player's song or queue changed. */
public class PlayerChangedEvent {
}
