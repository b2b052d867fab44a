package callback;

/**
 * A list row that re-reads its texts and state when the list asks it to.
 */
public interface Refreshable {

    void refresh();

}
