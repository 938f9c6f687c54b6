/*
 * Static front for a replaceable Lottie logger that starts as a LogcatLogger. debug forwards to
 * debug, info and fatal forward to warning, warn forwards to error, and error forwards to debug
 * with the exception.
 */
package unnamed;

public class LottieLogger2 {


  private static com.airbnb.lottie.LottieLogger logger = new LogcatLogger();


  public static void debug(String message) {
    logger.debug(message);
  }

  public static void info(String message) {
    logger.warning(message);
  }

  public static void warn(String message, Throwable exception) {
    logger.error(message, exception);
  }

  public static void error(String message, Throwable exception) {
    logger.debug(message, exception);
  }

  public static void fatal(String message, Throwable exception) {
    logger.warning(message, exception);
  }

  /**
   * The new logger is used for every later call from any caller, because the field is static.
   */
  public static void setLogger(com.airbnb.lottie.LottieLogger logger) {
    LottieLogger2.logger = logger;
  }

}
