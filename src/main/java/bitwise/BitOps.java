/*
 * Bitwise and, or, xor and inversion for byte and short values, each promoting its operands to
 * int, applying the Java operator and narrowing the result back with a cast.
 */
package bitwise;

import kotlin.SinceKotlin;

import kotlin.internal.InlineOnly;

/**
 * Inline-only Kotlin helpers, so each call site receives the body instead of a call.
 */
public final class BitOps {
   @SinceKotlin(
      version = "1.1"
   )
   @InlineOnly
   public static final byte andByte(byte left, byte right) {
      // Both bytes are sign-extended to int before the &, and the cast keeps only the low 8 bits,
      // which equal the bytewise result.
      return (byte)(left & right);
   }

   @SinceKotlin(
      version = "1.1"
   )
   @InlineOnly
   public static final short andShort(short left, short right) {
      return (short)(left & right);
   }

   @SinceKotlin(
      version = "1.1"
   )
   @InlineOnly
   public static final byte invertByte(byte value) {
      // Example: value 0x0F becomes int 15, ~15 is -16, and the byte cast keeps the low bits,
      // giving -16, bit pattern 0xF0.
      return (byte)(~value);
   }

   @SinceKotlin(
      version = "1.1"
   )
   @InlineOnly
   public static final short invertShort(short value) {
      // The inversion also sets the upper 16 bits of the int, and the short cast drops them.
      return (short)(~value);
   }

   @SinceKotlin(
      version = "1.1"
   )
   @InlineOnly
   public static final byte orByte(byte left, byte right) {
      return (byte)(left | right);
   }

   @SinceKotlin(
      version = "1.1"
   )
   @InlineOnly
   public static final short orShort(short left, short right) {
      return (short)(left | right);
   }

   @SinceKotlin(
      version = "1.1"
   )
   @InlineOnly
   public static final byte xorByte(byte left, byte right) {
      return (byte)(left ^ right);
   }

   @SinceKotlin(
      version = "1.1"
   )
   @InlineOnly
   public static final short xorShort(short left, short right) {
      return (short)(left ^ right);
   }
}
