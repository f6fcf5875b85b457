/*
 * Opens the detail screen for a tapped sport record: it copies the record's fields into strings,
 * then picks the target activity by the record's UI type and passes the fields as Intent extras.
 */
package com.melrenia.heroband.sport;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melrenia.heroband.bean.NewSportInfo;

/**
 * 进入运动数据的详细页面
 */
class NewRecordItemClickListener implements AdapterView.OnItemClickListener {
    private final NewRecordActivity activity;

    NewRecordItemClickListener(NewRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        System.out.println("点到了");
        // The Intent gets a target only when a branch below calls setClass; if no branch matches,
        // it is never used.
        Intent intent = new Intent();
        NewSportInfo info = activity.recordAdapter.getItem(position);
        String uiType = "";
        String sportType = "";
        String step = "";
        String kcal = "";
        String distance = "";
        String duration = "";
        String startTime = "";
        // Each field is copied only when it is non-null and non-empty; otherwise it stays "", so
        // every extra below is a non-null string.
        if(null!=info.getNew_sport_ui_type()&&!info.getNew_sport_ui_type().equals("")){
            uiType = info.getNew_sport_ui_type();
        }

        if(null!=info.getNew_sport_sport_type()&&!info.getNew_sport_sport_type().equals("")){
            sportType = info.getNew_sport_sport_type();
        }

        if(null!=info.getNew_sport_step()&&!info.getNew_sport_step().equals("")){
            step = info.getNew_sport_step();
        }

        if(null!=info.getNew_sport_sport_duration()&&!info.getNew_sport_sport_duration().equals("")){
            duration = info.getNew_sport_sport_duration();
        }

        if(null!=info.getNew_sport_date()&&!info.getNew_sport_date().equals("")){
            startTime = info.getNew_sport_date();
        }

        if(null!=info.getNew_sport_calories()&&!info.getNew_sport_calories().equals("")){
            kcal = info.getNew_sport_calories();
        }

        if(null!=info.getNew_sport_distance()&&!info.getNew_sport_distance().equals("")){
            distance = info.getNew_sport_distance();
        }

        // UI type "100" opens a map track screen with point data; any value other than "100", "0",
        // "1" or "2", including "", does nothing beyond the log line.
        if (uiType.equals("100")){
            String speed = "";

            String distance2 = "";

            String sportPointData = "";

            if(null!=info.getNew_sport_speed()&&!info.getNew_sport_speed().equals("")){
                speed = info.getNew_sport_speed();
            }

            // distance2 is filled by the same test as distance, so both hold the same value.
            if(null!=info.getNew_sport_distance()&&!info.getNew_sport_distance().equals("")){
                distance2 = info.getNew_sport_distance();
            }

            if(null!=info.getNew_sport_point_data()&&!info.getNew_sport_point_data().equals("")){
                sportPointData = info.getNew_sport_point_data();
            }

            // useGoogleMap decides between the Google map and AMap track screens; both receive the
            // same RecordActivity extras.
            if (activity.useGoogleMap()) {
                intent.setClass(activity, GoogleLocusActivity.class); // 谷歌地图轨迹显示
            } else {
                intent.setClass(activity, LocusActivity.class); // 高德地图轨迹显示
            }
            intent.putExtra(RecordActivity.EXTRA_IS_SPORT, "IsSport");// 表示是从运动进入轨迹显示
            intent.putExtra(RecordActivity.EXTRA_SPORT_TIME, duration);//总时间
            intent.putExtra(RecordActivity.EXTRA_SPORT_DATE, startTime);//开始的时间
            intent.putExtra(RecordActivity.EXTRA_SPORT_SPEED, speed);
            intent.putExtra(RecordActivity.EXTRA_SPORT_STEP, step);
            intent.putExtra(RecordActivity.EXTRA_SPORT_CALORY, kcal);
            intent.putExtra(RecordActivity.EXTRA_SPORT_DISTANCE, distance2);
            // Point data is passed as the raw stored string, or "" when the record had none.
            intent.putExtra(RecordActivity.EXTRA_SPORT_POINT_DATE, sportPointData);
            activity.startActivity(intent);
            // Only this branch finishes the list activity; the ordinary-sport branch below leaves
            // it open underneath.
            activity.finish();



        }else if(uiType.equals("0")||uiType.equals("1")||uiType.equals("2")){ //普通运动
            // This branch uses NewRecordActivity's extra keys and is the only one that sends the
            // sport type, so NewLocusActivity has to read those keys.
            intent.setClass(activity, NewLocusActivity.class);
            intent.putExtra(NewRecordActivity.EXTRA_UI_TYPE, uiType);//运动类型
            intent.putExtra(NewRecordActivity.EXTRA_SPORT_TYPE, sportType);
            intent.putExtra(NewRecordActivity.EXTRA_STEP, step);
            intent.putExtra(NewRecordActivity.EXTRA_KCAL, kcal);
            intent.putExtra(NewRecordActivity.EXTRA_DISTANCE, distance);
            intent.putExtra(NewRecordActivity.EXTRA_DURATION, duration);//总时间
            intent.putExtra(NewRecordActivity.EXTRA_START_TIME, startTime);//开始时间
            activity.startActivity(intent);
        }
    }
}
