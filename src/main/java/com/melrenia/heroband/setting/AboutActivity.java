/*
 * Shows the About screen and queries the server for a newer app version. onCreate registers with
 * the shared ActivityController, wires the header and text views, and posts the version request.
 * AboutVersionCallback receives this activity. showUpdate renders whatever version, content and
 * link fields are currently set, so those fields must be filled before it runs.
 */
package com.melrenia.heroband.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrenia.heroband.R;
import com.melrenia.heroband.tables.ActivityController;
import com.melrenia.heroband.tables.GpsUtils;
import com.melrenia.heroband.tables.LanguageUtil;
import com.melrenia.heroband.tables.PrefsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The About screen: asks the server for the latest app version when it opens.
 */
public class AboutActivity extends Activity implements View.OnClickListener {
    /**
     * The activity is registered with this controller in onCreate and removed in onDestroy.
     */
    private ActivityController manager;

    TextView versionText;
    TextView updateStatusText;
    TextView updateContentText;
    /**
     * Read by showUpdate and left unset within this class.
     */
    String latestVersion;
    String downloadLink;
    String updateContentEn;
    String updateContentZh;
    String forceUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        this.manager = ActivityController.getInstance();
        this.manager.register(this);

        this.findViewById(R.id.public_head_back).setOnClickListener(this);
        ((TextView) this.findViewById(R.id.public_head_title)).setText(R.string.about_title);
        versionText = (TextView) this.findViewById(R.id.about_version);
        updateStatusText = (TextView) this.findViewById(R.id.about_update_status);
        updateContentText = (TextView) this.findViewById(R.id.about_update_content);
        // This runs after the views are looked up, so a reply that calls showUpdate finds
        // versionText and the other views already assigned.
        checkVersion();
    }

    private void checkVersion() {
        Map<String, String> params = new HashMap<String, String>();
        // The request carries the stored uid ("" when none) and the installed version name, for
        // the server to compare.
        params.put("uid", PrefsUtil.getString(this, "uid", ""));
        params.put("version", GpsUtils.getVersionName(this));
        new AboutVersionCallback(this, this, null, null).post("app/version", params);
    }

    /**
     * Shows the newer version with its content in the device's language and its download link.
     */
    void showUpdate() {
        versionText.setText(latestVersion);
        updateStatusText.setText(getString(R.string.about_new_version, latestVersion));
        // Only one language's content is shown. Chinese devices get updateContentZh and all others
        // updateContentEn, followed by the link on its own line.
        updateContentText.setText((LanguageUtil.isChinese(this) ? updateContentZh : updateContentEn) + "\n" + downloadLink);
    }

    @Override
    protected void onDestroy() {
        this.manager.removeActivity(this);
        super.onDestroy();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.public_head_back) {
            // The back button only calls the controller's unregister. This class does not call
            // finish() itself.
            this.manager.unregister(this);
        }
    }
}
