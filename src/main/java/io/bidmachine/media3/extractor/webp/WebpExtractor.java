/*
 * Recognizes WebP input by peeking at its header and passes all real extraction to a single-sample
 * reader built for the image/webp type. sniff works only on peeked bytes through one reused
 * four-byte buffer, so it consumes no input. init, read and seek are forwarded unchanged to that
 * reader. release does nothing because the class holds no resources of its own.
 */
package io.bidmachine.media3.extractor.webp;

import io.bidmachine.media3.common.util.ParsableByteArray;
import io.bidmachine.media3.common.util.a1_2;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorInput;
import io.bidmachine.media3.extractor.ExtractorOutput;
import io.bidmachine.media3.extractor.PositionHolder;
import io.bidmachine.media3.extractor.SingleSampleExtractor;

import java.io.IOException;
import java.util.List;

/**
 * Extracts image data from WebP files.
 */
@a1_2
public final class WebpExtractor implements Extractor {

  private static final int RIFF_MAGIC = 0x52494646;
  private static final int WEBP_MAGIC = 0x57454250;
  private static final int HEADER_SIZE = 4;

  /**
   * Both header checks in sniff reuse this buffer, and each peek overwrites its four bytes.
   */
  private final ParsableByteArray scratch = new ParsableByteArray(HEADER_SIZE);
  private final SingleSampleExtractor reader = new SingleSampleExtractor(-1, -1, "image/webp");

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    // read header into scratch
    scratch.W(HEADER_SIZE);
    input.peekFully(scratch.getData(), 0, HEADER_SIZE);
    // A mismatch here returns at once, so the later bytes are never peeked.
    if (scratch.N() != RIFF_MAGIC) {
      return false;
    }
    // skip the RIFF chunk size
    input.advancePeekPosition(HEADER_SIZE);
    // read the form type into scratch
    scratch.W(HEADER_SIZE);
    // Peek positions add up, so this reads bytes 8 to 11: bytes 0 to 3 were peeked above and bytes
    // 4 to 7 were skipped.
    input.peekFully(scratch.getData(), 0, HEADER_SIZE);
    return scratch.N() == WEBP_MAGIC;
  }

  // Extractor implementation

  @Override
  public void init(ExtractorOutput output) {
    reader.init(output);
  }

  @Override
  public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
    return reader.read(input, seekPosition);
  }

  @Override
  public List getSniffFailureDetails() {
    return Extractor.super.getSniffFailureDetails();
  }

  @Override
  public Extractor getUnderlyingImplementation() {
    return Extractor.super.getUnderlyingImplementation();
  }

  @Override
  public void seek(long position, long timeUs) {
    reader.seek(position, timeUs);
  }

  @Override
  public void release() {}
}
