/*
 * Empty marker class that carries the data binding build annotation.
 */
package com.torvenix.pellanix;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
