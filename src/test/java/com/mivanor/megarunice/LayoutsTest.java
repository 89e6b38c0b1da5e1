/*
 * Checks under Robolectric that several app layouts hold each view id their screens look up, with
 * the view class expected for it. The single test hands layout ids and alternating id/class pairs
 * to check, which inflates the layout, looks each id up and returns the root so nested views can
 * be checked afterwards.
 */
package com.mivanor.megarunice;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The layouts of the screens that no screen test opens yet: each view their code looks up, of the type it casts to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	@Test
	public void eachLayoutHoldsTheViewsItsCodeLooksUp() {
		// A View.class entry only proves the id is present in the layout, since any found view
		// passes.
		View board = check(R.layout.leader_board, R.id.rlt_main, View.class, R.id.btnlb_back, View.class,
				R.id.btn_prev, Button.class, R.id.btn_next, Button.class, R.id.sv_users_scores, ScrollView.class,
				R.id.btn_UserScore, Button.class);
		// Searching inside the ScrollView means the LinearLayout must be its descendant, not just
		// somewhere in the layout.
		assertTrue(board.findViewById(R.id.sv_users_scores).findViewById(R.id.llv_sv_users_scores) instanceof LinearLayout);
		check(R.layout.list_item_leader_board, R.id.tv_position, TextView.class, R.id.tv_username, TextView.class,
				R.id.tv_score, TextView.class);
		check(R.layout.buy_gems, R.id.rlt_main, View.class, R.id.screen_main, View.class, R.id.screen_wait, View.class,
				R.id.btn_back, Button.class, R.id.btnPackage1, Button.class, R.id.btnPackage2, Button.class,
				R.id.btnPackage3, Button.class, R.id.btnPackage4, Button.class, R.id.btnPackage5, Button.class,
				R.id.btnPackage6, Button.class);
		check(R.layout.custom_dialog, R.id.text, TextView.class, R.id.image, ImageView.class, R.id.btnYes, Button.class,
				R.id.btnNo, Button.class);
		check(R.layout.store_layout, R.id.tvcurrentgems, TextView.class, R.id.btnGetMoreGame, View.class,
				R.id.btnback, View.class, R.id.BtnHangOut, View.class, R.id.BtnBoost, View.class, R.id.Btninvisible,
				View.class, R.id.BtnMagnet, View.class, R.id.BtnMegaBoost, View.class, R.id.BtnSheild, View.class,
				R.id.pb_HangOut, ProgressBar.class, R.id.pb_Boost, ProgressBar.class, R.id.pb_invisible,
				ProgressBar.class, R.id.pb_Magnet, ProgressBar.class, R.id.tvscorehangout, TextView.class,
				R.id.tvscoreboost, TextView.class, R.id.tvscoreinvisible, TextView.class, R.id.tvscoremagnet,
				TextView.class, R.id.tvscoreMegaBoost, TextView.class, R.id.tvgemsMegaBoost, TextView.class,
				R.id.tvscoreSheild, TextView.class, R.id.TVGemsSheild, TextView.class);
	}

	/**
	 * Even indices must be Integer ids and odd ones Class objects; an odd count throws
	 * ArrayIndexOutOfBoundsException at i + 1, and a wrong element type throws ClassCastException.
	 */
	private View check(int pLayout, Object... pIdsAndTypes) {
		// With a null parent the layout's own root comes back unattached.
		View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(pLayout, null);
		for (int i = 0; i < pIdsAndTypes.length; i += 2) {
			int id = (Integer) pIdsAndTypes[i];
			// isInstance(null) is false, so a missing id fails just like a wrong type; the message
			// is the id's entry name, such as "btn_prev".
			assertTrue(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id),
					((Class<?>) pIdsAndTypes[i + 1]).isInstance(root.findViewById(id)));
		}
		return root;
	}
}
