/*
 * Implemented by the game to learn the outcome of the login screen that showLogin opens.
 */
package com.dradevel.sdk.milusdk.interfaces;

public interface OnLoginListener {
    void loginSuccess(LogincallBack logincallback);

    void loginError(LoginErrorMsg errorMsg);
}
