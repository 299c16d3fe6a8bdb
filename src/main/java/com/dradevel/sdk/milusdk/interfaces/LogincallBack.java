package com.dradevel.sdk.milusdk.interfaces;

/**
 * What the game gets on login, as the server answers it: the account, login time and sign.
 */
public class LogincallBack {
    public String altUsername;
    public String logintime;
    /**
     * Stays null until a login succeeds; Api adds the headers only once it is set.
     */
    public String sign;
}
