/*
 * Reads one JSON object of text-document properties from Lottie's JsonReader into a DocumentData.
 * The position of a name in NAMES picks the case branch, and unmatched names are skipped with
 * their values. Any property that is absent keeps its default: null text and font, zero sizes and
 * colors, CENTER justification, and stroke drawn over fill.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class DocumentParser implements ValueParser<DocumentData> {
  public static final DocumentParser INSTANCE = new DocumentParser();

  /**
   * The order here matters: selectName returns the index of the matching entry, and each index is
   * wired to a case below, so reordering would store values in the wrong fields.
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of(
      "", "", "", "", "", "", "", "", "", "", "");

  private DocumentParser() {
  }

  @Override
  public DocumentData parse(JsonReader unnamedReader, float scale) throws IOException {
    String fontName = null;
    float fontSize = 0;
    DocumentData.Justification justification = DocumentData.Justification.CENTER;
    int tracking = 0;
    float lineHeight = 0f;
    float baselineShift = 0f;
    int fillColor = 0;
    int strokeColor = 0;
    float strokeWidth = 0f;
    // Defaults to true, so a document without this property draws its stroke over the fill.
    boolean strokeOverFill = true;
    String text = null;

    unnamedReader.beginObject();
    while (unnamedReader.hasNext()) {
      switch (unnamedReader.selectName(NAMES)) {
        case 0:
          text = unnamedReader.nextString();
          break;
        case 1:
          fontName = unnamedReader.nextString();
          break;

        case 2:
          fontSize = (float) unnamedReader.nextDouble();
          break;

        case 3:
          // Codes outside 0 through CENTER's ordinal fall back to CENTER: with CENTER at ordinal
          // 2, a 7 or a -1 becomes CENTER and a 1 picks values()[1].
          int justificationInt = unnamedReader.nextInt();
          if (justificationInt > DocumentData.Justification.CENTER.ordinal() ||
              justificationInt < 0) {
            justification = DocumentData.Justification.CENTER;
          } else {
            justification = DocumentData.Justification.values()[justificationInt];
          }
          break;

        case 4:
          tracking = unnamedReader.nextInt();
          break;
        case 5:
          lineHeight = (float) unnamedReader.nextDouble();
          break;
        case 6:
          baselineShift = (float) unnamedReader.nextDouble();
          break;

        case 7:
          fillColor = PointParser.parseColor(unnamedReader);
          break;

        case 8:
          strokeColor = PointParser.parseColor(unnamedReader);
          break;

        case 9:
          strokeWidth = (float) unnamedReader.nextDouble();
          break;

        case 10:
          strokeOverFill = unnamedReader.nextBoolean();
          break;
        default:
          // The unknown name and its value are both consumed so the loop stays aligned on the next
          // property.
          unnamedReader.skipName();
          unnamedReader.skipValue();
      }
    }
    unnamedReader.endObject();
    DocumentData documentData = new DocumentData(text, fontName, fontSize, justification, tracking, lineHeight, baselineShift, fillColor, strokeColor, strokeWidth, strokeOverFill);
    return documentData;
  }
}
