/*
 * Holds the logged-in user's id and type in static fields shared by the whole process; setUser
 * replaces both at once, and setUser(null, null) logs out.
 */
package com.meltano.mobile.de.config;

/**
 * The logged-in user. Logged out, the id is null.
 */
public class LoginInfo {
    private static String user_id;
    private static String type;

    public static String getUser_id() {
        return user_id;
    }

    public static String getType() {
        return type;
    }

    public static boolean isLogin() {
        return user_id != null;
    }

    public static void setUser(String userId, String userType) {
        user_id = userId;
        type = userType;
    }
}
