/*
 * Interpolates between two packed ARGB colors: alpha is blended linearly, while RGB is decoded
 * from sRGB, blended in linear light and re-encoded before repacking.
 */
package unnamed;

public class ArgbColorBlender {
  /**
   * Standard sRGB decode curve: the input and the output both lie in 0..1.
   */
  private static float gammaToLinear(float x) {
    return x <= 0.04045f ? (x / 12.92f) : (float) Math.pow((x + 0.055f) / 1.055f, 2.4f);
  }

  private static float linearToGamma(float x) {
    return x <= 0.0031308f ? (x * 12.92f) : (float) (1.055f * Math.pow(x, 1 / 2.4f) - 0.055f);
  }

  public static int blendArgb(float f, int v0, int v1) {
    // Equal colors return unchanged and skip all conversion work.
    if (v0 == v1) {
      return v0;
    }

    float a0 = ((v0 >> 24) & 255) / 255f;
    float r0 = gammaToLinear(((v0 >> 16) & 255) / 255f);
    float g0 = gammaToLinear(((v0 >>  8) & 255) / 255f);
    float b0 = gammaToLinear(((v0 >>  0) & 255) / 255f);

    float a1 = ((v1 >> 24) & 255) / 255f;
    float r1 = gammaToLinear(((v1 >> 16) & 255) / 255f);
    float g1 = gammaToLinear(((v1 >>  8) & 255) / 255f);
    float b1 = gammaToLinear(((v1 >>  0) & 255) / 255f);

    // An f of 0 keeps v0's channels and an f of 1 gives v1's.
    a0 += f * (a1 - a0);
    r0 += f * (r1 - r0);
    g0 += f * (g1 - g0);
    b0 += f * (b1 - b0);

    a0 *= 255f;
    r0 = linearToGamma(r0) * 255f;
    g0 = linearToGamma(g0) * 255f;
    b0 = linearToGamma(b0) * 255f;

    return (Math.round(a0) << 24) | (Math.round(r0) << 16) | (Math.round(g0) << 8) | Math.round(b0);
  }
}
