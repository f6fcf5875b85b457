/*
 * Plain data holder with public fields and no behaviour; nothing here fills or checks them.
 */
package com.melrenia.heroband.bean;

/**
 * One chat message as the backend carries it: the sender's name and uid and the text.
 */
public class ChatInfo {
    public String c_from_nme;
    public String c_message;
    public String c_from;
}
