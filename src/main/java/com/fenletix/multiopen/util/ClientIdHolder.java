/*
 * Holds the client id and the signed-in user id as shared static strings, empty until something
 * sets them.
 */
package com.fenletix.multiopen.util;

/**
 * 当前设备的客户端id与登录用户id
 */
public class ClientIdHolder {
    public static String clientId = "";
    public static String userId = "";
}
