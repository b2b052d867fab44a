package v4;

/** Asks the online player for the previous song. */
public class MusicPlayer {
}
