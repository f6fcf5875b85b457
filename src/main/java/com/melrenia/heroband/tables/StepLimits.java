/*
 * Holds the two bounds as compile-time constants.
 */
package com.melrenia.heroband.tables;

/**
 * The step goal range the band takes.
 */
public class StepLimits {
    public static final int MIN_STEPS = 1000;
    public static final int MAX_STEPS = 30000;
}
