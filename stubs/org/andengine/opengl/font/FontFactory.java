// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/** Makes fonts from .ttf assets (under the asset base path) through Android's Typeface. */
public class FontFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** pColor is packed as alpha, blue, green, red bytes (high to low). */
	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager,
			final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		final Typeface typeface = Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath);
		final int argb = (pColor & 0xFF00FF00) | ((pColor & 0xFF) << 16) | ((pColor >> 16) & 0xFF);
		return new Font(pFontManager, pTexture, typeface, pSize, pAntiAlias, argb);
	}
}
