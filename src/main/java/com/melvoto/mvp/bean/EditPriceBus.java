package com.melvoto.mvp.bean;

/**
 * Tells subscribers that a transaction's price or state changed; a sender after sign-in passes
 * whether the change came from a login.
 */
public class EditPriceBus {

    private boolean login;

    public EditPriceBus() {
    }

    public EditPriceBus(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
