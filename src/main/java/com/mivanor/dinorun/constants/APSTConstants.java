package com.mivanor.dinorun.constants;

public class APSTConstants {

	/** The device id, read when the game entities are built; null when the device gives none. */
	public static String imei_Number;

	public static class DRFrames {

		/** Frames of the 6 x 6 cave man sheet: 0-12 run, 13 jump, 20-21 slide, 22-25, 27 and 31-35 other poses. */
		public static class CaveManFramesIndexes {
			/**
			 * Tiles 14-16 and 28-30 fill gaps in the pose list above.
			 */
			public static final int[] JUMPING_DOWN_FRAMES = { 14, 15, 16 };
			public static final int[] HANGING_FRAMES = { 28, 29, 30 };
		}

		/** Frames of the 5 x 2 bird sheet. */
		public static class BirdFrameIndexes {
			/**
			 * Each list takes half of the sheet's 10 tiles.
			 */
			public static final int[] FLYING_FRAMES = { 0, 1, 2, 3, 4 };
			public static final int[] CLASPING_FRAMES = { 5, 6, 7, 8, 9 };
		}
	}
}
