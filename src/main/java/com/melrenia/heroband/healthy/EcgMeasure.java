package com.melrenia.heroband.healthy;

import android.app.Activity;

public class EcgMeasure extends Activity {
}
