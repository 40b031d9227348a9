package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Reply of the account trading verification; handed whole to its caller.
 */
public class AccountTransactionVerifyBean implements Serializable {

}
