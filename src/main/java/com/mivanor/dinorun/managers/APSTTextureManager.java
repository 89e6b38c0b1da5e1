/*
 * Loads PNG images from the app's assets under gfx/ into AndEngine textures. Each image gets its
 * own atlas, sized exactly to that image. Untiled regions for the parallax layers and snow are
 * built once by initializeAndLoadTextures and kept in public fields. Tiled regions are built on
 * demand and cached by file name in a concurrent map, so repeat requests reuse one atlas. Grid
 * sizes live as constants in the nested ImageNames class and are copied into the IMAGES registry
 * by initImagesHashMap, which must run before the one-argument getTiledTextureRegion can find an
 * entry. Cached entries stay until unLoadTextureResource or releaseResources removes them, and
 * neither method reaches the field regions.
 */
package com.mivanor.dinorun.managers;

import android.graphics.BitmapFactory;

import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.utils.APSTLog;
import com.mivanor.dinorun.utils.gos.APSTImage;
import com.mivanor.dinorun.utils.gos.APSTTextureResource;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Holds the activity only to reach its asset manager, its texture manager and the context that the
 * region factory reads assets through. Nothing here chooses a thread, so callers decide where
 * loads and unloads run.
 */
public class APSTTextureManager {

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private APSTMainGameActivity 						mMain;
	/**
	 * Cache of tiled regions keyed by bare file name, such as "dino.png" without the gfx/ prefix.
	 * Entries are added only by loadTileImageFromAssets and removed only by unLoadTextureResource.
	 * Because it is a ConcurrentHashMap, releaseResources can remove entries while walking its
	 * keys without a ConcurrentModificationException.
	 */
	private ConcurrentHashMap<String, APSTTextureResource> 	mTiledImagesHashMap;

	/**
	 * Registry from image file name to its grid of rows and columns. It is filled by
	 * initImagesHashMap and read only by the one-argument getTiledTextureRegion. It holds
	 * metadata, not textures, so filling it loads nothing.
	 */
	private HashMap<String, APSTImage> 					IMAGES        = new HashMap<String, APSTImage>();

	public TiledTextureRegion        					mBunnyTextureRegion;

	/**
	 * Plain regions set by initializeAndLoadTextures. Each stays null before that runs, or if the
	 * load that sets it, or an earlier load in that method, throws. They are not in the tiled
	 * cache, so unloading by name does not touch them.
	 */
	public ITextureRegion mParallaxBackground;
	public ITextureRegion mParallaxGroundLayer;

	public TiledTextureRegion mEasterEggsTextureRegion;
	public ITextureRegion     mSnowTexture;
	public TiledTextureRegion mBGTextureRegion;

	public APSTTextureManager(APSTMainGameActivity pAPSTMainGameActivity) {
		// Every load dereferences this activity for assets and the texture manager, so it must be
		// non-null.
		mMain = pAPSTMainGameActivity;
		mTiledImagesHashMap = new ConcurrentHashMap<String, APSTTextureResource>();
	}

	// ---------------------------------------------
	// PUBLIC METHODS
	// ---------------------------------------------

	public void initializeAndLoadTextures() {
		// One try covers the registry fill and all three loads. An IOException on the background
		// image therefore skips the ground and snow loads and leaves those fields null. The
		// exception is printed and not rethrown, so the caller cannot tell a failure from the
		// return.
		try {
			// The registry is filled first, so tiled lookups by name work after this method
			// returns even when a later load fails.
			initImagesHashMap();

			// BG_PARALLAX and PARALLAX_LAYER_GROUND are also registered in IMAGES as 1 by 1 grids,
			// but this path builds untiled regions that are not cached. Asking
			// getTiledTextureRegion for the same file later reads it again into a second atlas.
			mParallaxBackground = loadITextureRegionFromAssets(ImageNames.BG_PARALLAX);
			mParallaxGroundLayer = loadITextureRegionFromAssets(ImageNames.PARALLAX_LAYER_GROUND);

			mSnowTexture = loadITextureRegionFromAssets(ImageNames.SNOW);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one untiled region that fills a fresh atlas the size of the image at gfx/ plus the
	 * given name. Nothing is cached, so each call makes a new atlas, and the returned region is
	 * not tracked here. A missing asset makes the open call throw, which surfaces as the declared
	 * IOException.
	 */
	public ITextureRegion loadITextureRegionFromAssets(String pTiledImageName) throws IOException {

		BitmapTextureAtlas texture = null;
		ITextureRegion textureRegion = null;

		BitmapFactory.Options opt = new BitmapFactory.Options();
		{
			// Read only the image bounds to size the atlas
			opt.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, decodeStream allocates no pixels and returns null,
			// filling only outWidth and outHeight. The stream is opened solely for that and closed
			// at once, because the factory below opens the asset again by path.
			InputStream imageStream = mMain.getAssets().open(ImageNames.IMAGES_PATH + pTiledImageName);
			BitmapFactory.decodeStream(imageStream, null, opt);
			imageStream.close();
			// The atlas is exactly the image size; for example, an 800 by 480 PNG gives an 800 by
			// 480 atlas. The region placed at 0,0 then covers it completely, leaving no spare
			// space for other images.
			texture = new BitmapTextureAtlas(mMain.getTextureManager(), opt.outWidth, opt.outHeight);

			textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, mMain, ImageNames.IMAGES_PATH + pTiledImageName, 0, 0);
			// Load is called after the region is attached, so the atlas already has its bitmap
			// source when handed to the engine's texture manager.
			texture.load();
		}

		return textureRegion;
	}

	/**
	 * Looks up the grid for a registered name and delegates to the three-argument overload, which
	 * caches by that name, so initImagesHashMap must have run. Example: DINO maps to "dino.png"
	 * with 5 rows and 6 columns. The first call loads a 30-tile region, and later calls return the
	 * same cached one.
	 */
	public TiledTextureRegion getTiledTextureRegion(String pTiledImageName) {
		APSTImage IMAGE = IMAGES.get(pTiledImageName);
		return getTiledTextureRegion(IMAGE.IMAGE_NAME, IMAGE.IMAGE_TILED_ROWS, IMAGE.IMAGE_TILED_COLS);
	}

	public TiledTextureRegion getTiledTextureRegion(String pTiledImageName, int rows, int cols) {
		// A cache hit returns the stored region and ignores rows and cols. The grid given on the
		// first request for a file therefore fixes it for every later request until the file is
		// unloaded.
		APSTTextureResource textureResource = mTiledImagesHashMap.get(pTiledImageName);

		if (textureResource == null) {
			try {
				// Only a cache miss reaches the loader, which also stores the new entry in the
				// map.
				textureResource = loadTileImageFromAssets(pTiledImageName, rows, cols);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Whether it was just loaded or found earlier, the region comes from the resource object
		// held in the cache.
		return textureResource.getTexture();
	}

	/**
	 * Builds a tiled region for the cache. rows and cols arrive in that order, but the factory
	 * takes columns before rows, so the call below passes them swapped.
	 */
	private APSTTextureResource loadTileImageFromAssets(String pTiledImageName, int rows, int cols) throws IOException {

		BitmapTextureAtlas textureAtlas = null;
		TiledTextureRegion textureRegion = null;

		BitmapFactory.Options opt = new BitmapFactory.Options();

		{
			// Same bounds-only decode as in the untiled loader: the atlas is sized from outWidth
			// and outHeight without decoding pixels.
			opt.inJustDecodeBounds = true;
			InputStream imageStream = mMain.getAssets().open(ImageNames.IMAGES_PATH
				+ pTiledImageName);
			BitmapFactory.decodeStream(imageStream, null, opt);
			imageStream.close();
			textureAtlas = new BitmapTextureAtlas(mMain.getTextureManager(), opt.outWidth, opt.outHeight);
			// The factory splits the atlas into cols by rows tiles of equal size. For FLY_BIRD, 5
			// columns and 2 rows over a 500 by 200 image would give ten tiles of 100 by 100.
			textureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(textureAtlas, mMain,
				ImageNames.IMAGES_PATH + pTiledImageName, 0, 0, cols, rows);

			textureAtlas.load();
		}

		// The atlas is kept beside the region so unLoadTextureResource can unload it later.
		APSTTextureResource textureResource = new APSTTextureResource(textureRegion, textureAtlas);
		// The key is the bare name passed in, not the gfx/ path, so unload calls must use the same
		// bare name.
		mTiledImagesHashMap.put(pTiledImageName, textureResource);
		return textureResource;
	}

	/**
	 * Unloads every cached tiled image. Each name is handled in its own try, so an exception on
	 * one image is caught and the loop moves on to the next.
	 */
	public void releaseResources() {
		// The concurrent map's key iterator tolerates the removals that unLoadTextureResource
		// makes during the loop. A plain HashMap here would throw ConcurrentModificationException
		// on the next step.
		for (String image : mTiledImagesHashMap.keySet()) {
			try {
				// The name is logged before the unload, so it appears even for an image whose
				// unload throws.
				APSTLog.i("image unloaded = " + image);
				unLoadTextureResource(image);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Unloads each name in turn; an empty call does nothing. Inside the loop, a single String
	 * argument resolves to the non-varargs overload, because Java tries fixed-arity methods before
	 * varargs ones, so this does not recurse.
	 */
	public void unLoadTextureResource(String... pImageNames) {
		for (String image : pImageNames) {
			unLoadTextureResource(image);
		}
	}

	/**
	 * Names not in the cache, including the untiled field regions, are ignored.
	 */
	public void unLoadTextureResource(String pImageName) {
		APSTTextureResource textureResource = mTiledImagesHashMap.get(pImageName);
		if (textureResource != null) {
			// The entry is removed before the unload. A later getTiledTextureRegion for this name
			// then misses the cache and reloads from assets, instead of returning a region whose
			// texture is unloaded.
			mTiledImagesHashMap.remove(pImageName);
			// Unloads the texture the region points at, then the stored atlas itself.
			textureResource.getTexture().getTexture().unload();
			textureResource.getBitmapTextureAtlas().unload();
		}
	}

	/**
	 * Copies each image's name and grid from ImageNames into IMAGES, keyed by that name. Only the
	 * map is filled; no asset is opened. HashMap.put replaces an existing key, so calling this
	 * again leaves one entry per name.
	 */
	public void initImagesHashMap() {
		APSTImage image;

		// Constructor arguments are name, rows, then columns throughout, whatever suffix the
		// constants carry.
		image = new APSTImage(ImageNames.DISTANCE_NOTIFICATION_BAR, ImageNames.DISTANCE_NOTIFICATION_BAR_TILED_ROWS,
			ImageNames.DISTANCE_NOTIFICATION_BAR_TILED_COLS);
		IMAGES.put(ImageNames.DISTANCE_NOTIFICATION_BAR, image);

		image = new APSTImage(ImageNames.GAME_PAUSED_BG, ImageNames.GAME_PAUSED_BG_TILED_ROWS,
			ImageNames.GAME_PAUSED_BG_TILED_COLS);
		IMAGES.put(ImageNames.GAME_PAUSED_BG, image);

		image = new APSTImage(ImageNames.GAME_OVER_BG, ImageNames.GAME_OVER_BG_TILED_ROWS,
			ImageNames.GAME_OVER_BG_TILED_COLS);
		IMAGES.put(ImageNames.GAME_OVER_BG, image);

		image = new APSTImage(ImageNames.DINO_SKULL, ImageNames.DINO_SKULL_TILED_ROWS,
			ImageNames.DINO_SKULL_TILED_COLS);
		IMAGES.put(ImageNames.DINO_SKULL, image);

		image = new APSTImage(ImageNames.TILE_GAME_OVER, ImageNames.TILE_GAME_OVER_TILED_ROWS,
			ImageNames.TILE_GAME_OVER_TILED_COLS);
		IMAGES.put(ImageNames.TILE_GAME_OVER, image);

		// LARGE_PIT is put again further down with the same values. The second put replaces this
		// entry, so the map still holds one entry for it, with 2 rows and 1 column.
		image = new APSTImage(ImageNames.LARGE_PIT, ImageNames.LARGE_PIT_TILED_ROWS, ImageNames.LARGE_PIT_TILED_COLS);
		IMAGES.put(ImageNames.LARGE_PIT, image);

		image = new APSTImage(ImageNames.BG_PARALLAX, ImageNames.BG_PARALLAX_TILED_ROWS,
			ImageNames.BG_PARALLAX_TILED_COLS);
		IMAGES.put(ImageNames.BG_PARALLAX, image);

		image = new APSTImage(ImageNames.PARALLAX_LAYER_GROUND, ImageNames.PARALLAX_LAYER_GROUND_TILED_ROWS,
			ImageNames.PARALLAX_LAYER_GROUND_TILED_COLS);
		IMAGES.put(ImageNames.PARALLAX_LAYER_GROUND, image);

		image = new APSTImage(ImageNames.FLY_BIRD, ImageNames.FLY_BIRD_TILED_ROWS, ImageNames.FLY_BIRD_TILED_COLS);
		IMAGES.put(ImageNames.FLY_BIRD, image);

		image = new APSTImage(ImageNames.CAVE_MAN_SMOKES, ImageNames.CAVE_MAN_SMOKES_ROWS,
			ImageNames.CAVE_MAN_SMOKES_COLS);
		IMAGES.put(ImageNames.CAVE_MAN_SMOKES, image);

		image = new APSTImage(ImageNames.PROGRESS_BAR, ImageNames.PROGRESS_BAR_ROWS, ImageNames.PROGRESS_BAR_COLS);
		IMAGES.put(ImageNames.PROGRESS_BAR, image);

		image = new APSTImage(ImageNames.PROGRESS_BAR_BORDER, ImageNames.PROGRESS_BAR_BORDER_ROWS,
			ImageNames.PROGRESS_BAR_BORDER_COLS);
		IMAGES.put(ImageNames.PROGRESS_BAR_BORDER, image);

		image = new APSTImage(ImageNames.SUN, ImageNames.SUN_ROWS, ImageNames.SUN_COLS);
		IMAGES.put(ImageNames.SUN, image);

		image = new APSTImage(ImageNames.MAIN_MENU_BG, ImageNames.MAIN_MENU_BG_TILED_ROWS,
			ImageNames.MAIN_MENU_BG_TILED_COLS);
		IMAGES.put(ImageNames.MAIN_MENU_BG, image);

		image = new APSTImage(ImageNames.CLOUDS_SMALL, ImageNames.CLOUDS_SMALL_ROWS, ImageNames.CLOUDS_SMALL_COLS);
		IMAGES.put(ImageNames.CLOUDS_SMALL, image);

		image = new APSTImage(ImageNames.CLOUDS_MEDIUM, ImageNames.CLOUDS_MEDIUM_ROWS, ImageNames.CLOUDS_MEDIUM_COLS);
		IMAGES.put(ImageNames.CLOUDS_MEDIUM, image);

		image = new APSTImage(ImageNames.CLOUDS_LARGE, ImageNames.CLOUDS_LARGE_ROWS, ImageNames.CLOUDS_LARGE_COLS);
		IMAGES.put(ImageNames.CLOUDS_LARGE, image);

		image = new APSTImage(ImageNames.BTN_PLAY, ImageNames.BTN_PLAY_TILED_ROWS, ImageNames.BTN_PLAY_TILED_COLS);
		IMAGES.put(ImageNames.BTN_PLAY, image);

		image = new APSTImage(ImageNames.CAVE_MAN, ImageNames.CAVE_MAN_TILED_ROWS, ImageNames.CAVE_MAN_TILED_COLS);
		IMAGES.put(ImageNames.CAVE_MAN, image);

		image = new APSTImage(ImageNames.JUMP_BUTTON, ImageNames.JUMP_BUTTON_TILED_ROWS,
			ImageNames.JUMP_BUTTON_TILED_COLS);
		IMAGES.put(ImageNames.JUMP_BUTTON, image);

		image = new APSTImage(ImageNames.SLIDE_BUTTON, ImageNames.SLIDE_BUTTON_TILED_ROWS,
			ImageNames.SLIDE_BUTTON_TILED_COLS);
		IMAGES.put(ImageNames.SLIDE_BUTTON, image);

		image = new APSTImage(ImageNames.SMALL_GROUND_ROCKS, ImageNames.SMALL_GROUND_ROCKS_TILED_ROWS,
			ImageNames.SMALL_GROUND_ROCKS_TILED_COLS);
		IMAGES.put(ImageNames.SMALL_GROUND_ROCKS, image);

		image = new APSTImage(ImageNames.HANGING_BUTTON, ImageNames.HANGING_BUTTON_TILED_ROWS,
			ImageNames.HANGING_BUTTON_TILED_COLS);
		IMAGES.put(ImageNames.HANGING_BUTTON, image);

		image = new APSTImage(ImageNames.DINO, ImageNames.DINO_TILED_ROWS, ImageNames.DINO_TILED_COLS);
		IMAGES.put(ImageNames.DINO, image);

		image = new APSTImage(ImageNames.SMALL_SUSPENDED_ROCK, ImageNames.SMALL_SUSPENDED_ROCK_TILED_ROWS,
			ImageNames.SMALL_SUSPENDED_ROCK_TILED_COLS);
		IMAGES.put(ImageNames.SMALL_SUSPENDED_ROCK, image);

		image = new APSTImage(ImageNames.LARGE_GROUND_ROCK, ImageNames.LARGE_GROUND_ROCK_TILED_ROWS,
			ImageNames.LARGE_GROUND_ROCK_TILED_COLS);
		IMAGES.put(ImageNames.LARGE_GROUND_ROCK, image);

		image = new APSTImage(ImageNames.LOG, ImageNames.LOG_TILED_ROWS, ImageNames.LOG_TILED_COLS);
		IMAGES.put(ImageNames.LOG, image);

		image = new APSTImage(ImageNames.LARGE_OIL_SPILL, ImageNames.LARGE_OIL_SPILL_TILED_ROWS,
			ImageNames.LARGE_OIL_SPILL_TILED_COLS);
		IMAGES.put(ImageNames.LARGE_OIL_SPILL, image);

		image = new APSTImage(ImageNames.LARGE_PIT, ImageNames.LARGE_PIT_TILED_ROWS, ImageNames.LARGE_PIT_TILED_COLS);
		IMAGES.put(ImageNames.LARGE_PIT, image);

		// Rows come from EATING_BACKGROUND_TILED_ROWS and columns from EATING_BACKGROUND_COLS;
		// both are 1.
		image = new APSTImage(ImageNames.EATING_BACKGROUND, ImageNames.EATING_BACKGROUND_TILED_ROWS,
			ImageNames.EATING_BACKGROUND_COLS);
		IMAGES.put(ImageNames.EATING_BACKGROUND, image);

		image = new APSTImage(ImageNames.DINO_ROAR, ImageNames.DINO_ROAR_TILED_ROWS,
			ImageNames.DINO_ROAR_TILED_COLS);
		IMAGES.put(ImageNames.DINO_ROAR, image);

		image = new APSTImage(ImageNames.BTN_MUSIC, ImageNames.BTN_MUSIC_ROWS, ImageNames.BTN_MUSIC_COLS);
		IMAGES.put(ImageNames.BTN_MUSIC, image);

		image = new APSTImage(ImageNames.BTN_SOUND, ImageNames.BTN_SOUND_ROWS, ImageNames.BTN_SOUND_COLS);
		IMAGES.put(ImageNames.BTN_SOUND, image);

		image = new APSTImage(ImageNames.MEDIUM_OIL_SPILL, ImageNames.MEDIUM_OIL_SPILL_TILED_ROWS,
			ImageNames.MEDIUM_OIL_SPILL_TILED_COLS);
		IMAGES.put(ImageNames.MEDIUM_OIL_SPILL, image);

		image = new APSTImage(ImageNames.DISTANCE_BG, ImageNames.DISTANCE_BG_ROWS, ImageNames.DISTANCE_BG_COLS);
		IMAGES.put(ImageNames.DISTANCE_BG, image);

		// SNOW is also loaded untiled by initializeAndLoadTextures. Registering it here only adds
		// grid data for the tiled path.
		image = new APSTImage(ImageNames.SNOW, ImageNames.SNOW_TILED_ROWS, ImageNames.SNOW_TILED_COLS);
		IMAGES.put(ImageNames.SNOW, image);

		image = new APSTImage(ImageNames.GIFTS, ImageNames.GIFTS_ROWS, ImageNames.GIFTS_COLS);
		IMAGES.put(ImageNames.GIFTS, image);

		image = new APSTImage(ImageNames.GEM, ImageNames.GEM_ROWS, ImageNames.GEM_COLS);
		IMAGES.put(ImageNames.GEM, image);

		image = new APSTImage(ImageNames.SHIELD, ImageNames.SHIELD_ROWS, ImageNames.SHIELD_COLS);
		IMAGES.put(ImageNames.SHIELD, image);

		image = new APSTImage(ImageNames.BOOST, ImageNames.BOOST_ROWS, ImageNames.BOOST_COLS);
		IMAGES.put(ImageNames.BOOST, image);

		image = new APSTImage(ImageNames.MEGA_BOOST, ImageNames.MEGA_BOOST_ROWS, ImageNames.MEGA_BOOST_COLS);
		IMAGES.put(ImageNames.MEGA_BOOST, image);

		image = new APSTImage(ImageNames.MEGA_BOOST_ICON, ImageNames.MEGA_BOOST_ICON_ROWS,
			ImageNames.MEGA_BOOST_ICON_COLS);
		IMAGES.put(ImageNames.MEGA_BOOST_ICON, image);

		image = new APSTImage(ImageNames.BIRD_MAGNETIC, ImageNames.BIRD_MAGNETIC_ROWS, ImageNames.BIRD_MAGNETIC_COLS);
		IMAGES.put(ImageNames.BIRD_MAGNETIC, image);

		image = new APSTImage(ImageNames.BTN_MAIN, ImageNames.BTN_MAIN_ROWS, ImageNames.BTN_MAIN_COLS);
		IMAGES.put(ImageNames.BTN_MAIN, image);

		image = new APSTImage(ImageNames.BTN_REPLAY, ImageNames.BTN_REPLAY_ROWS, ImageNames.BTN_REPLAY_COLS);
		IMAGES.put(ImageNames.BTN_REPLAY, image);

		image = new APSTImage(ImageNames.IMG_DINO_EAT_1, ImageNames.IMG_DINO_EAT_1_ROWS,
			ImageNames.IMG_DINO_EAT_1_COLS);
		IMAGES.put(ImageNames.IMG_DINO_EAT_1, image);

		image = new APSTImage(ImageNames.IMG_DINO_EAT_2, ImageNames.IMG_DINO_EAT_2_ROWS,
			ImageNames.IMG_DINO_EAT_2_COLS);
		IMAGES.put(ImageNames.IMG_DINO_EAT_2, image);

		image = new APSTImage(ImageNames.IMG_DINO_EAT_3, ImageNames.IMG_DINO_EAT_3_ROWS,
			ImageNames.IMG_DINO_EAT_3_COLS);
		IMAGES.put(ImageNames.IMG_DINO_EAT_3, image);

		image = new APSTImage(ImageNames.IMG_PIT_FALL_1, ImageNames.IMG_PIT_FALL_1_ROWS,
			ImageNames.IMG_PIT_FALL_1_COLS);
		IMAGES.put(ImageNames.IMG_PIT_FALL_1, image);

		image = new APSTImage(ImageNames.IMG_PIT_FALL_2, ImageNames.IMG_PIT_FALL_2_ROWS,
			ImageNames.IMG_PIT_FALL_2_COLS);
		IMAGES.put(ImageNames.IMG_PIT_FALL_2, image);

				image = new APSTImage(ImageNames.SHIELD_ICON, ImageNames.SHIELD_ICON_ROWS,
				ImageNames.SHIELD_ICON_COLS);
		IMAGES.put(ImageNames.SHIELD_ICON, image);
				
		
		image = new APSTImage(ImageNames.GEM_COUNTER, ImageNames.GEM_COUNTER_ROWS,
				ImageNames.GEM_COUNTER_COLS);
		IMAGES.put(ImageNames.GEM_COUNTER, image);


		// 5 rows in 1 column stacks the tiles vertically; a 100 by 250 image would give five tiles
		// of 100 by 50.
		image = new APSTImage(ImageNames.HEALTHBAR, ImageNames.HEALTHBAR_ROWS,
				ImageNames.HEALTHBAR_COLS);
		IMAGES.put(ImageNames.HEALTHBAR, image);
		
	}

	// ---------------------------------------------
	// SUBCLASSES
	// ---------------------------------------------

	public static class ImageNames {

		/**
		 * Prefix joined to every name when opening an asset; for example, DINO opens
		 * "gfx/dino.png". Cache and registry keys leave it off.
		 */
		public static final String IMAGES_PATH = "gfx/";

		/**
		 * Each image has a file name plus column and row counts used to slice it. A 1 by 1 grid
		 * means the whole image is one tile.
		 */
		public static final String GAME_PAUSED_BG                           = "game_paused_bg.png";
		public static final int                               GAME_PAUSED_BG_TILED_COLS          = 1;
		public static final int                               GAME_PAUSED_BG_TILED_ROWS          = 1;

		public static final String GAME_OVER_BG                             = "game_over_bg.png";
		public static final int                               GAME_OVER_BG_TILED_COLS            = 1;
		public static final int                               GAME_OVER_BG_TILED_ROWS            = 1;

		public static final String DINO_SKULL                               = "dino_skull.png";
		/**
		 * 2 by 2 gives four equal tiles, each half the image's width and half its height.
		 */
		public static final int                               DINO_SKULL_TILED_COLS              = 2;
		public static final int                               DINO_SKULL_TILED_ROWS              = 2;

		public static final String TILE_GAME_OVER                             = "tile_game_over.png";
		public static final int                               TILE_GAME_OVER_TILED_COLS          = 1;
		public static final int                               TILE_GAME_OVER_TILED_ROWS          = 1;

		public static final String BG_PARALLAX                              = "bg_2.png";
		public static final int                               BG_PARALLAX_TILED_COLS             = 1;
		public static final int                               BG_PARALLAX_TILED_ROWS             = 1;

		public static final String PARALLAX_LAYER_GROUND                    = "ground_bg.png";
		public static final int                               PARALLAX_LAYER_GROUND_TILED_COLS   = 1;
		public static final int                               PARALLAX_LAYER_GROUND_TILED_ROWS   = 1;

		/**
		 * LARGE_PIT and MEDIUM_PIT name the same file with the same grid, so through the cache
		 * they would share one entry and one atlas.
		 */
		public static final String LARGE_PIT                                = "pit_dynamic.png";
		public static final int                               LARGE_PIT_TILED_COLS               = 1;
		public static final int                               LARGE_PIT_TILED_ROWS               = 2;

		public static final String MEDIUM_PIT                               = "pit_dynamic.png";
		public static final int                               MEDIUM_PIT_TILED_COLS              = 1;
		public static final int                               MEDIUM_PIT_TILED_ROWS              = 2;

		public static final String PIT_FALLING                              = "pitfalling.png";
		public static final int                               PIT_FALLING_COLS                   = 1;
		public static final int                               PIT_FALLING_ROWS                   = 1;

		public static final String FLY_BIRD                                 = "fly_bird.png";
		public static final int                               FLY_BIRD_TILED_COLS                = 5;
		public static final int                               FLY_BIRD_TILED_ROWS                = 2;

		public static final String CAVE_MAN_SMOKES                          = "caveman_smokes.png";
		/**
		 * 4 by 4 gives 16 tiles from one atlas.
		 */
		public static final int                               CAVE_MAN_SMOKES_COLS               = 4;
		public static final int                               CAVE_MAN_SMOKES_ROWS               = 4;

		public static final String PROGRESS_BAR                             = "progress_bar.png";
		public static final int                               PROGRESS_BAR_COLS                  = 1;
		public static final int                               PROGRESS_BAR_ROWS                  = 1;

		public static final String PROGRESS_BAR_BORDER                      = "progress_bar_border.png";
		public static final int                               PROGRESS_BAR_BORDER_COLS           = 1;
		public static final int                               PROGRESS_BAR_BORDER_ROWS           = 1;

		public static final String SUN                                      = "sun.png";
		public static final int                               SUN_COLS                           = 1;
		public static final int                               SUN_ROWS                           = 1;

		public static final String MAIN_MENU_BG                             = "menu_bg.png";
		public static final int                               MAIN_MENU_BG_TILED_COLS            = 1;
		public static final int                               MAIN_MENU_BG_TILED_ROWS            = 1;

		public static final String CLOUDS_SMALL                             = "cloud_small.png";
		public static final int                               CLOUDS_SMALL_COLS                  = 1;
		public static final int                               CLOUDS_SMALL_ROWS                  = 1;

		public static final String CLOUDS_MEDIUM                            = "cloud_medium.png";
		public static final int                               CLOUDS_MEDIUM_COLS                 = 1;
		public static final int                               CLOUDS_MEDIUM_ROWS                 = 1;

		public static final String CLOUDS_LARGE                             = "cloud_large.png";
		public static final int                               CLOUDS_LARGE_COLS                  = 1;
		public static final int                               CLOUDS_LARGE_ROWS                  = 1;

		public static final String BTN_PLAY                                 = "btn_play.png";
		public static final int                               BTN_PLAY_TILED_COLS                = 1;
		public static final int                               BTN_PLAY_TILED_ROWS                = 1;

		public static final String CAVE_MAN                                 = "cave_man_3.png";
		/**
		 * 6 by 6 gives 36 tiles.
		 */
		public static final int                               CAVE_MAN_TILED_COLS                = 6;
		public static final int                               CAVE_MAN_TILED_ROWS                = 6;

		public static final String JUMP_BUTTON                              = "jump.png";
		public static final int                               JUMP_BUTTON_TILED_COLS             = 1;
		public static final int                               JUMP_BUTTON_TILED_ROWS             = 1;

		public static final String SLIDE_BUTTON                             = "slide.png";
		public static final int                               SLIDE_BUTTON_TILED_COLS            = 1;
		public static final int                               SLIDE_BUTTON_TILED_ROWS            = 1;

		public static final String SMALL_GROUND_ROCKS                       = "small_ground_rock.png";
		public static final int                               SMALL_GROUND_ROCKS_TILED_COLS      = 2;
		public static final int                               SMALL_GROUND_ROCKS_TILED_ROWS      = 2;

		public static final String HANGING_BUTTON                           = "hang.png";
		public static final int                               HANGING_BUTTON_TILED_COLS          = 1;
		public static final int                               HANGING_BUTTON_TILED_ROWS          = 1;

		public static final String DINO                                     = "dino.png";
		/**
		 * 6 columns by 5 rows gives 30 tiles.
		 */
		public static final int                               DINO_TILED_COLS                    = 6;
		public static final int                               DINO_TILED_ROWS                    = 5;

		public static final String SMALL_SUSPENDED_ROCK                     = "small_suspended_rock.png";
		public static final int                               SMALL_SUSPENDED_ROCK_TILED_COLS    = 2;
		public static final int                               SMALL_SUSPENDED_ROCK_TILED_ROWS    = 2;

		public static final String LARGE_GROUND_ROCK                        = "large_ground_rock.png";
		public static final int                               LARGE_GROUND_ROCK_TILED_COLS       = 2;
		public static final int                               LARGE_GROUND_ROCK_TILED_ROWS       = 2;

		public static final String LOG                                      = "log.png";
		public static final int                               LOG_TILED_COLS                     = 2;
		public static final int                               LOG_TILED_ROWS                     = 2;

		/**
		 * Both oil spill names are declared before their grids, which follow below.
		 */
		public static final String MEDIUM_OIL_SPILL                         = "medium_oil_spill.png";
		public static final String LARGE_OIL_SPILL                          = "large_oil_spill.png";

		public static final int                               MEDIUM_OIL_SPILL_TILED_COLS        = 1;
		public static final int                               MEDIUM_OIL_SPILL_TILED_ROWS        = 1;

		public static final int                               LARGE_OIL_SPILL_TILED_COLS         = 1;
		public static final int                               LARGE_OIL_SPILL_TILED_ROWS         = 1;

		public static final String EATING_BACKGROUND                        = "eating.png";
		public static final int                               EATING_BACKGROUND_TILED_ROWS       = 1;
		public static final int                               EATING_BACKGROUND_COLS             = 1;

		public static final String DINO_ROAR                                = "dino_roar.png";
		public static final int                               DINO_ROAR_TILED_COLS               = 3;
		public static final int                               DINO_ROAR_TILED_ROWS               = 2;

		public static final String BTN_MUSIC                                = "music.png";
		/**
		 * 2 columns in 1 row gives two tiles side by side, each half the image width.
		 */
		public static final int                               BTN_MUSIC_COLS                     = 2;
		public static final int                               BTN_MUSIC_ROWS                     = 1;

		public static final String BTN_SOUND                                = "sound.png";
		public static final int                               BTN_SOUND_COLS                     = 2;
		public static final int                               BTN_SOUND_ROWS                     = 1;

		public static final String DISTANCE_NOTIFICATION_BAR                = "distance_notification_bar.png";
		public static final int                               DISTANCE_NOTIFICATION_BAR_TILED_COLS = 1;
		public static final int                               DISTANCE_NOTIFICATION_BAR_TILED_ROWS = 1;

		public static final String DISTANCE_BG                              = "distance_bg.png";
		public static final int                               DISTANCE_BG_COLS                   = 1;
		public static final int                               DISTANCE_BG_ROWS                   = 1;

		public static final String GIFTS                                    = "gifts.png";
		/**
		 * 3 columns in 1 row gives three tiles.
		 */
		public static final int                               GIFTS_COLS                         = 3;
		public static final int                               GIFTS_ROWS                         = 1;

		public static final String GEM                                      = "gem.png";
		public static final int                               GEM_COLS                           = 1;
		public static final int                               GEM_ROWS                           = 1;

		public static final String SHIELD                                   = "shield.png";
		public static final int                               SHIELD_COLS                        = 1;
		public static final int                               SHIELD_ROWS                        = 1;

		public static final String BOOST                                    = "boost.png";
		/**
		 * 3 by 2 gives six tiles; MEGA_BOOST uses the same grid.
		 */
		public static final int                               BOOST_COLS                         = 3;
		public static final int                               BOOST_ROWS                         = 2;

		public static final String MEGA_BOOST                               = "mega_boost.png";
		public static final int                               MEGA_BOOST_COLS                    = 3;
		public static final int                               MEGA_BOOST_ROWS                    = 2;

		public static final String MEGA_BOOST_ICON                          = "mega_boost_icon.png";
		public static final int                               MEGA_BOOST_ICON_COLS               = 2;
		public static final int                               MEGA_BOOST_ICON_ROWS               = 1;

		// Magnetic bird background
		public static final String BIRD_MAGNETIC                                 = "bird_magnetic_bg.png";
		public static final int                               BIRD_MAGNETIC_COLS                 = 1;
		public static final int                               BIRD_MAGNETIC_ROWS                 = 1;

		public static final String BTN_MAIN                                 = "btn_main.png";
		public static final int                               BTN_MAIN_COLS                 = 1;
		public static final int                               BTN_MAIN_ROWS                 = 1;

		public static final String BTN_REPLAY                                 = "btn_replay.png";
		public static final int                               BTN_REPLAY_COLS                 = 1;
		public static final int                               BTN_REPLAY_ROWS                 = 1;

		public static final String IMG_DINO_EAT_1                                 = "img_dino_eat_1.png";
		public static final int                               IMG_DINO_EAT_1_COLS                 = 1;
		public static final int                               IMG_DINO_EAT_1_ROWS                 = 1;

		public static final String IMG_DINO_EAT_2                                 = "img_dino_eat_2.png";
		public static final int                               IMG_DINO_EAT_2_COLS                 = 1;
		public static final int                               IMG_DINO_EAT_2_ROWS                 = 1;

		public static final String IMG_DINO_EAT_3                                 = "img_dino_eat_3.png";
		public static final int                               IMG_DINO_EAT_3_COLS                 = 1;
		public static final int                               IMG_DINO_EAT_3_ROWS                 = 1;

		public static final String IMG_PIT_FALL_1                                 = "img_pit_fall_1.png";
		public static final int                               IMG_PIT_FALL_1_COLS                 = 1;
		public static final int                               IMG_PIT_FALL_1_ROWS                 = 1;

		public static final String IMG_PIT_FALL_2                                 = "img_pit_fall_2.png";
		public static final int                               IMG_PIT_FALL_2_COLS                 = 1;
		public static final int                               IMG_PIT_FALL_2_ROWS                 = 1;

		/**
		 * HELP_BG and BG_HELP name the same file, "bg_help.png", with 1 by 1 grids, so through the
		 * cache they resolve to one key.
		 */
		public static final String HELP_BG                                 = "bg_help.png";
		public static final int                               HELP_BG_COLS                 = 1;
		public static final int                               HELP_BG_ROWS                 = 1;
		
		/**
		 * Read untiled by initializeAndLoadTextures, and also registered with a 1 by 1 grid for
		 * the tiled path.
		 */
		public static final String SNOW                                 = "snow.png";
		public static final int                               SNOW_TILED_COLS                 = 1;
		public static final int                               SNOW_TILED_ROWS                 = 1;
		
		public static final String HEALTHBAR                                 = "health_bar.png";
		public static final int                               HEALTHBAR_COLS                 = 1;
		public static final int                               HEALTHBAR_ROWS                 = 5;
		
		

		public static final String BG_HELP                                 = "bg_help.png";
		public static final int                               BG_HELP_TILED_COLS            = 1;
		public static final int                               BG_HELP_TILED_ROWS            = 1;
		
		public static final String SHIELD_ICON = "shield_icon.png";
		/**
		 * 2 columns in 1 row, like the music and sound buttons.
		 */
		public static final int SHIELD_ICON_COLS = 2;
		public static final int SHIELD_ICON_ROWS = 1;
		
		/**
		 * A 1 by 1 grid: the whole image is the only tile of its region.
		 */
		public static final String GEM_COUNTER= "gem_counter.png";
		public static final int GEM_COUNTER_COLS = 1;
		public static final int GEM_COUNTER_ROWS = 1;

		}
}
