package com.torvenix.pellanix.data.model;

/**
 * One switch of the common configuration (CommonSwitchContent); no code in the tree reads its
 * fields yet.
 */
public class CommonSwitchEntity {
}
