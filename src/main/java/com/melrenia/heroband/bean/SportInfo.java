package com.melrenia.heroband.bean;

/**
 * A sport record; RecordActivity.RecordAdapter only names the type.
 */
public class SportInfo {
}
