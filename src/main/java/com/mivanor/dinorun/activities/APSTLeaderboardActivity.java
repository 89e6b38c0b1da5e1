/*
 * Shows a leaderboard ten ranks per page, along with the player's own rank and score. Both are
 * fetched and parsed on separate worker threads started from onCreate, saved into listUsers and
 * mUserOwnScore, and drawn on the main thread through uiHandler. pageNo is the shared cursor: the
 * previous, next and own-score buttons change it and refetch. The next button follows the parser's
 * static isMoreData flag, and a failed list fetch or parse shows an error dialog whose button
 * closes the activity.
 */
package com.mivanor.dinorun.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.altetra.AERActivity;
import com.mivanor.dinorun.constants.APSTConstants;
import com.mivanor.dinorun.thirdpartyintegrations.leaderboard.APSTLeaderBoardCalls;
import com.mivanor.dinorun.thirdpartyintegrations.leaderboard.APSTLeaderboardUser;
import com.mivanor.dinorun.thirdpartyintegrations.leaderboard.APSTLeadersXMLParser;
import com.mivanor.dinorun.thirdpartyintegrations.leaderboard.APSTUserXMLParser;
import com.mivanor.dinorun.utils.APSTLog;
import com.mivanor.dinorun.utils.APSTPopUps;
import com.mivanor.megarunice.R;

import java.util.ArrayList;

public class APSTLeaderboardActivity extends AERActivity implements
		View.OnClickListener {

	private Button btnPrev, btnNext;
	private ScrollView svUserScores;
	private Typeface mLeaderboardFontTypeFace;
	private ArrayList<APSTLeaderboardUser> listUsers;
	private APSTLeaderboardUser mUserOwnScore;
	/**
	 * Zero-based page index; page n covers ranks 10n+1 to 10n+10.
	 */
	private int pageNo=0;
	/**
	 * Replaced by every list fetch; the success callback and the error buttons dismiss whichever
	 * dialog is current.
	 */
	ProgressDialog progressDialog=null;
	
	@Override
	protected View getRootView() {
		return findViewById(R.id.rlt_main);
	}
	
	/**
	 * Created during construction on the main thread, so posted runnables run there.
	 */
	Handler uiHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is logged and the activity closes.
		try {
			setContentView(R.layout.leader_board);

			findViewById(R.id.btnlb_back).setOnClickListener(this);
			setBasicContents();
			// The two fetches run in parallel, so the own score can arrive before or after the
			// list.
			getAndShowLeaderboardDataFromServer( );
			
			getAndShowUserOwnScoreFromServer();

		} catch (Exception e) {
			APSTLog.e("Some Exception occured in loading contents of APSTLeaderboardActivity");
			finish();
		} 
	
	}
	public void setBasicContents()
	{
		btnPrev=(Button) findViewById(R.id.btn_prev);
		btnPrev.setOnClickListener(this);
		btnNext=(Button) findViewById(R.id.btn_next);
		btnNext.setOnClickListener(this);

		// Both buttons stay disabled until showUsersListInScrollView sets them from the loaded
		// page.
		btnPrev.setEnabled(false);
		btnPrev.setBackgroundResource(R.drawable.previousoff);
		btnNext.setEnabled(false);
		btnNext.setBackgroundResource(R.drawable.nexton);
		
		this.svUserScores=(ScrollView) findViewById(R.id.sv_users_scores);
		
		Button btnUserScore = (Button)findViewById(R.id.btn_UserScore);
		// This text stays if the own-score fetch or parse fails.
		btnUserScore.setText("   Your Rank = ---"+"     "+"Your Score = ---   ");
		btnUserScore.setTypeface(mLeaderboardFontTypeFace);
	}

	ProgressDialog mProgressDialog;
	public void getAndShowLeaderboardDataFromServer()
	{
		progressDialog = new ProgressDialog(APSTLeaderboardActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setTitle("Loading!!");
        progressDialog.setIndeterminate(true);
        // Cancelable, so back can dismiss the spinner while the worker keeps running.
        progressDialog.setCancelable(true);
        
        progressDialog.show();

        
	     // Network work runs off the main thread; on failure nothing is posted, and the error
	     // dialog raised inside the fetch handles closing.
	     new Thread() {

	        	public void run() {

	        		boolean isSuccess = getUsersListfromServerAndParse();
	     			if (isSuccess) {
	     				uiHandler.post(new Runnable() {
	     					public void run() {
	     						try {
	     							showUsersListInScrollView();
	     						} catch (Exception e) {
	     							APSTLog.e("Some Exception occured in populating Leaderboard scroll view");
	     						} finally {
	     		 					try {
		     							// Dismissed in finally so the spinner goes away even if
		     							// rendering throws.
		     							progressDialog.dismiss();
		 							} catch (Exception e) {
		 								APSTLog.e("Some exception occured in dismissing progress dialog");
		 							}
	     						}
	     					}
	     				});
	     				
	     			}
	     				
	        	}

	        }.start();
	     
	}
	
	public boolean getUsersListfromServerAndParse()
	{
		boolean result=false;
		// For pageNo 2, fromRank is 21 and toRank is 30.
		int fromRank=(pageNo*10)+1;
		int toRank=fromRank+9;
		
		String xmlUsersList;
		
		try {
			xmlUsersList=APSTLeaderBoardCalls.getUsersList(fromRank,toRank);
		} catch (Exception e) {
			APSTLog.e("Some Exception occured in retrieving leaderboard xml from server");
			// Dialogs must be shown on the UI thread; its button dismisses the spinner and
			// finishes the activity.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					APSTPopUps.showErrorDialog(
							APSTLeaderboardActivity.this,
							"Error occured while connecting to server\nPlease check your internet connection...",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									progressDialog.dismiss();
									finish();
								}
							});
					
				}
			});
			
			// False tells the caller not to post a redraw.
			return result;
		}
		
		try {
			listUsers=APSTLeadersXMLParser.getInstance().parseIntoUsersList(xmlUsersList);
			result=true;
		} catch (Exception e) {
			APSTLog.e("Some Exception occured in parsing userlist xml");
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					APSTPopUps.showErrorDialog(
							APSTLeaderboardActivity.this,
							"Some Error occured\nPlease try again later...",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									progressDialog.dismiss();
									finish();
								}
							});
					
				}
			});
			
		}
		
		return result;
	}
	
	/**
	 * Runs on the main thread; clears the previous page's rows before adding one row per user.
	 */
	public void showUsersListInScrollView() throws Exception
	{
		((LinearLayout) svUserScores.findViewById(R.id.llv_sv_users_scores))
				.removeAllViews();

		// A null or empty list leaves the board empty, but the buttons are still updated below.
		if(listUsers!=null&&!listUsers.isEmpty()) {
		
		for (APSTLeaderboardUser user : listUsers) {

			View view = getLayoutInflater().inflate(
					R.layout.list_item_leader_board, null);

			view.setBackgroundResource(R.drawable.list_item_bg);
			
			TextView tvPosition = (TextView) view
					.findViewById(R.id.tv_position);
			TextView tvName = (TextView) view.findViewById(R.id.tv_username);
			TextView tvScore = (TextView) view.findViewById(R.id.tv_score);
			
			tvPosition.setTypeface( mLeaderboardFontTypeFace);
			tvName.setTypeface( mLeaderboardFontTypeFace);
			tvScore.setTypeface( mLeaderboardFontTypeFace);

			tvPosition.setText(user.getRank()+"");
			tvName.setText(user.getUserName());
			tvScore.setText(user.getScore()+"");

			((LinearLayout) svUserScores
					.findViewById(R.id.llv_sv_users_scores)).addView(view);

		}

		}
		else APSTLog.e("No or empty users list come from server");

		// Previous is only usable past the first page.
		if (pageNo==0) {
			btnPrev.setEnabled(false);
			btnPrev.setBackgroundResource(R.drawable.previousoff);
		}else {
			btnPrev.setEnabled(true);
			btnPrev.setBackgroundResource(R.drawable.previouson);
		}
		
		// Next follows the parser's static isMoreData flag rather than the list size.
		if (APSTLeadersXMLParser.isMoreData) {
			btnNext.setEnabled(true);
			btnNext.setBackgroundResource(R.drawable.nexton);
		}else {
			btnNext.setEnabled(false);
			btnNext.setBackgroundResource(R.drawable.nextoff);
		}

	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btnlb_back:
			this.finish();
			break;

		case R.id.btn_prev:
			// Previous is disabled on page 0, which keeps this from going below zero.
			pageNo--;
			getAndShowLeaderboardDataFromServer( );
			break;
			
		case R.id.btn_next:
			// If the new page fails to load, the error dialog closes the activity.
			pageNo++;
			getAndShowLeaderboardDataFromServer( );
			break;
			

		}

	}
	
	/**
	 * Unlike the list fetch, a failure here only logs, shows no spinner or dialog, and the rank
	 * text keeps its dashes.
	 */
	public void getAndShowUserOwnScoreFromServer()
	{
	 	        	
	     new Thread() {

				@Override
	        	public void run() {

				boolean isSuccess = getAndParseUserScroreFromServer();
	        		
	     			if (isSuccess) {
	     				uiHandler.post(new Runnable() {
	     					public void run() {
	     						try {
	     							showUsersScoreInTextView();
	     						} catch (Exception e) {
	     							APSTLog.e("Some Exception occured in populating Leaderboard scroll view");
	     						}
	     					}
	     				});
	     			}
	     				
	        	}

	        }.start();
	}
	
	public boolean getAndParseUserScroreFromServer()
	{
		boolean result=false;
		
		String xmlUserScore;
		
		try {
			// The player is identified by APSTConstants.imei_Number.
			xmlUserScore=APSTLeaderBoardCalls.getUserScore(APSTConstants.imei_Number);
		} catch (Exception e) {
			APSTLog.e("Some Exception occured in retrieving user score xml from server");
			return result;
		}
		
		try {
			mUserOwnScore=APSTUserXMLParser.getInstance().parseIntoUserBO(xmlUserScore);
			result=true;
		} catch (Exception e) {
			APSTLog.e("Some Exception occured in parsing userOwnScoreXml");
		}
		
		return result;
	}
	
	/**
	 * Runs on the main thread; with no score it returns early, and the button keeps its dashes and
	 * gets no click handler.
	 */
	public void showUsersScoreInTextView() throws Exception
	{
		
		if (mUserOwnScore==null) {
			APSTLog.i("UserScore = null");
			return;
		}else APSTLog.i("User Score = "+mUserOwnScore.getUserName()+", "+mUserOwnScore.getScore()+", "+mUserOwnScore.getRank()+", "+mUserOwnScore.getImeiNo());
		
		Button btnUserScore = (Button)findViewById(R.id.btn_UserScore);
		btnUserScore.setVisibility(View.VISIBLE);
		btnUserScore.setText("   Your Rank = "+mUserOwnScore.getRank()+"     "+"Your Score = "+mUserOwnScore.getScore()+"   ");	
		// Clicking the score jumps the board to the page holding the player's rank.
		btnUserScore.setOnClickListener(new View.OnClickListener() {
			 
				public void onClick(View v) {
					int page=getPageNoWhereUserRanked();
					if (page!=-1) {
						pageNo=page;
						getAndShowLeaderboardDataFromServer();
					}

				}
				
			});
	
	}
	
	/**
	 * Worked examples: rank 25 gives 2 with remainder 5, so page 2 (ranks 21 to 30); rank 30 gives
	 * 3 with remainder 0, so page 2; rank 0 gives -1, which the click handler treats as no page.
	 */
	public int getPageNoWhereUserRanked()
	{
		int page;
		
		if (mUserOwnScore==null) page=-1;
		else {
			
			page=mUserOwnScore.getRank()/10;
			int reminder=mUserOwnScore.getRank()%10;
			if (reminder==0) page--;
		}	
		
		return page;
	}
	
	
}
