/*
 * Declares the operations a draft supplies: protocol and extension negotiation, accepting,
 * checking and processing frames, copying, resetting and a readable name.
 */
package draft;

import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.Framedata;

public interface Draft {

  Draft copy();

  boolean acceptsProtocol(String protocol);

  void acceptFrame(Framedata frame);

  String getProtocol();

  boolean acceptsExtension(String extension);

  void processFrame(Framedata frame) throws InvalidDataException;

  String getExtension();

  void checkFrame(Framedata frame) throws InvalidDataException;

  void reset();

  @Override
  String toString();
}
