/*
 * Takes a user id from one text field, writes it to preferences under "uid" and sets the logged-in
 * flag in UserSettings. It then opens NewRecordActivity and closes itself. An empty id stops at a
 * toast and changes nothing.
 */
package com.melrenia.heroband;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melrenia.heroband.settings.UserSettings;
import com.melrenia.heroband.sport.NewRecordActivity;
import com.melrenia.heroband.tables.PrefsUtil;

/**
 * Stand-in for the sign-in service, which is not rebuilt here: keeps the user id given under
 * "uid" and opens the sport history. No password and no server call.
 */
public class EasyLoginActivity extends Activity implements View.OnClickListener {
    private EditText uidEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_login);
        uidEdit = (EditText) findViewById(R.id.login_uid);
        findViewById(R.id.login_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Trimmed so that input made only of spaces counts as empty, and a typed id with stray
        // spaces is stored without them.
        String uid = uidEdit.getText().toString().trim();
        if (uid.isEmpty()) {
            Toast.makeText(this, R.string.login_uid_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The id is written before NewRecordActivity starts, so it is already in preferences when
        // that screen opens.
        PrefsUtil.putString(this, "uid", uid);
        new UserSettings(this).setLoggedIn(true);
        startActivity(new Intent(this, NewRecordActivity.class));
        // finish removes this screen from the back stack, so Back from the history does not land
        // here again.
        finish();
    }
}
