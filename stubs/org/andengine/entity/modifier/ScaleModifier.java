// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends DurationEntityModifier {

	public ScaleModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, pFrom, pTo, 0, 0, null, null);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pValue, final float pUnused) {
		pItem.setScale(pValue);
	}
}
