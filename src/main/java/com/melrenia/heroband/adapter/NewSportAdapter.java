/*
 * Feeds a list view the merged sport history. mergeRecords turns GPS records and band records into
 * one list of NewSportInfo, which a caller hands to setData. getView then fills each row's date,
 * duration and kcal text from that list, reusing recycled row views.
 */
package com.melrenia.heroband.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrenia.heroband.R;
import com.melrenia.heroband.bean.DeviceSportRecord;
import com.melrenia.heroband.bean.GpsSportRecord;
import com.melrenia.heroband.bean.NewSportInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The merged sport history: one row per GPS or band record, showing its date, duration and kcal.
 */
public class NewSportAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty so getCount returns 0 before setData. setData swaps in the caller's list
     * reference instead of copying it.
     */
    private List<NewSportInfo> sportInfos = new ArrayList<NewSportInfo>();

    public NewSportAdapter(Context context) {
        this.context = context;
    }

    /** GPS records come first as ui type "100", then the band's records. */
    public static ArrayList<NewSportInfo> mergeRecords(List<GpsSportRecord> gpsRecords, List<DeviceSportRecord> deviceRecords) {
        // Nothing is sorted here: all GPS rows precede all band rows whatever their dates, each
        // block keeping the order it was passed in.
        ArrayList<NewSportInfo> infos = new ArrayList<NewSportInfo>();
        for (GpsSportRecord r : gpsRecords) {
            // GPS records have no sport type, so it is empty. The int step_value becomes text, the
            // start time fills the date slot and sport_time fills the duration slot.
            infos.add(new NewSportInfo("100", "", String.valueOf(r.step_value), r.sport_time, r.time,
                    r.calories_value, r.distance, r.with_speed, r.point_data));
        }
        for (DeviceSportRecord r : deviceRecords) {
            // Band records carry no speed or track, so both slots get empty strings.
            infos.add(new NewSportInfo(r.getDevice_ui_type(), r.getDevice_sport_type(), r.getDevice_step(),
                    r.getDevice_sport_duration(), r.getDevice_date(), r.getDevice_calories(), r.getDevice_distance(), "", ""));
        }
        return infos;
    }

    public void setData(List<NewSportInfo> sportInfos) {
        this.sportInfos = sportInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sportInfos.size();
    }

    @Override
    public NewSportInfo getItem(int position) {
        return sportInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable once setData replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing row view is inflated. All three texts are set on every call, so a
        // recycled row never keeps another record's values.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.new_sport_record_item, null);
        }
        NewSportInfo info = getItem(position);
        ((TextView) convertView.findViewById(R.id.new_sport_item_date)).setText(info.getNew_sport_date());
        ((TextView) convertView.findViewById(R.id.new_sport_item_duration)).setText(info.getNew_sport_sport_duration());
        ((TextView) convertView.findViewById(R.id.new_sport_item_kcal)).setText(info.getNew_sport_calories());
        return convertView;
    }
}
