/*
 * Declares an opt-in marker for Kotlin callers: annotations tagged with it become opt-in
 * requirements, and using what they mark without opting in draws a compiler warning, the default
 * level.
 */
package bitwise;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Stored in the class file but not readable at run time, and placeable only on annotation types;
 * the Java and Kotlin meta-annotations repeat the same retention and target so both compilers
 * agree.
 */
@Documented
@Target({ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.ANNOTATION_CLASS})
@RequiresOptIn
@SinceKotlin(version = "1.8")
public @interface BetaApi {
}
