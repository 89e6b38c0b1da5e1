package com.mivanor.dinorun.thirdpartyintegrations.leaderboard;

import java.util.ArrayList;

/**
 * The Business Object representing properties of a user who is to be
 * displayed in the leader board.
 */
public class APSTLeaderboardUser {
	/**
	 * Never set by getTestUsers, so the sample users keep a null IMEI.
	 */
	private String mIMEINumber;
	private String mUserName;
	/**
	 * Held as a float, but the XML parsers fill it from getIntValue, so parsed scores are always
	 * whole numbers.
	 */
	private float  mScore;
	/**
	 * The sample data counts ranks from 0; parsed ranks are stored exactly as the server sends
	 * them.
	 */
	private int mRank;
	
	/**
	 * Gets the IMEI number
	 * 
	 * @return mIMEINumber
	 */
	public String getImeiNo() {
		return mIMEINumber;
	}

	/**
	 * Sets the IMEI number
	 * 
	 * @param imeiNo
	 *            Takes a string as argument
	 */
	public void setImeiNo(String imeiNo) {
		mIMEINumber = imeiNo;
	}
	
	/**
	 * Gets the rank of a user
	 * 
	 * @return mRank
	 */
	public int getRank() {
		return mRank;
	}

	/**
	 * Sets the rank of a user
	 * 
	 * @param pRank
	 *            Takes an int as argument
	 */
	public void setRank(int pRank)
	{
		mRank = pRank;
	}
	
	/**
	 * Gets the user name 
	 * 
	 * @return mUserName
	 */
	public String getUserName()
	{
		return mUserName;
	}

	/**
	 * Sets the user name
	 * 
	 * @param pUserName
	 *            Takes a string as argument
	 */
	public void setUserName(String pUserName)
	{
		mUserName = pUserName;
	}
	
	/**
	 * Gets the score of the user
	 * @return mScore
	 */
	public float getScore() 
	{
		return mScore;
	}

	/**
	 * Sets the score of the user
	 * @param pScore
	 */
	public void setScore(float pScore) 
	{
		mScore = pScore;
	}
	
	/** 
	 * Builds a fixed list of sample users.
	 * 
	 * @return the sample users
	 */
	public static ArrayList<APSTLeaderboardUser> getTestUsers()
	{
		// Eighteen users in six groups of three; each group repeats rank 0, 1, 2 with scores 2500,
		// 2000 and 1000.
		ArrayList<APSTLeaderboardUser> listUsers = new ArrayList<APSTLeaderboardUser>();
		APSTLeaderboardUser user = new APSTLeaderboardUser();
		// Ranks restart at 0 for every group, so rank is not unique across the list.
		user.setRank(0) ;
		user.setUserName("Alax") ;
		user.setScore(2500.0f);
		listUsers.add(user);
		
		 // The same variable is reused, but each add stores a new object, so earlier entries are
		 // not overwritten.
		 user = new APSTLeaderboardUser();
		user.setRank(1) ;
		user.setUserName("John") ;
		user.setScore(2000.0f);
		listUsers.add(user);
		
		 user = new APSTLeaderboardUser() ;
		user.setRank(2) ;
		user.setUserName("Tucker") ;
		user.setScore(1000.0f);
		listUsers.add(user);
		
		user = new APSTLeaderboardUser();
		user.setRank(0) ;
		user.setUserName("Kilimanjaro") ;
		user.setScore(2500.0f);
		listUsers.add(user);
		
		 user = new APSTLeaderboardUser();
		user.setRank(1) ;
		user.setUserName("Kevin") ;
		user.setScore(2000.0f);
		listUsers.add(user);
		
		 user = new APSTLeaderboardUser() ;
		user.setRank(2) ;
		user.setUserName("Pieterson") ;
		user.setScore(1000.0f);
		listUsers.add(user);
		
		user = new APSTLeaderboardUser();
		user.setRank(0) ;
		user.setUserName("Slaven") ;
		user.setScore(2500.0f);
		listUsers.add(user);
		
		 user = new APSTLeaderboardUser();
		user.setRank(1) ;
		user.setUserName("Worcestor") ;
		user.setScore(2000.0f);
		listUsers.add(user);
		
		 user = new APSTLeaderboardUser() ;
		user.setRank(2) ;
		user.setUserName("Cambridge") ;
		user.setScore(1000.0f);
		listUsers.add(user);
		
		user = new APSTLeaderboardUser();
		user.setRank(0) ;
		user.setUserName("Virginia") ;
		user.setScore(2500.0f);
		listUsers.add(user);
		
		 user = new APSTLeaderboardUser();
		user.setRank(1) ;
		user.setUserName("Jarsoom") ;
		user.setScore(2000.0f);
		listUsers.add(user);
		
		 user = new APSTLeaderboardUser() ;
		user.setRank(2) ;
		user.setUserName("Alicia") ;
		user.setScore(1000.0f);
		listUsers.add(user);
		
		user = new APSTLeaderboardUser();
		user.setRank(0) ;
		user.setUserName("Michalle") ;
		user.setScore(2500.0f);
		listUsers.add(user);
		
		 user = new APSTLeaderboardUser();
		user.setRank(1) ;
		user.setUserName("Skyler") ;
		user.setScore(2000.0f);
		listUsers.add(user);
		
		 user = new APSTLeaderboardUser() ;
		user.setRank(2) ;
		user.setUserName("ELaine") ;
		user.setScore(1000.0f);
		listUsers.add(user);
		
		user = new APSTLeaderboardUser();
		user.setRank(0) ;
		user.setUserName("Barbara") ;
		user.setScore(2500.0f);
		listUsers.add(user);
		
		 user = new APSTLeaderboardUser();
		user.setRank(1) ;
		user.setUserName("Megan") ;
		user.setScore(2000.0f);
		listUsers.add(user);
		
		 user = new APSTLeaderboardUser() ;
		user.setRank(2) ;
		user.setUserName("Natali Portman") ;
		user.setScore(1000.0f);
		listUsers.add(user);
		
		return listUsers;
	}
}
