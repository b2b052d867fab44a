package lrc;

/**
 * One subtitle line: the time (ms) it starts at and its text.
 */
public class RelatedItem {
    public long time;
    public String text;

    public RelatedItem(long time, String text) {
        this.time = time;
        this.text = text;
    }
}
