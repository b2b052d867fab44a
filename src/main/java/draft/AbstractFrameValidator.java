/*
 * Replaces BaseDraft's frame check with a rule per frame type: an e_2 frame may have d() set but
 * not e() or g(), a d_2 frame may have none of the three, and a frame of any other type is not
 * checked at all.
 */
package draft;

import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.exceptions.InvalidFrameException;
import org.java_websocket.framing.Framedata;
import org.java_websocket.framing.d_2;
import org.java_websocket.framing.e_2;

public abstract class AbstractFrameValidator extends BaseDraft {

  @Override
  public void checkFrame(Framedata frame) throws InvalidDataException {
    if (frame instanceof e_2 && (frame.e() || frame.g())) {
      // The message joins the three flags, so an e_2 frame with only g() true throws with
      // "falsefalsetrue".
      throw new InvalidFrameException(frame.d() + "" + frame.e() + "" + frame.g());
    }
    if (frame instanceof d_2 && (frame.d() || frame.e() || frame.g())) {
      throw new InvalidFrameException(frame.d() + "" + frame.e() + "" + frame.g());
    }
  }
}
