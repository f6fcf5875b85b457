/*
 * Shows the detail page for one sport record. onCreate registers the page with the shared
 * ActivityController and binds the views in initViews. showSportData then reads string extras
 * keyed by NewRecordActivity's EXTRA_ constants and fills the page. The UI-type extra decides
 * which of the step, calorie and distance rows are visible, the sport-type extra picks the header
 * icon, and the start time sets both the time text and the title date. The page leaves the
 * controller in onDestroy, and the back arrow closes it through the controller.
 */
package com.melrenia.heroband.sport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrenia.heroband.R;
import com.melrenia.heroband.settings.UserSettings;
import com.melrenia.heroband.tables.ActivityController;
import com.melrenia.heroband.tables.DateUtils;
import com.melrenia.heroband.tables.LanguageUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NewLocusActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Read only in showSportData, where unit type 1 selects kilometres and any other value selects
	 * miles for the distance row.
	 */
	private UserSettings settings;
	
    private Context context;
	private ActivityController activityController;
	private TextView titleText;		//顶部标题
	private ImageView sportTypeImage;	//运动类型的图片
	
	//运动数据
	private LinearLayout stepLayout;	//栏目的布局,显示还是不显示
	private TextView stepText;	//步数的文字
	private LinearLayout distanceLayout;	//栏目的布局,显示还是不显示
	private TextView distanceText;	//距离的文字
	private TextView distanceUnitText;	//距离的单位
	private LinearLayout kcalLayout;	//栏目的布局,显示还是不显示
	private TextView kcalText;	//热量的文字
	
	private TextView durationText;	//运动时长的文字
	private TextView startTimeText;	//运动开始时间的文字

	
	/**
	 * initViews must run before showSportData, which writes into the fields it binds; the
	 * addActivity call here is paired with removeActivity in onDestroy.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_locus);
		
		this.context = this;
		settings = new UserSettings(context);
		activityController = ActivityController.getInstance();
		activityController.addActivity(this);
		
		initViews();
        showSportData();
	}

	void initViews() {
        findViewById(R.id.public_head_back).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.public_head_title);
        sportTypeImage = (ImageView)findViewById(R.id.new_locus_img_type);
        stepLayout = (LinearLayout)findViewById(R.id.new_locus_lin_step);
        stepText = (TextView)findViewById(R.id.new_locus_text_step);
        distanceLayout = (LinearLayout)findViewById(R.id.new_locus_lin_discance);
        distanceText = (TextView)findViewById(R.id.new_locus_text_discance);
        distanceUnitText = (TextView)findViewById(R.id.new_locus_text_discance_unit);
        kcalLayout = (LinearLayout)findViewById(R.id.new_locus_lin_kcal);
        kcalText = (TextView)findViewById(R.id.new_locus_text_kacal);
        durationText = (TextView)findViewById(R.id.new_locus_text_duration);
        startTimeText = (TextView)findViewById(R.id.new_locus_text_start_time);
    }

	/**
	 * Every extra is optional: a null or empty string leaves the matching view with its layout
	 * text. Unless the UI-type extra is non-empty, nothing is filled at all, not even the icon,
	 * duration or start time.
	 */
	void showSportData() {
        Intent mIntent = getIntent();
        String ui_type = mIntent.getStringExtra(NewRecordActivity.EXTRA_UI_TYPE);   //判断显示的UI类型
        String sport_type = mIntent.getStringExtra(NewRecordActivity.EXTRA_SPORT_TYPE);   //运动的类型
        String step = mIntent.getStringExtra(NewRecordActivity.EXTRA_STEP);   //运动的步数
        String kcal = mIntent.getStringExtra(NewRecordActivity.EXTRA_KCAL);   //运动的热量
        String distance = mIntent.getStringExtra(NewRecordActivity.EXTRA_DISTANCE);   //运动距离
        String duration = mIntent.getStringExtra(NewRecordActivity.EXTRA_DURATION);   //运动时长
        String start_time = mIntent.getStringExtra(NewRecordActivity.EXTRA_START_TIME);   //运动开始的时间

        
        //先隐藏数据显示
        stepLayout.setVisibility(View.GONE);
        kcalLayout.setVisibility(View.GONE);
        distanceLayout.setVisibility(View.GONE);
        
        
        // UI type "0" shows steps, "1" calories, and "2" steps, calories and distance. Any other
        // non-empty value leaves all three rows hidden but still fills the duration and the start
        // time below.
        if(ui_type != null && !ui_type.equals("")){
	        
	      //运动项目图标，0到9是固定的运动模式
	        if(sport_type != null && !sport_type.equals("")){
	        	Drawable drawable = getSportTypeDrawable(context, sport_type);
	        	sportTypeImage.setBackgroundDrawable(drawable);
	        }
	        
	        
	        if(ui_type.equals("0")){
	        	//只显示步数
	        	stepLayout.setVisibility(View.VISIBLE);
	        	
	        	if(step != null && !step.equals("")){
	        		stepText.setText(step);
	        	}
	        } else if(ui_type.equals("1")){
	        	//只显示热量
	        	kcalLayout.setVisibility(View.VISIBLE);
	        	if(kcal != null && !kcal.equals("")){
	        		kcalText.setText(kcal);
	        	}
	        } else if(ui_type.equals("2")){
	        	//显示步数热量距离
	        	stepLayout.setVisibility(View.VISIBLE);
	        	if(step != null && !step.equals("")){
	        		stepText.setText(step);
	        	}
	        	
	        	kcalLayout.setVisibility(View.VISIBLE);
	        	if(kcal != null && !kcal.equals("")){
	        		kcalText.setText(kcal);
	        	}
	        	
	        	distanceLayout.setVisibility(View.VISIBLE);
	        	if(distance != null && !distance.equals("")){
	        		
	        		// The distance arrives as metres text that may use a comma decimal separator.
	        		// It is turned into a dot because Float.valueOf throws NumberFormatException
	        		// on a comma.
	        		String format_distance = distance.replace(",", ".");
	
	        		
	        		String dis = "";
	                if (settings.getUnitType() == 1) {
	                	// Metres become kilometres plus 0.005 before two-decimal formatting:
	                	// "1234.5" gives 1.2345 + 0.005 = 1.2395.
	                	float f = (Float.valueOf(format_distance )/ 1.0f/ 1000.0f+0.005f);
	                	dis = LanguageUtil.formatDecimal(2,f);
	                	distanceUnitText.setText(getString(R.string.sport_distance_unit));
	                }else {
	                	//英制要先转成KM
	                	
	                	float f = (Float.valueOf(format_distance )/ 1.0f/ 1000.0f/1.61f);
	                	// The imperial value divides kilometres by 1.61 with no added offset, so
	                	// "1610" gives 1.0 mile before formatting.
	                	dis = LanguageUtil.formatDecimal(2,f);
	                	distanceUnitText.setText(getString(R.string.unit_mi));
					}
	                
	                // Any comma in the formatted text is replaced with a dot, so the displayed
	                // distance uses a dot whatever separator formatDecimal returned.
	                String dis2 = dis.replace(",", ".");
	                
	                distanceText.setText(dis2);
	        	}
	        	
	        } 
	      
	        //显示运动时长
	        if(duration != null && !duration.equals("")){
	        	durationText.setText(duration);
	        }
	        //显示开始时间
	        if(start_time != null && !start_time.equals("")){
	        	// DateUtils.formatTime formats the timestamp for the time text, while formatDate
	        	// reduces it to yyyy-MM-dd for the page title; start_time must match the pattern
	        	// formatDate parses.
	        	startTimeText.setText(DateUtils.formatTime(start_time));
	        	
	        	titleText.setText(formatDate(start_time));
	        }
        }
    }

	
	@Override
	protected void onDestroy() {
		activityController.removeActivity(this);
		super.onDestroy();
	}

	/**
	 * Only the header back arrow is wired to this listener in initViews; any other id falls
	 * through and does nothing.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.public_head_back://返回
			activityController.finishActivity(this);

			break;
		default:
			break;
		}	
	}

	/**
	 * 获取运动图标
	 * @return
	 */
	Drawable getSportTypeDrawable(Context context ,String sport_type){
		Drawable drawable ;
        Resources resources = context.getResources();
        
        // Icon 0 is loaded first as the default, so a code outside "0" to "9" still returns that
        // icon.
        drawable = resources.getDrawable(R.drawable.icon_new_sport_type_title_0);
       	
       // Matching is exact string equality, so a value such as "01" or " 1" falls back to icon 0.
       if(sport_type.equals("0")){
      	 drawable = resources.getDrawable(R.drawable.icon_new_sport_type_title_0);
        } else if(sport_type.equals("1")){
       	 drawable = resources.getDrawable(R.drawable.icon_new_sport_type_title_1);
        } else if(sport_type.equals("2")){
       	 drawable = resources.getDrawable(R.drawable.icon_new_sport_type_title_2);
        } else if(sport_type.equals("3")){
       	 drawable = resources.getDrawable(R.drawable.icon_new_sport_type_title_3);
        } else if(sport_type.equals("4")){
       	 drawable = resources.getDrawable(R.drawable.icon_new_sport_type_title_4);
        } else if(sport_type.equals("5")){
       	 drawable = resources.getDrawable(R.drawable.icon_new_sport_type_title_5);
        } else if(sport_type.equals("6")){
       	 drawable = resources.getDrawable(R.drawable.icon_new_sport_type_title_6);
        } else if(sport_type.equals("7")){
       	 drawable = resources.getDrawable(R.drawable.icon_new_sport_type_title_7);
        } else if(sport_type.equals("8")){
       	 drawable = resources.getDrawable(R.drawable.icon_new_sport_type_title_8);
        } else if(sport_type.equals("9")){
       	 drawable = resources.getDrawable(R.drawable.icon_new_sport_type_title_9);
        }
       
       return drawable;
   }
	  
	
	 /**
	  * Parses the full yyyy-MM-dd HH:mm:ss timestamp and formats only its date part, using the
	  * default locale for both SimpleDateFormat instances.
	  */
	 public static String formatDate( String date1) {
		 String nowDate = "";
		 
		 SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 
		 Date date = null;
		 try {
			 date = sdf1.parse(date1) ;
		 } catch (ParseException e1) {
			 e1.printStackTrace();
		 }
		 
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		 nowDate = sdf.format(date);
		 
		 return nowDate;
	 }


}
