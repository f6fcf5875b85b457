/*
 * Empty package-private class with no members of its own.
 */
package com.melrenia.heroband.service;

class NoOpStub {}
