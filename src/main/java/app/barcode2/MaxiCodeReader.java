package app.barcode2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

/**
 *
 * Decodes a MaxiCode from a pure barcode image.
 *
 */
public final class MaxiCodeReader implements Reader {

  /**
   * Shared empty array, since pure-image decoding reports no result points.
   */
  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  /**
   * MaxiCode symbols are a fixed grid of 30 columns by 33 rows.
   */
  private static final int MATRIX_WIDTH = 30;
  private static final int MATRIX_HEIGHT = 33;

  private final Decoder decoder = new Decoder();

  /**
   * Decodes a MaxiCode in an image without hints.
   *
   * @return the decoded result
   * @throws NotFoundException if a MaxiCode cannot be found
   * @throws FormatException if a MaxiCode cannot be decoded
   * @throws ChecksumException if error correction fails
   */
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    // With null hints, this overload always throws NotFoundException below.
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      // Only pure barcodes are supported.
      throw NotFoundException.getNotFoundInstance();
    }
    final BitMatrix bits = extractBitMatrix(image.b());
    final DecoderResult decoderResult = decoder.c(bits, hints);
    final Result result = new Result(decoderResult.j(), decoderResult.g(), NO_POINTS, BarcodeFormat.MAXICODE);

    // The metadata entry is added only when the value is non-null.
    final String ecLevel = decoderResult.b();
    if (ecLevel != null) {
      result.j(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * Samples the code from a "pure" image -- that is, a pure monochrome image
   * which contains only an unrotated, unskewed image of a code, with some white border
   * around it.
   */
  private static BitMatrix extractBitMatrix(BitMatrix image) throws NotFoundException {
    // Read as {left, top, width, height}; a null result aborts with NotFoundException.
    final int[] enclosingRectangle = image.g();
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    final int left = enclosingRectangle[0];
    final int top = enclosingRectangle[1];
    final int width = enclosingRectangle[2];
    final int height = enclosingRectangle[3];

    // Output is always 30 by 33, whatever the size of the source rectangle.
    final BitMatrix matrix = new BitMatrix(MATRIX_WIDTH, MATRIX_HEIGHT);
    for (int y = 0; y < MATRIX_HEIGHT; y++) {
      // Samples each row at its centre: with height 66, row 0 reads top + 1 and row 1 reads top +
      // 3.
      final int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
      // With width 60, even rows sample left + 1, 3, … and odd rows left + 2, 4, …
      for (int x = 0; x < MATRIX_WIDTH; x++) {
        // odd rows are shifted by half a module
        final int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH;
        if (image.e(ix, iy)) {
          matrix.q(x, y);
        }
      }
    }
    return matrix;
  }

}
