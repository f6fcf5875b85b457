package com.melrenia.heroband.sport;

import android.app.Activity;

public class GoogleGpsSportActivity extends Activity {
}
