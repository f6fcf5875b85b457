/*
 * Lists the user's sport history, combining GPS-tracked sessions with sessions recorded by the
 * band device. loadSportRecords reads both record kinds for the uid stored in preferences and
 * merges them through NewSportAdapter.mergeRecords. It then sorts the merged list newest first
 * with SportDateComparator and binds it, or shows the empty layout. The summary shows the session
 * count and the total minutes from getTotalSportMinutes, which parses each h:m:s duration through
 * parseDurationSeconds. The start button opens a Google or non-Google GPS sport page chosen by
 * useGoogleMap, or first asks the user to enable GPS.
 */
package com.melrenia.heroband.sport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrenia.heroband.R;
import com.melrenia.heroband.adapter.NewSportAdapter;
import com.melrenia.heroband.bean.DeviceSportRecord;
import com.melrenia.heroband.bean.GpsSportRecord;
import com.melrenia.heroband.bean.NewSportInfo;
import com.melrenia.heroband.database.DeviceSportRecordDao;
import com.melrenia.heroband.database.GpsSportRecordDao;
import com.melrenia.heroband.service.ChatService;
import com.melrenia.heroband.settings.MapConfig;
import com.melrenia.heroband.settings.UserSettings;
import com.melrenia.heroband.tables.ActivityController;
import com.melrenia.heroband.tables.DateUtils;
import com.melrenia.heroband.tables.GpsUtils;
import com.melrenia.heroband.tables.LanguageUtil;
import com.melrenia.heroband.tables.PrefsUtil;
import com.melrenia.heroband.view.DeleteListView;
import com.melrenia.heroband.view.SlideView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NewRecordActivity extends Activity implements View.OnClickListener, SlideView.OnSlideStateListener{
	
	private UserSettings settings;
	/**
	 * Created only when there is at least one record, so it stays null for an empty history.
	 */
	NewSportAdapter recordAdapter;
    /**
     * The one row currently slid open, if any; onSlide shrinks it when a different row slides.
     */
    private SlideView openSlideView;
    private LinearLayout noDataLayout;
    private DeleteListView recordList;
    private Handler handler = new NewRecordHandler(this);
    
    private TextView titleText;	//顶部标题
    private TextView countText;	//一共几条
    
    private Context context;
	private ActivityController pageManager;
	
	private TextView sportTimesText;    //一共运动几次
	private TextView sportTimeMinText;  //运动时间
	
	private GpsSportRecordDao recordDao;   //数据库Dao
	private DeviceSportRecordDao deviceRecordDao;
    private List<GpsSportRecord> gpsRecords;//数据库数据
    private List<DeviceSportRecord> deviceRecords;//数据库数据
	
	/**
	 * Sorted in place before the adapter receives it, so adapter positions follow the sorted
	 * order; the count text and getTotalSportMinutes read the same list.
	 */
	private ArrayList<NewSportInfo> sportInfos;   //合并数据
	private MapConfig mapConfig;

	/**
	 * The values are passed as strings such as "2", and NewLocusActivity compares them with
	 * equals.
	 */
	public static final String EXTRA_UI_TYPE = "NewIntentSportUiType";    //显示ui的类型 0 只显示步数 1只显示热量 2显示步数热量和距离
	public static final String EXTRA_SPORT_TYPE = "NewIntentSportSportType";//运动类型
	public static final String EXTRA_STEP = "NewIntentSportStep";//步数
	public static final String EXTRA_KCAL = "NewIntentSportKcal";//热量
	/**
	 * Distance text in metres; NewLocusActivity divides it by 1000 for display.
	 */
	public static final String EXTRA_DISTANCE = "NewIntentSportDiscance";//距离
	public static final String EXTRA_DURATION = "NewIntentSportDuration";//运动时长
	public static final String EXTRA_START_TIME = "NewIntentSportStartTime";//开始时间
	public static int lastSelectedIndex;
	
	
	/**
	 * ChatService is started each time this page is created. Views must be bound before
	 * loadSportRecords writes into them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_record);
		context=this;
		settings = new UserSettings(context);
		mapConfig = new MapConfig(this);
		pageManager=ActivityController.getInstance();
		pageManager.addActivity(this);
		startService(new Intent(this, ChatService.class));
		
		initViews();
		loadSportRecords();
	}
	
	private void initViews() {
		recordList = (DeleteListView) findViewById(R.id.new_record_list);
		noDataLayout=(LinearLayout)this.findViewById(R.id.lin_heart_record_nodata);
		this.findViewById(R.id.public_head_back).setOnClickListener(this);
		findViewById(R.id.sport_start).setOnClickListener(this);
		titleText=(TextView)findViewById(R.id.public_head_title);
		titleText.setText(getString(R.string.movement_history));
		sportTimeMinText=(TextView)findViewById(R.id.sport_time_min);
		sportTimesText=(TextView)findViewById(R.id.sport_times);
		findViewById(R.id.button_sport_ins).setOnClickListener(this);
		countText = (TextView)findViewById(R.id.new_revord_text_count);
        
		/* 设置list每一项的点击事件 */
		recordList.setOnItemClickListener(new NewRecordItemClickListener(this));
	}
	
	/**
	 * A uid missing from preferences falls back to the empty string. Both DAOs are kept in fields
	 * because the button_sport_ins handler reuses deviceRecordDao.
	 */
	private void loadSportRecords() {
		//从数据库读取历史运动数据
		String uid = PrefsUtil.getString(this, "uid", "");
		recordDao=new GpsSportRecordDao(this);
		deviceRecordDao=new DeviceSportRecordDao(this);
		gpsRecords=recordDao.queryByUid(uid);
		deviceRecords=deviceRecordDao.queryByUid(uid);
		sportInfos =  NewSportAdapter.mergeRecords(gpsRecords, deviceRecords);
        
		System.out.println("运动模式数据 = newSportInfoList = size "+sportInfos.size());
        System.out.println("运动模式数据 = newSportInfoList = size "+sportInfos.toString());
        
        // In the empty branch, "0" is written to both summary views directly instead of calling
        // showSummary. An empty history therefore shows 0 minutes, not the 1 that
        // getTotalSportMinutes returns for no records.
        if(sportInfos.size() >0){
            //排序
            Collections.sort(sportInfos, new SportDateComparator());
            
            noDataLayout.setVisibility(View.GONE);
            recordList.setVisibility(View.VISIBLE);
            
            
            recordAdapter = new NewSportAdapter(this);
            recordAdapter.setData(sportInfos);
            recordList.setAdapter(recordAdapter);
            countText.setText(String.valueOf(sportInfos.size()));

        	showSummary(String.valueOf(getTotalSportMinutes()),String.valueOf(sportInfos.size()));
        }else{
            noDataLayout.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
            sportTimesText.setText("0");
            sportTimeMinText.setText("0");
        }  
	}
	
	void showSummary(String allTime,String size){
		sportTimeMinText.setText(allTime);
        sportTimesText.setText(size);
	}
	
	/**
	 * Keeps at most one row open: any other row still recorded as open is shrunk first, whether
	 * the sliding row is now opening or closing.
	 */
	@Override
    public void onSlide(View v, int status) {
        if (openSlideView != null && openSlideView != v) {
        	openSlideView.shrink();
        }

        // Only an open row is recorded, to be shrunk on the next slide of another row.
        if (status == SlideView.SLIDE_STATUS_ON) {
        	openSlideView = (SlideView) v;
        }
        
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.public_head_back://返回
			pageManager.finishActivity(this);
			break;
		// With GPS on, this page is finished after the sport page starts, so pressing back there
		// does not return to this instance.
		case R.id.sport_start://开始运动
			if(GpsUtils.isGpsEnabled(this)){
				if(useGoogleMap()){
					Intent intent = new Intent(NewRecordActivity.this,GoogleGpsSportActivity.class);
	    			startActivity(intent);
	    			finish();
				}else{
					Intent intent = new Intent(NewRecordActivity.this,GpsSportActivity.class);
	    			startActivity(intent);
	    			finish();
				}
        		
			}else{
				showGpsDialog();
			}
			break;
			
		// Inserts one device record with fixed values (sport type "8", UI type "1") for the
		// current uid at the current time. The list and summary are not reloaded here, so the
		// record appears only when loadSportRecords runs on the next creation of this page.
		case R.id.button_sport_ins:
			String uid = PrefsUtil.getString(this, "uid", "");
			deviceRecords=deviceRecordDao.queryByUid(uid);
			
			DeviceSportRecord deviceSportRecord = new DeviceSportRecord();
	
			deviceSportRecord.setUid(uid);
			deviceSportRecord.setDevice_date(DateUtils.getNowDateTime());
			deviceSportRecord.setDevice_sport_duration("103");
			deviceSportRecord.setDevice_step("76234");
			deviceSportRecord.setDevice_calories("75");
			deviceSportRecord.setDevice_distance("60");
			deviceSportRecord.setDevice_hr("80");
			deviceSportRecord.setDevice_sport_type("8");
			deviceSportRecord.setDevice_ui_type("1");
			
			deviceRecordDao.insert(deviceSportRecord);
			
			break;
		
		}			
	}
	
	// 弹出未打开GPS的提示框
    private void showGpsDialog() {
        new AlertDialog.Builder(this).setTitle(getString(R.string.dialog_prompt)).setMessage(getString(R.string.open_gps))
                .setPositiveButton(getString(R.string.dialog_yes), new NewRecordLocationSettingsListener(this))
                .setNegativeButton(getString(R.string.dialog_no), new NewRecordDismissListener(this)).show();
    }
    
    /**
     * An explicit map-engine choice in MapConfig wins. With none set, Google is used for every
     * language that LanguageUtil.isChinese does not report as Chinese.
     */
    boolean useGoogleMap(){
		//如果用户已经设置了地图引擎，优先使用用户设置
		if(mapConfig.isMapEngineSet()){
			return mapConfig.isGoogleMap();
		}else{
			return !LanguageUtil.isChinese(context);
		}
	}
    
    /**
     * Sums each record's duration in seconds, integer-divides by 60, then adds 1, so a partial
     * minute counts up. For example, 3723 seconds gives 62 + 1 = 63, exactly 120 seconds gives 3,
     * and no records give 1.
     */
    public int getTotalSportMinutes(){
        int sportTime = 0;
        
        if(sportInfos != null && sportInfos.size()>=1){
            for(int i=0;i<sportInfos.size();i++){
                System.out.println("运动时间 = i = "+i+"   are = "+sportInfos.get(i).getNew_sport_sport_duration());
                
                System.out.println("运动时间 = i = "+i+"   Second = "+parseDurationSeconds( sportInfos.get(i).getNew_sport_sport_duration()) );
                
                sportTime = sportTime +parseDurationSeconds( sportInfos.get(i).getNew_sport_sport_duration());
            }
            
        } 
        

        sportTime = sportTime/60+1;
        return sportTime;
    }
    
    /**
     * Reads a duration as hours:minutes:seconds, so "01:02:03" gives 3600 + 120 + 3 = 3723. Fewer
     * than three colon-separated parts give 0, parts after the third are ignored, and a
     * non-numeric part throws NumberFormatException.
     */
    int parseDurationSeconds(String duration){
    	int sportTime = 0;
    	boolean are = sportTimesText.equals("");
    	if(are == false){
    		String start[] = duration.split(":");
        	if(start.length >= 3){
        		sportTime = Integer.valueOf(start[0]) *60*60 + Integer.valueOf(start[1]) *60+ Integer.valueOf(start[2]);
        	}
    	}
    	return sportTime;
    }
    

    /* 降序排序 */
    class SportDateComparator implements Comparator<NewSportInfo> {
        @Override
        public int compare(NewSportInfo sportInfo1, NewSportInfo sportInfo2) {
            // Compares the date strings in reverse so larger strings come first; with zero-padded
            // year-first dates this means newest first. Both dates must be non-null, or compareTo
            // throws NullPointerException.
            String date1 = sportInfo1.getNew_sport_date();
            String date2 = sportInfo2.getNew_sport_date();
            return date2.compareTo(date1);
        }
    }
    
	
}
