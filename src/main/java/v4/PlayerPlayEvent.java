package v4;

/** The online player starts playing the current song. */
public class PlayerPlayEvent {
}
