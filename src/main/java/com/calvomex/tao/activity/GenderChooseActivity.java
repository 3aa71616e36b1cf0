/*
 * Asks the user to pick a gender, stores the choice and opens the main screen. Both options run
 * the same steps in a different order: set the app-wide gender, set the Hawk flag, send it to the
 * server and save it in the local database.
 */
package com.calvomex.tao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.tao.db.DBUtils;
import com.calvomex.tao.net.NetService;
import com.orhanobut.hawk.Hawk;

public class GenderChooseActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gender_choose);
		findViewById(R.id.layout_man).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Gender code 1 for this option, 0 for the women option below.
				TAOApplication.getInstance().gender = 1;
				saveStatus();
				sendRequest("1");
				DBUtils.getInstance().saveGender(1);
				gotoMainPage();
			}
		});
		
		findViewById(R.id.layout_women).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveStatus();
				TAOApplication.getInstance().gender = 0;
				DBUtils.getInstance().saveGender(0);
				sendRequest("0");
				gotoMainPage();
			}
		});
	}

	private void sendRequest(String gender){
		NetService.getInstance().userInfo("gender", gender);
	}
	
	private void gotoMainPage(){
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		// Finishing keeps this screen out of the back stack once the main screen starts.
		finish();
	}
	
	private void saveStatus(){
		// Persists that a choice was made, separately from the gender value itself.
		Hawk.put("chooseGender", true);
	}
}
