package app.rxutil;

import androidx.annotation.RestrictTo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Mark a method as internal; it is not part of the public API. */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD})
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public @interface InternalMethod { }
