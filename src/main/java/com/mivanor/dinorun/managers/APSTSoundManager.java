package com.mivanor.dinorun.managers;

import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.utils.APSTLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;

/**
*This class consists all the settings for all the sounds and musics
*
*
*/
public class APSTSoundManager {

	//Main Activity class Reference
	private APSTMainGameActivity mMain;
	
	//Sound Manager
	private SoundManager mSoundManager;
	//Music Manager
	private MusicManager mMusicManager;

	//Hash map to store and retrieve all sounds
	private ConcurrentHashMap<String, Sound> mSoundsHashMap;
	//Hash map to store and retrieve all musics
	private ConcurrentHashMap<String, Music> mMusicHashMap;
	//Musics that the last pauseAllMusic paused, the ones resumeAllMusic resumes
	private ArrayList<Music> mPausedMusics = new ArrayList<Music>();
	
	//Sound settings
	private boolean isSoundEnabled, isMusicEnabled;
	
		
	/**
	 * Constructor
	 * @param pMain - Main Activity Class Reference
	 */
	public APSTSoundManager(APSTMainGameActivity pMain)
	{
		mMain =pMain;
		mSoundsHashMap = new ConcurrentHashMap<String, Sound>();
		mMusicHashMap = new ConcurrentHashMap<String, Music>();
		// Both settings are read once here. The setters write later changes back to preferences.
		isSoundEnabled =mMain.getSharedPreferencesManagerAPST().getSFXSoundsStatus();
		isMusicEnabled =mMain.getSharedPreferencesManagerAPST().getBackGroundMusicStatus();	
		
	}
	
	
	/**
	 * This method is to initialize all Music and sounds 
	 */
	public void initializeAndLoadMusicsAndSounds()
	{
		initializeAndLoadMusics();
		initializeAndLoadSounds();
	}
	/**
	 * This method is to initialize all Music  
	 */
	private void initializeAndLoadMusics()
	{
		mMusicManager=mMain.getMusicManager();
		try {
			// An IOException here skips every file after the failing one. Music has no lazy load,
			// so a skipped track stays absent and playMusic does nothing for it.
			loadMusic(MusicFileNames.MAIN_MENU_SOUND);
			loadMusic(MusicFileNames.GAME_PLAY);
			
		} catch (final IOException e) {
			APSTLog.e(e);
		}
	}
	/**
	 * This method is to initialize all Sounds 
	 */
	private void initializeAndLoadSounds()
	{
		mSoundManager=mMain.getSoundManager();
		try {
			// An IOException stops the rest of this list. Skipped sounds are still loaded later by
			// playSound on first use.
			loadSound(SoundFileNames.EATING_SOUND);
			loadSound(SoundFileNames.FALLING_PIT_SOUND);
			loadSound(SoundFileNames.HRDL_BREAKING_SOUND);
			loadSound(SoundFileNames.OILSPILL_SOUND);
			loadSound(SoundFileNames.ROARING_SOUND);
			loadSound(SoundFileNames.GAME_OVER);
			loadSound(SoundFileNames.GEM_COLLECTION);
			
		} catch (final IOException e) {
			APSTLog.e(e);
		}
	}
	/**
	 * This method is to load one music at time
	 * @param pMusicFileName - this is for music file name (check MusicFileNames class)
	 * @throws IOException
	 */
	private void loadMusic(String pMusicFileName) throws IOException
	{
		Music music = mMusicHashMap.get(pMusicFileName);
		// The asset path is the folder plus the file name, for example "mfx/mainmenu.mp3". The new
		// object replaces any earlier entry stored under the same name.
		music = MusicFactory.createMusicFromAsset(mMusicManager, mMain, SoundManagerSettings.MUSIC_PATH+pMusicFileName);
		music.setLooping(SoundManagerSettings.MUSIC_LOOPING);
		music.setVolume(SoundManagerSettings.MUSIC_VOLUME);
		mMusicHashMap.put(pMusicFileName, music);
	}
	/**
	 * This method is to load Sound at a time
	 * @param pSoundFileName - this is for sound file name check SoundFileNames class
	 * @throws IOException
	 */
	private void loadSound(String pSoundFileName) throws IOException
	{
		Sound sound = mSoundsHashMap.get(pSoundFileName);
		// Sounds are read from the same asset folder as music, for example "mfx/" +
		// "game_over.wav" gives "mfx/game_over.wav".
		sound = SoundFactory.createSoundFromAsset(mSoundManager, mMain, SoundManagerSettings.MUSIC_PATH+pSoundFileName);
		sound.setLooping(SoundManagerSettings.SOUND_LOOPING);
		sound.setVolume(SoundManagerSettings.SOUND_VOLUME);
		mSoundsHashMap.put(pSoundFileName, sound);
	}
	/**
	 * This method is to get Music at a time
	 * @param pMusicFileName - this is for music file name check MusicFileNames
	 * @return - music object
	 * @throws IOException
	 */
	public Music getMusic(final String pMusicFileName) throws IOException {
		return mMusicHashMap.get(pMusicFileName);
	}
	/**
	 *This method is to get Sound at a time 
	 * @param pSoundFileName - this is for sound file name check SoundFileNames
	 * @return - sound object
	 * @throws IOException
	 */
	public Sound getSound(final String pSoundFileName) throws IOException {
		return mSoundsHashMap.get(pSoundFileName);
	}
	/**
	 * This method is to play  sound
	 * @param pSoundFileName - this is for sound file name 
	 */
	public void playSound(String pSoundFileName)
	{
		// When sound is disabled, nothing is loaded either, so lazy loading waits until sound is
		// enabled.
		if(isSoundEnabled)
		{
			Sound sound = mSoundsHashMap.get(pSoundFileName);
			
			if(sound==null)
			{
				try
				{
					// A name that was not preloaded is loaded on its first play. If that load
					// fails, the map still has no entry, so sound stays null and nothing plays.
					loadSound(pSoundFileName);
				}catch(IOException e)
				{
					
				}
				sound = mSoundsHashMap.get(pSoundFileName);
			}
			
			if(sound!=null)
			{
				try
				{
				sound.play();
				}catch(Exception e)
				{
				}
			}
		}
	}
	/**
	 * This method is to play  music
	 * @param pMusicFileName - this is for music file name 
	 */
	public void playMusic(String pMusicFileName)
	{
		Music music = mMusicHashMap.get(pMusicFileName);
		
		// The music flag is checked when starting or resuming playback. The pause methods ignore
		// it.
		if(isMusicEnabled)
		{
			if(music!=null)
			{
				// Skipping play while the track is already playing keeps a looping track from
				// restarting.
				if(!music.isPlaying())
				{
					try
					{
						music.play();
					}catch(Exception e)
					{
					}
				}
			}
		}
	}
	/**
	 * This method is to pause sound
	 * @param pSoundFileName - this is for sound file name
	 */
	public void pauseSound(String pSoundFileName)
	{
		Sound sound = mSoundsHashMap.get(pSoundFileName);
			
		if(sound!=null)
		{
			try
			{
				sound.pause();
			}catch(Exception e)
			{
			}
			
		}
	}
	/**
	 * This method is to pause music
	 * @param pMusicFileName - this is for music file name
	 */
	public void pauseMusic(String pMusicFileName)
	{
		Music music = mMusicHashMap.get(pMusicFileName);
				
		if(music!=null)
		{
			if(music.isPlaying())
			{
				try
				{
					music.pause();
				}catch(Exception e)
				{
				}
			}
			
		}
	}
	/**
	 * This method is to resume sound that was paused previously 
	 * @param pSoundFileName - this is for sound file name
	 */
	public void resumeSound(String pSoundFileName)
	{
		Sound sound = mSoundsHashMap.get(pSoundFileName);
			
		if(sound!=null)
		{
			try
			{
				sound.resume();
			}catch(Exception e)
			{
			}
			
		}
	}
	/**
	 * This method is to resume Music that was paused previously
	 * @param pMusicFileName - this is for music file name
	 */
	public void resumeMusic(String pMusicFileName)
	{
		Music music = mMusicHashMap.get(pMusicFileName);
				
		if(music!=null)
		{
			// Resume is called only when music is enabled and the track is not playing, so a
			// running track is left alone.
			if(isMusicEnabled && !music.isPlaying())
			{
				try
				{
					music.resume();
				}catch(Exception e)
				{
				}
			}
			
		}
	}
	/**
	 * This method is to pause all sounds
	 */
	public void pauseAllSounds()
	{
		for(Map.Entry<String, Sound>  sound : mSoundsHashMap.entrySet())
		{
			try
			{
				if(sound.getValue()!=null)
				{
					sound.getValue().pause();
				}
			}catch(Exception e)
			{
				
			} 
			
		}
	}
	/**
	 * This method is to pause all the Music
	 */
	public void pauseAllMusic()
	{
		mPausedMusics.clear();
		for(Map.Entry<String, Music>  music : mMusicHashMap.entrySet())
		{
			try
			{
				if(music.getValue()!=null)
				{
					if(music.getValue().isPlaying())
					{
						music.getValue().pause();
						mPausedMusics.add(music.getValue());
					}
				}
			}catch(Exception e)
			{
				
			} 
		}
	}
	/**
	 * This method is resume All sounds at a time
	 */
	public void resumeAllSounds()
	{
		for(Map.Entry<String, Sound>  sound : mSoundsHashMap.entrySet())
		{
			try
			{
				// ConcurrentHashMap never holds null values, so getValue is not null here.
				// Failures are swallowed per entry so one sound cannot stop the others from
				// resuming.
				sound.getValue().resume();
			}catch(Exception e)
			{
				
			} 
			
		}
	}
	/**
	 * This method is to resume All Musics at a time
	 */
	public void resumeAllMusic()
	{
		for(Map.Entry<String, Music>  music : mMusicHashMap.entrySet())
		{
			try
			{
				// Only the tracks that pauseAllMusic paused are resumed, and only with music enabled.
				if(isMusicEnabled && mPausedMusics.contains(music.getValue()))
				{
					music.getValue().resume();
				}
			}catch(Exception e)
			{
				
			} 
			
		}
	}
	/**
	 * This method is to release sound resources 
	 */
	public void releaseSoundResources()
	{
		for(Map.Entry<String, Sound>  sound : mSoundsHashMap.entrySet())
		{
			try
			{
				sound.getValue().stop();
				sound.getValue().release();
				// Removing while iterating works because ConcurrentHashMap iterators are weakly
				// consistent and never throw ConcurrentModificationException. If stop or release
				// throws, the remove is skipped and that entry stays in the map.
				mSoundsHashMap.remove(sound.getKey());
			}catch(Exception e)
			{
				
			} 
			
		}
	}
	/**
	 *  This method is to release music resources 
	 */
	public void releaseMusicResources()
	{
		for(Map.Entry<String, Music>  music : mMusicHashMap.entrySet())
		{
			try
			{
				music.getValue().stop();
				music.getValue().release();
				// Same pattern as for sounds: an entry is removed only after stop and release both
				// succeed, and removal during iteration is allowed by ConcurrentHashMap.
				mMusicHashMap.remove(music.getKey());
			}catch(Exception e)
			{
				
			} 
			
		}
	}
	
	
	/**
	 * This method is to check whether sound is enabled or not 
	 * @return - true if sound is enabled
	 */
	public boolean isSoundEnabled() {
		return isSoundEnabled;
	}
	/**
	 * This method is to set the sound enabled or disabled
	 * @param isSoundEnabled - this is boolean true means sound is enabled false means disabled
	 */
	public void setSoundEnabled(boolean isSoundEnabled) {
		// This affects only later playSound calls. Sounds already playing are not stopped.
		this.isSoundEnabled = isSoundEnabled;
		mMain.getSharedPreferencesManagerAPST().setSFXSoundsStatus(isSoundEnabled);
	}
	/**
	 * This method is to check in music is enabled or disabled
	 * @return - true if music is enabled
	 */
	public boolean isMusicEnabled() {
		return isMusicEnabled;
	}
	/**
	 * This method is to set music enabled or disabled
	 * @param isMusicEnabled - this is boolean true means music is enabled false means disabled
	 */
	public void setMusicEnabled(boolean isMusicEnabled) {
		// Disabling does not pause music that is already playing. The caller has to call
		// pauseMusic for that.
		this.isMusicEnabled = isMusicEnabled;
		mMain.getSharedPreferencesManagerAPST().setBackGroundMusicStatus(isMusicEnabled);
	}
	
	/**
	 * Class of Music File Names
	 *
	 */
	public static class MusicFileNames
	{
		public static final String MAIN_MENU_SOUND="mainmenu.mp3";
		public static final String GAME_PLAY="game_play.mp3";
		
	}
	
	public static class SoundFileNames
	{
		public static final String EATING_SOUND="eating_sound.mp3";
		public static final String FALLING_PIT_SOUND="falling_pit_sound.mp3";
		public static final String HRDL_BREAKING_SOUND="hrdl_breaking_sound.mp3";
		public static final String OILSPILL_SOUND="oilspill_sound.mp3";
		public static final String ROARING_SOUND="roaring_sound.mp3";
		public static final String GAME_OVER="game_over.wav";
		public static final String GEM_COLLECTION="gem_collection.mp3";
	}
	
	/**
	 * Class of sound Constant Settings
	 *
	 */
	public static class SoundManagerSettings
	{
		public static final String MUSIC_PATH="mfx/";
		public static final float MUSIC_VOLUME=0.6f;
		/**
		 * Music loops until paused or stopped, while sounds below play once per call.
		 */
		public static final boolean MUSIC_LOOPING=true;
		public static final float SOUND_VOLUME=0.6f;
		public static final boolean SOUND_LOOPING=false;
	}
	
	
}
