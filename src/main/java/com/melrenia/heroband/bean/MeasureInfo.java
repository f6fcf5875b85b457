package com.melrenia.heroband.bean;

/**
 * A measure record; RecordActivity.RecordAdapter's measure mode lists them.
 */
public class MeasureInfo {
}
