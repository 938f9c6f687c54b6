package unnamed;

public class LottieLogger2 {


  private static com.airbnb.lottie.l logger = new DefaultLogger();


  public static void debug(String message) {
    logger.c(message);
  }

  public static void info(String message) {
    logger.a(message);
  }

  public static void warn(String message, Throwable exception) {
    logger.b(message, exception);
  }

  public static void error(String message, Throwable exception) {
    logger.e(message, exception);
  }

  public static void fatal(String message, Throwable exception) {
    logger.d(message, exception);
  }

  public static void setLogger(com.airbnb.lottie.l logger) {
    LottieLogger2.logger = logger;
  }

}
