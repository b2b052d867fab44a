package v4;

/** An event on the app bus that the playlist import screen ignores. */
public class BusEvent {
}
