package com.torvenix.community;

/**
 * Binding variable ids of the community module; the same ids as the app-wide
 * androidx.databinding.library.baseAdapters.BR that the bindings dispatch on.
 */
public class BR {
  public static final int _all = androidx.databinding.library.baseAdapters.BR._all;

  public static final int vm = androidx.databinding.library.baseAdapters.BR.vm;
}
