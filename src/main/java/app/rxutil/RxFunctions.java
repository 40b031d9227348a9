/*
 * Shares one ConstantTrue holding Boolean.TRUE, exposed both as an RxJava Predicate that accepts
 * every item and as a Callable that returns true.
 */
package app.rxutil;

import androidx.annotation.RestrictTo;

import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class RxFunctions {

  /**
   * Throws on any call, so no RxFunctions instance can be created even though the constructor is
   * public.
   */
  public RxFunctions() {
    throw new AssertionError("No instances.");
  }

  public static final ConstantTrue TRUE_INSTANCE = new ConstantTrue(Boolean.TRUE);

  public static final Callable<Boolean> CALLABLE_TRUE = TRUE_INSTANCE;

  public static final Predicate<Object> PREDICATE_TRUE = TRUE_INSTANCE;

  public static final class ConstantTrue implements Callable<Boolean>, Predicate<Object> {

    public final Boolean value;

    public ConstantTrue(Boolean value) {
      this.value = value;
    }

    @Override
    public boolean test(Object t) throws Exception {
      return value;
    }

    @Override
    public Boolean call() {
      return value;
    }
  }
}
