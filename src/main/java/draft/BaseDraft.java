/*
 * Supplies a stateless, permissive Draft: any protocol and extension is accepted, both names are
 * empty, the frame hooks and reset do nothing, and checkFrame rejects a frame when d(), e() or g()
 * is true.
 */
package draft;

import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.exceptions.InvalidFrameException;
import org.java_websocket.framing.Framedata;

public class BaseDraft implements Draft {

  @Override
  public Draft copy() {
    return new BaseDraft();
  }

  @Override
  public boolean acceptsProtocol(String protocol) {
    return true;
  }

  @Override
  public void acceptFrame(Framedata frame) {

  }

  @Override
  public String getProtocol() {
    return "";
  }

  @Override
  public boolean acceptsExtension(String extension) {
    return true;
  }

  /**
   * Two drafts are equal exactly when their runtime classes match, and hashCode follows the class
   * so the two stay consistent.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    return getClass() == o.getClass();
  }

  @Override
  public void processFrame(Framedata frame) throws InvalidDataException {

  }

  @Override
  public String getExtension() {
    return "";
  }

  @Override
  public void checkFrame(Framedata frame) throws InvalidDataException {
    // For example, flags false, true, false throw an InvalidFrameException with the message
    // "falsetruefalse".
    if (frame.d() || frame.e() || frame.g()) {
      throw new InvalidFrameException(frame.d() + "" + frame.e() + "" + frame.g());
    }
  }

  @Override
  public int hashCode() {
    return getClass().hashCode();
  }

  @Override
  public void reset() {

  }

  @Override
  public String toString() {
    return getClass().getSimpleName();
  }
}
