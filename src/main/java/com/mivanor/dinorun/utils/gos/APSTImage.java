package com.mivanor.dinorun.utils.gos;

/**
 * A class to hold a png file's information
 * 
 */

public class APSTImage {

	/**
	 * Image name in assets
	 */
	final public String IMAGE_NAME;
	/**
	 * Image rows number
	 */
	final public int IMAGE_TILED_ROWS;
	/**
	 * Image columns number
	 */
	final public int IMAGE_TILED_COLS;

	/**
	 * Values are stored as given, with no check on the name or on the row and column counts; zero
	 * or negative counts are kept as passed.
	 */
	public APSTImage(String pImageName, int pImageTiledRows,
			int pImageTiledCols) {
		IMAGE_NAME = pImageName;
		IMAGE_TILED_ROWS = pImageTiledRows;
		IMAGE_TILED_COLS = pImageTiledCols;
	}

}
