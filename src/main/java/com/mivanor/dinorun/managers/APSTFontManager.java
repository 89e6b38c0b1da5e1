/*
 * Creates and loads the game's text fonts from the fonts/ asset folder. initializeAndLoadFonts
 * must run once before any getter or the public mFont is used, since they hold null until then.
 * Each font gets its own 256×256 texture atlas, and both the atlas and the font are registered
 * with the engine. A failure while reading any file propagates as an exception and leaves the
 * later fonts null.
 */
package com.mivanor.dinorun.managers;

import com.mivanor.dinorun.activities.APSTMainGameActivity;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.color.Color;

/**
 * Manager		: creates and loads the fonts used by the game
 */
public class APSTFontManager {

    private APSTMainGameActivity	    	mMain;

    /**
     * Public and without a getter, unlike the other fonts; it holds red Droid.ttf at size 28.
     */
    public Font mFont;

    private Font mElektraFont;
    private Font mAdTitleFont;
    private Font mComicBookCommandoFont;
    private Font mEarthquakeMFFont;

    private BitmapTextureAtlas mFontTexture;
    private BitmapTextureAtlas mElektraFontTexture;
    private BitmapTextureAtlas mAdTitleFontTexture;
    private BitmapTextureAtlas mComicBookCommandoFontTexture;
    private BitmapTextureAtlas mEarthquakeMFFontTexture;


    public APSTFontManager(APSTMainGameActivity pMain) {
        this.mMain = pMain;
    }

    public void initializeAndLoadFonts() throws Exception{
        // Text
        FontFactory.setAssetBasePath("fonts/");
        this.mElektraFontTexture = new BitmapTextureAtlas(this.mMain.getTextureManager(), 256, 256);
        // Size 24, anti-aliased, white. The atlas is loaded next and then the font, the same
        // three-step order used for every font below.
        this.mElektraFont = FontFactory.createFromAsset(this.mMain.getFontManager(), this.mElektraFontTexture, this.mMain.getAssets(), "ELEKTRA.TTF", 24, true, Color.WHITE_ABGR_PACKED_INT);
        this.mMain.getEngine().getTextureManager().loadTexture(this.mElektraFontTexture);
        this.mMain.getEngine().getFontManager().loadFont(this.mElektraFont);

        this.mAdTitleFontTexture = new BitmapTextureAtlas(this.mMain.getTextureManager(), 256, 256);
        // Reads the same EARTHQUAKEMF.TTF as mEarthquakeMFFont, at size 24 instead of 22, so the
        // two differ only in size.
        this.mAdTitleFont = FontFactory.createFromAsset(this.mMain.getFontManager(), this.mAdTitleFontTexture, this.mMain.getAssets(), "EARTHQUAKEMF.TTF", 24, true, Color.WHITE_ABGR_PACKED_INT);
        this.mMain.getEngine().getTextureManager().loadTexture(this.mAdTitleFontTexture);
        this.mMain.getEngine().getFontManager().loadFont(this.mAdTitleFont);

        this.mFontTexture = new BitmapTextureAtlas(this.mMain.getTextureManager(), 256, 256);

        this.mFont = FontFactory.createFromAsset(this.mMain.getFontManager(), this.mFontTexture, this.mMain.getAssets(), "Droid.ttf", 28, true, Color.RED_ABGR_PACKED_INT);
        this.mMain.getEngine().getTextureManager().loadTexture(this.mFontTexture);
        this.mMain.getEngine().getFontManager().loadFont(this.mFont);


        this.mEarthquakeMFFontTexture = new BitmapTextureAtlas(this.mMain.getTextureManager(), 256, 256);
        this.mEarthquakeMFFont = FontFactory.createFromAsset(this.mMain.getFontManager(), this.mEarthquakeMFFontTexture, this.mMain.getAssets(), "EARTHQUAKEMF.TTF", 22, true, Color.WHITE_ABGR_PACKED_INT);
        this.mMain.getEngine().getTextureManager().loadTexture(this.mEarthquakeMFFontTexture);
        this.mMain.getEngine().getFontManager().loadFont(this.mEarthquakeMFFont);

        this.mComicBookCommandoFontTexture = new BitmapTextureAtlas(this.mMain.getTextureManager(), 256, 256);
        // The smallest font here, at size 18.
        this.mComicBookCommandoFont = FontFactory.createFromAsset(this.mMain.getFontManager(), this.mComicBookCommandoFontTexture, this.mMain.getAssets(), "COMICV3_4.TTF", 18, true, Color.WHITE_ABGR_PACKED_INT);
        this.mMain.getEngine().getTextureManager().loadTexture(this.mComicBookCommandoFontTexture);
        this.mMain.getEngine().getFontManager().loadFont(this.mComicBookCommandoFont);
    }

    public Font getEarthquakeMFFont() {
        return mEarthquakeMFFont;
    }
    public Font getComicBookCommandoFont() {
        return mComicBookCommandoFont;
    }
    public Font getElektraFont() {
        return mElektraFont;
    }
    public Font getAdTitleFont() {
        return mAdTitleFont;
    }

}
