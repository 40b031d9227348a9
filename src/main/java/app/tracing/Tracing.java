package app.tracing;

import androidx.annotation.Nullable;

import com.facebook.infer.annotation.Nullsafe;

/**
 * Static entry point for tracing. While no Instrumenter is installed, every method does nothing or
 * returns its input or null.
 */
@Nullsafe(Nullsafe.Mode.STRICT)
public final class Tracing {

  /**
   * Volatile so that an instrumenter set on one thread is seen by other threads without locking.
   */
  @Nullable public static volatile Instrumenter instrumenter;

  /**
   * Returns the runnable unwrapped when there is no instrumenter, and a null name is passed on as
   * "". The result can still be null because Instrumenter.wrap is nullable.
   */
  public static @Nullable Runnable wrapRunnable(@Nullable Runnable runnable,@Nullable String name){
    // The field is read once into a local in each method, so a concurrent setInstrumenter(null)
    // between the check and the call cannot cause a NullPointerException.
    Instrumenter instrumenter = Tracing.instrumenter;
    if (instrumenter != null && runnable != null) {
      return instrumenter.wrap(runnable, name != null ? name : "");
    }
    return runnable;
  }
  public static boolean isEnabled() {
    Instrumenter instrumenter = Tracing.instrumenter;
    if (instrumenter == null) {
      return false;
    }
    return instrumenter.isEnabled();
  }

  public static void onError(@Nullable Object token,Throwable throwable){
    Instrumenter instrumenter = Tracing.instrumenter;
    if (instrumenter !=null && token != null) {
      instrumenter.onError(token, throwable);
    }
  }

  /**
   * Returns null when there is no instrumenter or no name. endTrace, onError and continueTrace
   * ignore a null token, so callers can pass it on unchecked.
   */
  public static @Nullable Object startTrace(@Nullable String name){
    Instrumenter instrumenter = Tracing.instrumenter;
    if (instrumenter != null && name != null) {
      return instrumenter.start(name);
    }
    return null;

  }

  /**
   * Unlike wrapRunnable, a null name is passed through to resume as is.
   */
  public static @Nullable Object continueTrace(@Nullable Object token,@Nullable String name){
    Instrumenter instrumenter = Tracing.instrumenter;
    if (instrumenter !=null && token != null) {
      return instrumenter.resume(token, name);
    }
    return null;

  }

  public static void endTrace(@Nullable Object token) {
    Instrumenter instrumenter = Tracing.instrumenter;
    if (instrumenter != null && token != null) {
      instrumenter.end(token);
    }
  }

  /**
   * Passing null turns tracing off.
   */
  public static void setInstrumenter(@Nullable Instrumenter instrumenter){
    Tracing.instrumenter = instrumenter;
  }


  public interface Instrumenter {

    /**
     * Wraps a runnable
     *
     * @param subject runnable subject
     * @param name trace name
     * @return a wrapped runnable of the subject runnable
     */
    @Nullable
    Runnable wrap(Runnable subject, String name);

    /**
     * @return true if tracing is enabled, false otherwise
     */
    boolean isEnabled();

    /**
     * terminate a trace in an error state
     *
     * @param token trace token (See {@link #start(String)} or {@link #resume(Object, String)})
     * @param throwable the reason why the trace ended in an error state
     */
    void onError(Object token, Throwable throwable);

    /**
     * starts a new trace
     *
     * @param name trace name
     * @return trace token (See {@link #end(Object)}
     */
    @Nullable
    Object start(String name);

    /**
     * continues a trace defined by the passed in token
     *
     * @param token trace token (See {@link #start(String)}
     * @param name trace name
     * @return The token for the continued trace
     */
    @Nullable
    Object resume(Object token, @Nullable String name);


    /**
     * terminates a trace
     *
     * @param token trace token (See {@link #start(String)} or {@link #resume(Object, String)})
     */
    @Nullable
    void end(Object token);
  }
}
