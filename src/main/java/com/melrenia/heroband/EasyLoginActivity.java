package com.melrenia.heroband;

import android.app.Activity;

public class EasyLoginActivity extends Activity {
}
