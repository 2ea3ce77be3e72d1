/*
 * Draws a vertical day-by-day schedule for an activity inside a scroll view. onCreateView reads
 * the trip forms from the static detail entity on ActivityDetailFragment. initView then adds a
 * 50dp spacer, one block per day and a closing spacer. For each day, loadTripFormItem stores the
 * day's date and its list of slots in fields. loadViewOf reads those fields to append top, middle
 * and bottom rows in that order, so the two must run in sequence for the same day.
 */
package com.brivaro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivaro.R;
import com.brivaro.Tools.Utils;
import com.brivaro.beans.response.ExpDetailsData.ActivityDetailEntity;
import com.brivaro.beans.response.ExpDetailsData.ActivityDetailEntity.TripFormsEntity;
import com.brivaro.beans.response.ExpDetailsData.ActivityDetailEntity.TripFormsEntity.EveryTripModelsEntity;

import java.util.ArrayList;
import java.util.List;

public class ActivityScheduleFragment extends Fragment {

	private View activityScheduleFragment;

	ScrollView svContainer;

	ActivityDetailEntity detailEntity;

	/**
	 * Stays an empty list when no detail entity is available, so the schedule then shows only the
	 * two spacers.
	 */
	List<TripFormsEntity> tripForms = new ArrayList<>();
	List<EveryTripModelsEntity> everyTripModels = new ArrayList<>();

	private LinearLayout itemlinearLayout;
	private int tripsize;

	String stripStartTime;
	/**
	 * These constants mirror the case values loadViewOf switches on: 0 is the first slot, 2 the
	 * run of middle slots, 1 the last slot.
	 */
	private static final int START = 0;
	private static final int MIDDLE = 2;
	private static final int END = 1;

	private static final int ONLYSTART = 3;

	private LayoutInflater inflater;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		activityScheduleFragment = inflater.inflate(
				R.layout.activity_schedule_fragment, container, false);

		svContainer = (ScrollView) activityScheduleFragment
				.findViewById(R.id.sv_container);

		// Data must be read before initView, which sizes its loop from tripForms.
		requireData();

		initView();

		return activityScheduleFragment;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	private void initView() {

		LinearLayout toSVContainer = (LinearLayout) inflater.inflate(
				R.layout.linearlayout_vertical_match_wrap, null);
		// 在像该线性布局中添加很多个Item

		LinearLayout spaceLayout = new LinearLayout(getActivity());
		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				Utils.dp2px(getActivity(), 50));
		spaceLayout.setLayoutParams(params);
		toSVContainer.addView(spaceLayout);

		tripsize = tripForms.size();

		for (int i = 0; i < tripsize; i++) {
			// loadTripFormItem replaces itemlinearLayout on each call, so the block must be added
			// here before the next iteration.
			loadTripFormItem(i);
			toSVContainer.addView(itemlinearLayout);
		}

		//底部留白
		LinearLayout spaceLayoutBottom = new LinearLayout(getActivity());
		// The bottom spacer reuses the same 50dp params object as the top one.
		spaceLayoutBottom.setLayoutParams(params);
		toSVContainer.addView(spaceLayoutBottom);

		svContainer.addView(toSVContainer);

	}

	private void loadTripFormItem(int i) {

		itemlinearLayout = (LinearLayout) inflater.inflate(
				R.layout.linearlayout_vertical_match_wrap, null);

		// 取出每天的数据,即每个Item的数据
		TripFormsEntity item = tripForms.get(i);

		// 取出本天的日期
		stripStartTime = item.getTripStartTime();

		// 取出本天的活动信息
		everyTripModels = item.getEveryTripModels();

		int itemSize = everyTripModels.size();

		// A day with zero slots still yields an empty block. The three-slot branch and the larger
		// branch are identical, because loadViewOf(2) loops over every middle index; for example,
		// five slots give top 0, middles 1 to 3 and bottom 4.
		if (everyTripModels.size() != 0) {
			// start, then middle, then end
			if (itemSize == 1) {
				loadViewOf(0);
			} else if (itemSize == 2) {
				loadViewOf(0);
				loadViewOf(1);
			} else if (itemSize == 3) {
				loadViewOf(0);
				loadViewOf(2);
				loadViewOf(1);
			} else {
				loadViewOf(0);
				loadViewOf(2);
				loadViewOf(1);
			}

		}

	}

	private void loadViewOf(int i) {

		switch (i) {
		case 0:
			LinearLayout linearLayout = null;
			// A single slot uses the only-top layout because no bottom row follows it.
			if (everyTripModels.size() == 1) {
				linearLayout = (LinearLayout) inflater.inflate(
						R.layout.item4schedulefragment_onlytop, null);
			} else {
				linearLayout = (LinearLayout) inflater.inflate(
						R.layout.item4schedulefragment_top, null);
			}

			// Assemble Data And build a linear layout
			EveryTripModelsEntity everyTripModelsEntity = everyTripModels
					.get(0);
			String startTime = everyTripModelsEntity.getStartTime();
			String endTime = everyTripModelsEntity.getEndTime();
			String description = everyTripModelsEntity.getDescription();

			// find view
			TextView month = (TextView) linearLayout.findViewById(R.id.month);
			TextView date = (TextView) linearLayout.findViewById(R.id.date);
			TextView activityTime = (TextView) linearLayout
					.findViewById(R.id.activity_time);
			TextView tvDescription = (TextView) linearLayout
					.findViewById(R.id.description);

			// attach value
			month.setText(Utils.parseDate2MM(stripStartTime) + "月");
			// The month (with 月 appended) and this day number both come from the day's start time,
			// not from the slot's own times.
			date.setText(Utils.parseDate2DD(stripStartTime));
			activityTime.setText(startTime + " -- " + endTime);
			tvDescription.setText(description);
			// attach linear layout
			itemlinearLayout.addView(linearLayout);

			break;
		case 1:
			LinearLayout linearLayout2 = (LinearLayout) inflater.inflate(
					R.layout.item4schedulefragment_bottom, null);
			// Always the last slot, so with two slots the rows are index 0 then index 1.
			EveryTripModelsEntity everyTripModelsEntityEND = everyTripModels
					.get(everyTripModels.size() - 1);
			String startTimeEND = everyTripModelsEntityEND.getStartTime();
			String endTimeEND = everyTripModelsEntityEND.getEndTime();
			String descriptionEND = everyTripModelsEntityEND.getDescription();

			TextView activityTime2 = (TextView) linearLayout2
					.findViewById(R.id.activity_time);

			TextView tvDescription2 = (TextView) linearLayout2
					.findViewById(R.id.description);

			// The bottom row shows only the end time, and that text is blanked when the slot has
			// no start time.
			if (startTimeEND == null) {
				endTimeEND = "";
			} else {
				if ((startTimeEND + " -- " + endTimeEND) == null) {
					endTimeEND = "";
				}
			}

			activityTime2.setText(endTimeEND);

			tvDescription2.setText(descriptionEND);

			// attach linear layout
			itemlinearLayout.addView(linearLayout2);

			break;
		case 2:

			// Middle rows cover indices 1 to size minus 2 and show "start -- end"; with fewer than
			// three slots the loop body never runs.
			for (int k = 1; k < everyTripModels.size() - 1; k++) {

				LinearLayout linearLayout1 = (LinearLayout) inflater.inflate(
						R.layout.item4schedulefragment_middle, null);

				EveryTripModelsEntity everyTripModelsEntityMiddle = everyTripModels
						.get(k);
				String startTimeMiddle = everyTripModelsEntityMiddle
						.getStartTime();
				String endTimeMiddle = everyTripModelsEntityMiddle.getEndTime();
				String descriptionMiddle = everyTripModelsEntityMiddle
						.getDescription();
				TextView activityTime1 = (TextView) linearLayout1
						.findViewById(R.id.activity_time);
				TextView tvDescription1 = (TextView) linearLayout1
						.findViewById(R.id.description);

				activityTime1.setText(startTimeMiddle + " -- " + endTimeMiddle);
				tvDescription1.setText(descriptionMiddle);
				// attach linear layout
				itemlinearLayout.addView(linearLayout1);
			}

			break;

		default:
			break;
		}

	}

	private void requireData() {

		// Read from ActivityDetailFragment's static field; if it is null here, tripForms keeps its
		// empty default.
		detailEntity = ActivityDetailFragment.activityDetailEntity;

		if (detailEntity != null) {
			tripForms = detailEntity.getTripForms();
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
