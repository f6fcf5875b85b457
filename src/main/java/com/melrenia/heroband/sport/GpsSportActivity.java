package com.melrenia.heroband.sport;

import android.app.Activity;

public class GpsSportActivity extends Activity {
}
