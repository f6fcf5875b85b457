package com.melrenia.heroband.sport;

import android.app.Activity;

public class LocusActivity extends Activity {
}
