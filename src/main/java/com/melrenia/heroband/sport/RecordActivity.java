/*
 * Shows the history of GPS-tracked sport sessions for the uid stored in preferences.
 * loadSportRecords queries GpsSportRecordDao and binds the list through the inner RecordAdapter,
 * then fills the count and total-minutes summary, or shows the empty layout instead. Each row is
 * wrapped in a SlideView, and onSlide keeps at most one row open. Tapping a row sends that
 * record's fields as EXTRA_SPORT_ string extras to a Google or non-Google locus page chosen by
 * useGoogleMap. The start button opens the matching GPS sport page when GPS is enabled, or a
 * dialog asking to enable it. The activity registers with ActivityController in onCreate and
 * removes itself in onDestroy.
 */
package com.melrenia.heroband.sport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrenia.heroband.R;
import com.melrenia.heroband.bean.GpsSportRecord;
import com.melrenia.heroband.bean.MeasureInfo;
import com.melrenia.heroband.bean.SportInfo;
import com.melrenia.heroband.database.GpsSportRecordDao;
import com.melrenia.heroband.settings.MapConfig;
import com.melrenia.heroband.settings.UserSettings;
import com.melrenia.heroband.tables.ActivityController;
import com.melrenia.heroband.tables.FontUtils;
import com.melrenia.heroband.tables.GpsUtils;
import com.melrenia.heroband.tables.LanguageUtil;
import com.melrenia.heroband.tables.LogUtils;
import com.melrenia.heroband.tables.PrefsUtil;
import com.melrenia.heroband.view.DeleteListView;
import com.melrenia.heroband.view.SlideView;

import java.util.List;

/**
 * 运动历史记录
 */
public class RecordActivity extends Activity implements View.OnClickListener, SlideView.OnSlideStateListener {
    /**
     * The row click listener sends this key with the value "IsSport"; the other EXTRA_SPORT_ keys
     * carry that record's fields as strings.
     */
    public static final String EXTRA_IS_SPORT = "IntentIsSport";
    public static final String EXTRA_SPORT_TIME = "IntentSportTime";
    public static final String EXTRA_SPORT_DATE = "IntentSportDate";
    public static final String EXTRA_SPORT_SPEED = "IntentSportSpeed";
    public static final String EXTRA_SPORT_STEP = "IntentSportStep";
    public static final String EXTRA_SPORT_CALORY = "IntentSportCalory";
    public static final String EXTRA_SPORT_DISTANCE = "IntentSportDistance";
    public static final String EXTRA_SPORT_POINT_DATE = "IntentSportPointDate";
    public static final String EXTRA_SPORT_LATLNG_LIST = "IntentSportlatLngList";
    public static int lastSelectedIndex;
    GpsSportRecordDao recordDao;   //数据库Dao
    private DeleteListView recordList;
    private SlideView openSlideView;
    private LinearLayout noDataLayout;
    /**
     * The same list object is given to RecordAdapter, so RecordItemClickListener can use row
     * positions to index it directly.
     */
    private List<GpsSportRecord> gpsRecords;//数据库数据
    private TextView sportTimesText;
    private Context context;
    private UserSettings settings;
    private ActivityController pageManager;
    private TextView titleText;
    private MapConfig mapConfig;
    private TextView sportTimeMinText;
    /**
     * Stays null until loadSportRecords finds at least one record.
     */
    RecordAdapter recordAdapter;
    Handler handler = new RecordHandler(this);

    /**
     * Views must be bound before loadSportRecords writes to them, and the registration made here
     * is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        context = this;
        settings = new UserSettings(context);
        mapConfig = new MapConfig(this);
        pageManager = ActivityController.getInstance();
        pageManager.addActivity(this);
        initViews();
        loadSportRecords();
    }

    /**
     * Only the header back arrow and the start button are wired here; the row click listener is
     * attached in loadSportRecords, and only when records exist.
     */
    private void initViews() {
        recordList = (DeleteListView) findViewById(R.id.list_record);
        noDataLayout = (LinearLayout) this.findViewById(R.id.lin_heart_record_nodata);
        this.findViewById(R.id.public_head_back).setOnClickListener(this);
        findViewById(R.id.sport_start).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.public_head_title);
        titleText.setText(getString(R.string.movement_history));
        sportTimeMinText = (TextView) findViewById(R.id.sport_time_min);
        sportTimesText = (TextView) findViewById(R.id.sport_times);

    }

    /**
     * A missing uid falls back to the empty string. The empty branch writes "0" to both summary
     * views directly, so an empty history shows 0 minutes rather than the 1 that
     * getTotalSportMinutes would return.
     */
    private void loadSportRecords() {
        //从数据库读取历史运动数据
        String uid = PrefsUtil.getString(this, "uid", "");
        recordDao = new GpsSportRecordDao(this);
        gpsRecords = recordDao.queryByUid(uid);
        if (gpsRecords.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            recordList.setVisibility(View.VISIBLE);
            recordAdapter = new RecordAdapter(gpsRecords);
            recordList.setAdapter(recordAdapter);
            recordList.setOnItemClickListener(new RecordItemClickListener(false));
            showSummary(String.valueOf(recordAdapter.getTotalSportMinutes()), String.valueOf(gpsRecords.size()));
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
            sportTimesText.setText("0");
            sportTimeMinText.setText("0");
        }
    }

    void showSummary(String allTime, String size) {
        sportTimeMinText.setText(allTime);
        sportTimesText.setText(size);
    }

    /**
     * A different row still marked open is shrunk first. v then becomes the open row only when it
     * reports SLIDE_STATUS_ON, so a row that closes leaves openSlideView unchanged.
     */
    @Override
    public void onSlide(View v, int status) {
        if (openSlideView != null && openSlideView != v) {
            openSlideView.shrink();
        }

        if (status == SlideView.SLIDE_STATUS_ON) {
            openSlideView = (SlideView) v;
        }

    }

    /**
     * Removes the registration added in onCreate before the platform teardown runs.
     */
    @Override
    protected void onDestroy() {
        pageManager.removeActivity(this);
        super.onDestroy();
    }

    /**
     * After launching the sport page, this page is finished, so pressing back there does not
     * return to this instance.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.public_head_back://返回
                pageManager.finishActivity(this);
                break;
            case R.id.sport_start://开始运动
                if (GpsUtils.isGpsEnabled(this)) {
                    if (useGoogleMap()) {
                        Intent intent = new Intent(RecordActivity.this, GoogleGpsSportActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(RecordActivity.this, GpsSportActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    showGpsDialog();
                }
                break;


        }
    }

    // 弹出未打开GPS的提示框
    private void showGpsDialog() {
        // Yes goes to RecordLocationSettingsListener and No to RecordDismissListener, each built
        // with this activity; the dialog is shown at once.
        new AlertDialog.Builder(this).setTitle(getString(R.string.dialog_prompt)).setMessage(getString(R.string.open_gps))
                .setPositiveButton(getString(R.string.dialog_yes), new RecordLocationSettingsListener(this))
                .setNegativeButton(getString(R.string.dialog_no), new RecordDismissListener(this)).show();
    }

    /**
     * An explicit map-engine choice in MapConfig wins; with none set, Google is used unless
     * LanguageUtil.isChinese reports Chinese. Row clicks use this same rule to pick the locus
     * page.
     */
    boolean useGoogleMap() {
        //如果用户已经设置了地图引擎，优先使用用户设置
        if (mapConfig.isMapEngineSet()) {
            return mapConfig.isGoogleMap();
        } else {
            return !LanguageUtil.isChinese(this);
        }
    }


    /**
     * Converts an h:m:s string to seconds, so "00:25:30" gives 0 + 1500 + 30 = 1530. Strings with
     * fewer than three colon-separated parts count as 0, and a non-numeric part throws
     * NumberFormatException. RecordAdapter.getTotalSportMinutes calls it once per record.
     */
    int parseDurationSeconds(String duration) {
        int sportTime = 0;
        boolean are = sportTimesText.equals("");
        if (are == false) {
            String start[] = duration.split(":");
            if (start.length >= 3) {
                sportTime = Integer.valueOf(start[0]) * 60 * 60 + Integer.valueOf(start[1]) * 60 + Integer.valueOf(start[2]);
            }
        }
        return sportTime;
    }


    /**
     * 列表项点击，跳转到轨迹页面
     */
    private class RecordItemClickListener implements AdapterView.OnItemClickListener {
        private String tempTime;
        private String tempDate;
        private String tempSpeed;
        private Intent intent;
        private boolean flag;

        public RecordItemClickListener(boolean flag) {
            this.flag = flag;
        }


        /**
         * Reads the record at position from the activity's gpsRecords, the same list the adapter
         * shows, and copies its fields into string extras, with the int step_value converted
         * through String.valueOf. It starts the locus page chosen by useGoogleMap, then finishes
         * this page.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String sport_time = gpsRecords.get(position).sport_time;
            String time = gpsRecords.get(position).time;
            String with_speed = gpsRecords.get(position).with_speed;
            int step_value = gpsRecords.get(position).step_value;
            String calories_value = gpsRecords.get(position).calories_value;
            String distance = gpsRecords.get(position).distance;
            String point_data = gpsRecords.get(position).point_data;
            intent = new Intent();
            if (useGoogleMap()) {
                intent.setClass(RecordActivity.this, GoogleLocusActivity.class);
            } else {
                intent.setClass(RecordActivity.this, LocusActivity.class);

            }
            intent.putExtra(EXTRA_IS_SPORT, "IsSport");
            intent.putExtra(EXTRA_SPORT_TIME, sport_time);
            intent.putExtra(EXTRA_SPORT_DATE, time);
            intent.putExtra(EXTRA_SPORT_SPEED, with_speed);
            intent.putExtra(EXTRA_SPORT_STEP, String.valueOf(step_value));
            intent.putExtra(EXTRA_SPORT_CALORY, calories_value);
            intent.putExtra(EXTRA_SPORT_DISTANCE, distance);
            intent.putExtra(EXTRA_SPORT_POINT_DATE, point_data);
            LogUtils.log("传递的距离：", distance);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Caches a row's views on the SlideView tag, so recycled rows skip the findViewById lookups.
     */
    private static class ViewHolder {
        ViewGroup holder;
        TextView dateText;
        TextView caloryText;
        TextView distanceText;
        TextView describeText;
        TextView unitText;
    }

    /**
     * The measure constructor sets measureRecords and isMeasureMode, while the GPS constructor
     * sets only gpsRecords and leaves isMeasureMode false. getCount and getItem follow that mode,
     * but getView and getTotalSportMinutes read gpsRecords.
     */
    class RecordAdapter extends BaseAdapter {
        final RecordActivity activity = RecordActivity.this;
        List<GpsSportRecord> gpsRecords;
        private boolean isMeasureMode;
        private List<MeasureInfo> measureRecords;
        private List<SportInfo> sportInfos;

        public RecordAdapter(List<MeasureInfo> sportInfos, boolean isMeasureMode) {
            this.measureRecords = sportInfos;
            this.isMeasureMode = isMeasureMode;
        }

        public RecordAdapter(List<GpsSportRecord> gpsRecords) {
            this.gpsRecords = gpsRecords;
        }

        @Override
        public int getCount() {
            return isMeasureMode ? measureRecords.size() : gpsRecords.size();
        }

        @Override
        public Object getItem(int position) {
            return isMeasureMode ? measureRecords.get(position) : gpsRecords.get(position);
        }

        /**
         * Parses each sport_time with the outer parseDurationSeconds and sums the seconds, then
         * divides by 60 and adds 1. For example, records of 1530 and 90 seconds give 1620 / 60 =
         * 27, plus 1 = 28; a null or empty list gives 1.
         */
        public int getTotalSportMinutes() {
            int sportTime = 0;
            if (gpsRecords != null && gpsRecords.size() >= 1) {
                for (int i = 0; i < gpsRecords.size(); i++) {
                    System.out.println("运动时间 = i = " + i + "   are = " + gpsRecords.get(i).sport_time);
                    System.out.println("运动时间 = i = " + i + "   Second = " + parseDurationSeconds(gpsRecords.get(i).sport_time));
                    sportTime = sportTime + parseDurationSeconds(gpsRecords.get(i).sport_time);
                }
            }
            sportTime = sportTime / 60 + 1;
            return sportTime;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView as a SlideView when one is given. Otherwise it inflates the item
         * layout, wraps it in a new SlideView, looks up its views once, stores them in a
         * ViewHolder tag and sets the activity as the slide listener.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SlideView slideView = (SlideView) convertView;
            ViewHolder holderView = null;
            if (slideView == null) {
                View itemView = View.inflate(RecordActivity.this, R.layout.measure_sport_record_item, null);
                slideView = new SlideView(RecordActivity.this);
                slideView.setContentView(itemView);
                holderView = new ViewHolder();
                holderView.holder = (ViewGroup) slideView.findViewById(R.id.holder);
                holderView.distanceText = (TextView) slideView.findViewById(R.id.record_dis_heart);
                holderView.caloryText = (TextView) slideView.findViewById(R.id.record_dis_heart_calory);
                holderView.dateText = (TextView) slideView.findViewById(R.id.record_dis_heart_date);
                holderView.describeText = (TextView) slideView.findViewById(R.id.record_dis_heart_describe);
                holderView.unitText = (TextView) slideView.findViewById(R.id.record_dis_heart_unit);
                holderView.distanceText.setTypeface(FontUtils.getTypeface(context));
                holderView.caloryText.setTypeface(FontUtils.getTypeface(context));
                slideView.setOnSlideListener(RecordActivity.this);
                slideView.setTag(holderView);
            } else {
                holderView = (ViewHolder) slideView.getTag();
            }


            GpsSportRecord record = gpsRecords.get(position);
            // Each bound row is attached to its record and shrunk, so a recycled SlideView that
            // was open for another record is not shown open here.
            record.setSlideView(slideView);
            record.getSlideView().shrink();
            // Unit type 1 labels the value with the sport distance unit; any other unit type
            // labels it in miles.
            if (settings.getUnitType() == 1) {
                holderView.unitText.setText(context.getString(R.string.sport_distance_unit));
            } else {
                holderView.unitText.setText(context.getString(R.string.unit_mi));
            }
            // Unit type 1 shows the stored distance with two decimals. Other unit types divide it
            // by 1.61 for miles: "16.1" gives 10. The stored text must parse with Float.parseFloat,
            // so a comma separator throws NumberFormatException.
            if (settings.getUnitType() == 1) {
                holderView.distanceText.setText(LanguageUtil.formatDecimal(2, Float.parseFloat(record.distance)));
            } else {
                holderView.distanceText.setText(LanguageUtil.formatDecimal(2, Float.parseFloat(record.distance) / 1.61F));
            }
            // Calories and the time text are shown exactly as stored, with no conversion.
            holderView.caloryText.setText(record.calories_value);
            holderView.dateText.setText(record.time);
            holderView.describeText.setText(getString(R.string.burn_calories));
            // A new listener is built on every bind with this adapter and the current record, so a
            // recycled row's holder refers to the record now shown in it.
            holderView.holder.setOnClickListener(new RecordSlideDeleteListener(this, record));
            return slideView;
        }

    }
}
